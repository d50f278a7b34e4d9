package com.google.android.gms.cast;

/**
 * Stand-in for the Cast library's TextTrackStyle: only the font scale.
 */
public class TextTrackStyle {
    public final float fontScale;

    public TextTrackStyle(float fontScale) {
        this.fontScale = fontScale;
    }
}
