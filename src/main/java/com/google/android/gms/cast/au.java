/*
 * Sends an array of int ids and custom data through RemoteMediaPlayer's b. It holds the player's
 * monitor a and sets c to the target client until the finally block clears it.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class au extends ay {
    final RemoteMediaPlayer d;
    final int[] b;
    final GoogleApiClient a;
    final JSONObject c;

    au(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, int[] itemIds, JSONObject json) {
        super(googleApiClient);
        this.d = remoteMediaPlayer;
        this.a = targetClient;
        this.b = itemIds;
        this.c = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (d.a) {
            d.c.zzc(a);
            try {
                // Unlike ae, no check on the ids runs first; the array is passed on as given.
                d.b.zza(h, b, c);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                d.c.zzc(null);
            }
        }
    }
}
