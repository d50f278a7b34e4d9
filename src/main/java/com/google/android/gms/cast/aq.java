/*
 * Sends MediaQueueItem objects with two ints, a position and custom data through
 * RemoteMediaPlayer's b. It runs under the player's monitor a, with c set to the target client for
 * the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class aq extends ay {
    final RemoteMediaPlayer g;
    final MediaQueueItem[] b;
    final int c;
    final int d;
    final long e;
    final JSONObject f;
    final GoogleApiClient a;

    aq(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, MediaQueueItem[] items, int startIndex, int endIndex, long position, JSONObject customData) {
        super(googleApiClient);
        this.g = remoteMediaPlayer;
        this.a = targetClient;
        this.b = items;
        this.c = startIndex;
        this.d = endIndex;
        this.e = position;
        this.f = customData;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (g.a) {
            g.c.zzc(a);
            try {
                // this.e is the long position field; the catch below rebinds e to the IOException.
                g.b.zza(h, b, c, d, this.e, f);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                // Clearing c runs whether the send succeeded or threw.
                g.c.zzc(null);
            }
        }
    }
}
