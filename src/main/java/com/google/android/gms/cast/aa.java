/*
 * Sends one fixed-argument media command for a RemoteMediaPlayer through its field b. It holds the
 * player's monitor a and sets the player's field c to the target client only for the length of the
 * call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class aa extends ay {
    final RemoteMediaPlayer c;
    final GoogleApiClient a;
    final JSONObject b;

    aa(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, JSONObject json) {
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
                // Only the JSON varies here; the fifth argument is -1, where the otherwise
                // identical ab passes 1.
                c.b.zza(h, 0, -1L, null, -1, null, b);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                c.c.zzc(null);
            }
        }
    }
}
