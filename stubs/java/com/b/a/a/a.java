package com.b.a.a;

import android.content.DialogInterface;

/**
 * Stand-in for the color picker library (com.b.a), which no registry here serves: the listener
 * that receives the chosen color.
 */
public interface a {
    void a(DialogInterface dialog, int color);
}
