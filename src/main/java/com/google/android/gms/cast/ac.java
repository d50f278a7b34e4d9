/*
 * Sends a media command through RemoteMediaPlayer's b that carries a MediaInfo, a flag, a
 * position, track ids and custom data. It runs under the player's monitor a, with the player's c
 * pointed at the target client while the call runs.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class ac extends ay {
    final RemoteMediaPlayer g;
    final MediaInfo b;
    final boolean c;
    final long d;
    final long[] e;
    final JSONObject f;
    final GoogleApiClient a;

    ac(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, MediaInfo mediaInfo, boolean autoplay, long position, long[] activeTrackIds, JSONObject customData) {
        super(googleApiClient);
        this.g = remoteMediaPlayer;
        this.a = targetClient;
        this.b = mediaInfo;
        this.c = autoplay;
        this.d = position;
        this.e = activeTrackIds;
        this.f = customData;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (g.a) {
            g.c.zzc(a);
            try {
                // Here this.e names the long[] field; inside the catch below, e is the IOException
                // instead.
                g.b.zza(h, b, c, d, this.e, f);
            } catch (IOException e) {
                zza(zzq(new Status(2100)));
            }
            finally {
                // Runs on success and on failure alike, so c is cleared before the monitor is
                // released.
                g.c.zzc(null);
            }
        }
    }
}
