/*
 * Sends a command with no argument besides h through RemoteMediaPlayer's b. It runs under the
 * player's monitor a, with c set to the target client until the finally block clears it.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

final class ao extends ay {
    final RemoteMediaPlayer b;
    final GoogleApiClient a;

    ao(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient) {
        super(googleApiClient);
        b = remoteMediaPlayer;
        a = targetClient;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (b.a) {
            b.c.zzc(a);
            try {
                b.b.zza(h);
            } catch (IOException e) {
                // An IOException completes the request with status 2100.
                zza(zzq(new Status(2100)));
            }
            finally {
                b.c.zzc(null);
            }
        }
    }
}
