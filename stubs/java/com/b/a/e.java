package com.b.a;

/**
 * Stand-in for the color picker library (com.b.a), which no registry here serves: color to hex.
 */
public final class e {
    /**
     * The color as "#AARRGGBB" with alpha, else "#RRGGBB".
     */
    public static String a(int color, boolean alpha) {
        return alpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
