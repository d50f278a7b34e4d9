package com.google.android.gms.cast;

/**
 * Stand-in for the Cast library's MediaStatus: only the queue items.
 */
public class MediaStatus {
    private final MediaQueueItem[] items;

    public MediaStatus(MediaQueueItem... items) {
        this.items = items;
    }

    public MediaQueueItem getQueueItem(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }
}
