/*
 * Moves one queue item. Under RemoteMediaPlayer's monitor a it finds the item's current index and
 * ends early on an unknown id, a negative target or no move. Otherwise it sends the item's id
 * together with the id of the item to insert before.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

final class ag extends ay {
    final RemoteMediaPlayer e;
    final int a;
    final int b;
    final GoogleApiClient c;
    final JSONObject d;

    ag(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, int itemId, int newIndex, GoogleApiClient targetClient, JSONObject json) {
        super(googleApiClient);
        this.e = remoteMediaPlayer;
        this.a = itemId;
        this.b = newIndex;
        this.c = targetClient;
        this.d = json;
    }

    @Override
    protected final void zza(Api.zzb apiClient) {
        synchronized (this.e.a) {
            // index is RemoteMediaPlayer.access$000's answer for the item id; a result of -1 ends
            // the request below.
            int index = RemoteMediaPlayer.access$000(this.e, a);
            if (index == -1) {
                zza(zzq(new Status(0)));
            } else if (b < 0) {
                // A negative target completes with status 2001 and a formatted message, and
                // nothing is sent.
                zza(zzq(new Status(2001, String.format(Locale.ROOT, "Invalid request: Invalid newIndex %d.", b))));
            } else if (index == b) {
                zza(zzq(new Status(0)));
            } else {
                // The current queue still holds the moved item, so a later target is one slot
                // further on. For example, index 2 with newIndex 5 reads slot 6, while newIndex 1
                // reads slot 1.
                int i = b > index ? b + 1 : b;
                MediaQueueItem mediaQueueItem = this.e.getMediaStatus().getQueueItem(i);
                // When there is no item at slot i, 0 is sent in place of an id.
                int insertBeforeId = mediaQueueItem != null ? mediaQueueItem.getItemId() : 0;
                this.e.c.zzc(c);
                try {
                    this.e.b.zza(h, new int[]{a}, insertBeforeId, d);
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
