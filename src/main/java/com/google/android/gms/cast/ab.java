/*
 * Sends one fixed-argument media command through RemoteMediaPlayer's b under the monitor a. The
 * player's c is set to the target client during the send and reset to null afterwards.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class ab extends ay {
    final RemoteMediaPlayer c;
    final GoogleApiClient a;
    final JSONObject b;

    ab(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, GoogleApiClient targetClient, JSONObject json) {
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
                c.b.zza(h, 0, -1L, null, 1, null, b);
            } catch (IOException e) {
                // A failed send completes this request with status 2100 rather than throwing to
                // the caller.
                zza(zzq(new Status(2100)));
            }
            finally {
                c.c.zzc(null);
            }
        }
    }
}
