/*
 * Sends MediaQueueItem objects and an int index with custom data through RemoteMediaPlayer's b. It
 * runs under the player's monitor a, with c set to the target client during the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class ar extends ay {
    final RemoteMediaPlayer e;
    final MediaQueueItem[] b;
    final int c;
    final JSONObject d;
    final GoogleApiClient a;

    ar(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, MediaQueueItem[] items, int index, JSONObject json) {
        super(googleApiClient);
        this.e = remoteMediaPlayer;
        this.a = targetClient;
        this.b = items;
        this.c = index;
        this.d = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (this.e.a) {
            this.e.c.zzc(a);
            try {
                // After the index, the remaining arguments before the JSON are fixed at 0, -1 and
                // -1L.
                this.e.b.zza(h, b, c, 0, -1, -1L, d);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                this.e.c.zzc(null);
            }
        }
    }
}
