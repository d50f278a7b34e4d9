/*
 * Sends a boolean and custom data through RemoteMediaPlayer's b under the player's monitor a. The
 * player's c is set to the target client only while the call runs.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class an extends ay {
    final RemoteMediaPlayer d;
    final boolean b;
    final JSONObject c;
    final GoogleApiClient a;

    an(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, boolean muted, JSONObject json) {
        super(googleApiClient);
        this.d = remoteMediaPlayer;
        this.a = targetClient;
        this.b = muted;
        this.c = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (d.a) {
            d.c.zzc(a);
            try {
                d.b.zza(h, b, c);
            } catch (IllegalStateException | IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                d.c.zzc(null);
            }
        }
    }
}
