/*
 * Sends a command for one queue item id and a position through RemoteMediaPlayer's b. It first
 * checks the id with RemoteMediaPlayer.access$000 while holding the player's monitor a.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

import org.json.JSONObject;

final class af extends ay {
    final RemoteMediaPlayer e;
    final int a;
    final GoogleApiClient b;
    final long c;
    final JSONObject d;

    af(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int itemId, GoogleApiClient targetClient, long position, JSONObject json) {
        super(googleApiClient);
        this.e = remoteMediaPlayer;
        this.a = itemId;
        this.b = targetClient;
        this.c = position;
        this.d = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (this.e.a) {
            // A -1 result completes the request with status 0, and nothing is sent.
            if (RemoteMediaPlayer.access$000(this.e, a) == -1) {
                zza(zzq(new Status(0)));
            } else {
                this.e.c.zzc(b);
                try {
                    // The id goes in first, then the position; the remaining arguments before the
                    // JSON are fixed at null, 0 and null.
                    this.e.b.zza(h, a, c, null, 0, null, d);
                } catch (IOException e) {
                    zza(zzq(new Status(2100)));
                }
                finally {
                    this.e.c.zzc(null);
                }
            }
        }
    }
}
