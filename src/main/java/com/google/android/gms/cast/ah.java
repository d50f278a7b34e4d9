/*
 * Sends a command made of h and the JSON through c.b.zza. It holds RemoteMediaPlayer's monitor a
 * and sets the player's c to the target client only until the call returns or fails.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class ah extends ay {
    final RemoteMediaPlayer c;
    final GoogleApiClient a;
    final JSONObject b;

    ah(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, JSONObject json) {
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
                // ai and aj send these same arguments through zzb and zzc instead.
                c.b.zza(h, b);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                c.c.zzc(null);
            }
        }
    }
}
