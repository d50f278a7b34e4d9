/*
 * Sends a command for one queue item id through RemoteMediaPlayer's b. Under the player's monitor
 * a, it first asks RemoteMediaPlayer.access$000 about that id and skips the send when the answer
 * is -1.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class ae extends ay {
    final RemoteMediaPlayer d;
    final int a;
    final GoogleApiClient b;
    final JSONObject c;

    ae(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int itemId, GoogleApiClient targetClient, JSONObject json) {
        super(googleApiClient);
        d = remoteMediaPlayer;
        this.a = itemId;
        b = targetClient;
        c = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (d.a) {
            // On -1 the request completes at once with status 0, and c is never touched.
            if (RemoteMediaPlayer.access$000(d, a) == -1) {
                zza(zzq(new Status(0)));
            } else {
                d.c.zzc(b);
                try {
                    // The single id is wrapped in a one-element array.
                    d.b.zza(h, new int[]{a}, c);
                } catch (IOException e) {
                    zza(zzq(new Status(2100)));
                }
                finally {
                    d.c.zzc(null);
                }
            }
        }
    }
}
