package com.b.a.c;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the color picker library (com.b.a), which no registry here serves: the alpha
 * slider, from transparent to the opaque color.
 */
public final class b extends a {
    public b(Context context) {
        super(context);
    }

    @Override
    int[] ends(int color) {
        return new int[]{color & 0x00FFFFFF, color | 0xFF000000};
    }

    @Override
    float position(int color) {
        return Color.alpha(color) / 255f;
    }
}
