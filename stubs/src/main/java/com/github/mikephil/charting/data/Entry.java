// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.x API), not the real library.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** One chart point, optionally drawn with an icon. */
public class Entry {

    private final float x;
    private final float y;
    private final Drawable icon;

    public Entry(float x, float y) {
        this(x, y, null);
    }

    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
        this.icon = icon;
    }
}
