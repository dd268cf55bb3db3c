package com.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.b.a.c_2;

/**
 * Stand-in for the color picker library (com.b.a), which no registry here serves: the dialog
 * builder. Its caller adds the sliders, hex field and preview row that the flags ask for.
 * (No anonymous classes here: b$1 is a class of its own.)
 */
public final class b {
    public final AlertDialog.Builder a_4;
    public final LinearLayout b;
    public final c_2 c;
    public com.b.a.c.c d_3;
    public com.b.a.c.b e;
    public EditText f;
    public LinearLayout g;
    /** Lightness slider, alpha slider, hex field, preview row. */
    public boolean h = true;
    public boolean i = true;
    public boolean j = true;
    public boolean k = true;
    /** How many preview entries at most. */
    public int l = 5;
    /** The initial colors. */
    public Integer[] m = new Integer[5];

    public b(Context context) {
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        c = new c_2(context);
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (200 * context.getResources().getDisplayMetrics().density)));
        a_4 = new AlertDialog.Builder(context).setView(b);
    }

    /** The dimension in pixels. */
    public static int a(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /** The index of the last color set, 0 when none is. */
    public static int a(Integer[] colors) {
        int index = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != null) {
                index = i;
            }
        }
        return index;
    }

    /** The color at that index, white when none is set. */
    public static int b(Integer[] colors) {
        Integer color = colors.length == 0 ? null : colors[a(colors)];
        return color == null ? Color.WHITE : color;
    }
}
