package com.google.android.gms.c;

import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

/**
 * Stand-in for Google's measurement service, which no registry here serves: in place of sending
 * events, writes each one to the Android log under the tag "Analytics".
 */
public final class EventLog {
    public static final String TAG = "Analytics";

    public void a(String origin, String name, Bundle params) {
        StringBuilder text = new StringBuilder(origin).append(' ').append(name).append(" {");
        if (params != null) {
            String separator = "";
            for (String key : new TreeSet<>(params.keySet())) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        Log.i(TAG, text.append('}').toString());
    }
}
