package com.google.android.gms.c;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

/**
 * Stand-in for Google's measurement service, which no registry here serves: the one instance that
 * holds the analytics front (g), its AppMeasurement (f), the name checker and the event log.
 */
public final class al {
    private static al instance;
    public final AppMeasurement f;
    public final com.google.firebase.a.a g;
    private final ba checker;
    private final EventLog log = new EventLog();

    private al() {
        f = new AppMeasurement(this);
        g = new com.google.firebase.a.a(this);
        checker = new ba(log);
    }

    public static synchronized al a(Context context) {
        if (instance == null) {
            instance = new al();
        }
        return instance;
    }

    public EventLog h() {
        return log;
    }

    public ba i() {
        return checker;
    }
}
