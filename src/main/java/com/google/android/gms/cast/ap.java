/*
 * Sends a TextTrackStyle through RemoteMediaPlayer's b. It holds the player's monitor a and points
 * the player's c at the target client for the duration of the call.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

final class ap extends ay {
    final RemoteMediaPlayer c;
    final TextTrackStyle b;
    final GoogleApiClient a;

    ap(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, TextTrackStyle style) {
        super(googleApiClient);
        this.c = remoteMediaPlayer;
        this.a = targetClient;
        // The style is held by reference and passed on only when zza runs.
        this.b = style;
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
