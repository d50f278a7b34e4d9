/*
 * Sends a position, an int and custom data through RemoteMediaPlayer's b. It holds the player's
 * monitor a, sets the player's c to the target client for the call, then clears it.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class al extends ay {
    final RemoteMediaPlayer e;
    final long b;
    final int c;
    final JSONObject d;
    final GoogleApiClient a;

    al(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, long position, int resumeState, JSONObject json) {
        super(googleApiClient);
        this.e = remoteMediaPlayer;
        this.a = targetClient;
        this.b = position;
        this.c = resumeState;
        this.d = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (this.e.a) {
            this.e.c.zzc(a);
            try {
                // The arguments go in the order position, int, JSON; an IOException becomes status
                // 2100.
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
