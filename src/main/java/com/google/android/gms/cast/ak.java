/*
 * Sends an array of long ids through RemoteMediaPlayer's b, with no custom data. It runs under the
 * player's monitor a, with the player's c set to the target client for the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

final class ak extends ay {
    final RemoteMediaPlayer c;
    final long[] b;
    final GoogleApiClient a;

    ak(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, long[] trackIds) {
        super(googleApiClient);
        this.c = remoteMediaPlayer;
        this.a = targetClient;
        // The array is kept by reference, so any changes the caller makes before the request runs
        // are what gets sent.
        this.b = trackIds;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (c.a) {
            c.c.zzc(a);
            try {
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
