/*
 * Sends a command made of h and the JSON through c.b.zzb under the player's monitor a. c is
 * pointed at the target client during the call and cleared in the finally block.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class ai extends ay {
    final RemoteMediaPlayer c;
    final GoogleApiClient a;
    final JSONObject b;

    ai(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, JSONObject json) {
        super(googleApiClient);
        c = remoteMediaPlayer;
        a = targetClient;
        b = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (c.a) {
            c.c.zzc(a);
            try {
                c.b.zzb(h, b);
            } catch (IOException e) {
                // An IOException from the send becomes a status 2100 result for this request.
                zza(zzq(new Status(2100)));
            }
            finally {
                c.c.zzc(null);
            }
        }
    }
}
