package com.google.android.gms.cast;

/**
 * Stand-in for the Cast library's MediaInfo: only the content id.
 */
public class MediaInfo {
    public final String contentId;

    public MediaInfo(String contentId) {
        this.contentId = contentId;
    }
}
