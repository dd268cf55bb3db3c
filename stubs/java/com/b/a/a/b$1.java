package com.b.a.a;

import android.content.DialogInterface;

/**
 * Stand-in for the color picker library (com.b.a), which no registry here serves: the OK button's
 * listener, handing the picker's current color to the color listener.
 */
public final class b$1 implements DialogInterface.OnClickListener {
    private final b builder;
    private final a listener;

    public b$1(b builder, a listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.a(dialog, builder.c.getSelectedColor());
    }
}
