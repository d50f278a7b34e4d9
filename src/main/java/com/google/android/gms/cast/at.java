/*
 * Sends MediaQueueItem objects and custom data through RemoteMediaPlayer's b. It runs under the
 * player's monitor a, with c set to the target client for the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class at extends ay {
    final RemoteMediaPlayer d;
    final MediaQueueItem[] b;
    final JSONObject c;
    final GoogleApiClient a;

    at(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, MediaQueueItem[] items, JSONObject json) {
        super(googleApiClient);
        this.d = remoteMediaPlayer;
        this.a = targetClient;
        this.b = items;
        this.c = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (d.a) {
            d.c.zzc(a);
            try {
                // The items go in fourth position; the other arguments apart from the JSON are
                // fixed at 0, -1L, 0 and null.
                d.b.zza(h, 0, -1L, b, 0, null, c);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                d.c.zzc(null);
            }
        }
    }
}
