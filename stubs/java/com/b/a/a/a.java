package com.b.a.a;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library (com.b.a), which no registry here serves: the listener
 * that receives the chosen colour.
 */
public interface a {
    void a(DialogInterface dialog, int color);
}
