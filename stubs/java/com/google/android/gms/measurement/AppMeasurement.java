package com.google.android.gms.measurement;

import com.google.android.gms.c.al;

/**
 * Stand-in for Google's measurement service, which no registry here serves: the measurement front
 * of its al.
 */
public final class AppMeasurement {
    public final al a_4;

    public AppMeasurement(al host) {
        a_4 = host;
    }
}
