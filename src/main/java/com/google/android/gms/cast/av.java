/*
 * Sends an array of int ids, an int and custom data through RemoteMediaPlayer's b. It runs under
 * the player's monitor a, with c pointed at the target client only during the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class av extends ay {
    final RemoteMediaPlayer e;
    final int[] b;
    final int c;
    final JSONObject d;
    final GoogleApiClient a;

    av(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, int[] itemIds, int index, JSONObject json) {
        super(googleApiClient);
        this.e = remoteMediaPlayer;
        this.a = targetClient;
        this.b = itemIds;
        this.c = index;
        this.d = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (this.e.a) {
            this.e.c.zzc(a);
            try {
                // The arguments go as h, the ids, the int c, then the JSON; an IOException becomes
                // a status 2100 result.
                this.e.b.zza(h, b, c, d);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                this.e.c.zzc(null);
            }
        }
    }
}
