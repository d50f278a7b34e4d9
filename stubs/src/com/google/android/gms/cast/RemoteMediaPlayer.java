package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.MediaChannel;
import com.google.android.gms.cast.internal.MediaChannel.Transport;

/**
 * Stand-in for the Cast library's RemoteMediaPlayer: the lock, media channel and transport the
 * requests use, and the media status the caller sets.
 */
public class RemoteMediaPlayer {
    final Object a = new Object();
    final MediaChannel b;
    final Transport c;
    private MediaStatus status;

    public RemoteMediaPlayer(CastDevice device) {
        c = new Transport(device);
        b = new MediaChannel(this, c);
    }

    /** Index of the item with that id in the media status queue, -1 if none. */
    static int access$000(RemoteMediaPlayer player, int itemId) {
        MediaStatus s = player.status;
        for (int i = 0; s != null && s.getQueueItem(i) != null; i++) {
            if (s.getQueueItem(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    public MediaStatus getMediaStatus() {
        return status;
    }

    public void setMediaStatus(MediaStatus status) {
        this.status = status;
    }
}
