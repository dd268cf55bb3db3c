package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services, which no registry here serves: the null check.
 */
public final class c {
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
