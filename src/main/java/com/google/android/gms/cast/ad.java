/*
 * Sends a media command through RemoteMediaPlayer's b whose only variable parts are the int b and
 * the JSON. It runs under the player's monitor a, with the player's c set to the target client
 * during the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class ad extends ay {
    final RemoteMediaPlayer d;
    final GoogleApiClient a;
    final int b;
    final JSONObject c;

    ad(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, int repeatMode, JSONObject json) {
        super(googleApiClient);
        d = remoteMediaPlayer;
        a = targetClient;
        this.b = repeatMode;
        c = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (d.a) {
            d.c.zzc(a);
            try {
                // The int b goes in sixth position and the fifth argument is 0; the other
                // arguments are fixed.
                d.b.zza(h, 0, -1L, null, 0, b, c);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                d.c.zzc(null);
            }
        }
    }
}
