package com.b.a.c;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the color picker library (com.b.a), which no registry here serves: the lightness
 * slider, from black to the color at full brightness.
 */
public final class c extends a {
    public c(Context context) {
        super(context);
    }

    @Override
    int[] ends(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        return new int[]{Color.BLACK, Color.HSVToColor(hsv)};
    }

    @Override
    float position(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }
}
