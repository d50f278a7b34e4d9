/*
 * Sends one MediaQueueItem with an int, a position and custom data through RemoteMediaPlayer's b.
 * It runs under the player's monitor a, with c set to the target client for the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class as extends ay {
    final RemoteMediaPlayer f;
    final MediaQueueItem b;
    final int c;
    final long d;
    final JSONObject e;
    final GoogleApiClient a;

    as(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, MediaQueueItem item, int index, long position, JSONObject json) {
        super(googleApiClient);
        this.f = remoteMediaPlayer;
        this.a = targetClient;
        this.b = item;
        this.c = index;
        this.d = position;
        this.e = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (f.a) {
            f.c.zzc(a);
            try {
                // The item is wrapped in a one-element array; the two arguments after the index
                // are fixed at 0, and the position follows them.
                f.b.zza(h, new MediaQueueItem[]{b}, c, 0, 0, d, this.e);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                f.c.zzc(null);
            }
        }
    }
}
