package com.google.android.gms.cast;

/**
 * Stand-in for the Cast library's MediaQueueItem: only the item id.
 */
public class MediaQueueItem {
    private final int itemId;

    public MediaQueueItem(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
