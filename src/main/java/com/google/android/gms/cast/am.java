/*
 * Sends a double value and custom data through RemoteMediaPlayer's b under the player's monitor a.
 * The player's c is set to the target client for the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class am extends ay {
    final RemoteMediaPlayer d;
    final double b;
    final JSONObject c;
    final GoogleApiClient a;

    am(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, double volume, JSONObject json) {
        super(googleApiClient);
        d = remoteMediaPlayer;
        a = targetClient;
        this.b = volume;
        this.c = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (d.a) {
            d.c.zzc(a);
            try {
                d.b.zza(h, b, c);
            } catch (IllegalStateException | IllegalArgumentException | IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                d.c.zzc(null);
            }
        }
    }
}
