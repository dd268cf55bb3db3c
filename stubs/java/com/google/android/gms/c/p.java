package com.google.android.gms.c;

/**
 * Stand-in for Google's measurement service, which no registry here serves: its settings.
 */
public final class p {
    /** Nothing to check here. */
    public static void R() {
    }

    /** The longest event name. */
    public static int y() {
        return 40;
    }
}
