package com.google.android.gms.c;

import android.os.Bundle;

/**
 * Stand-in for Google's measurement service, which no registry here serves: checks event names
 * and logs the error event for a rejected one.
 */
public final class ba {
    /** The name is empty, does not start with a letter, or holds other than letters, digits, '_'. */
    static final int INVALID_NAME = 1;
    /** The name is longer than p.y(). */
    static final int NAME_TOO_LONG = 2;
    private final EventLog log;

    ba(EventLog log) {
        this.log = log;
    }

    /** 0 for a valid event name, else the error code. */
    public int b(String name) {
        if (!name.matches("[A-Za-z][A-Za-z0-9_]*")) {
            return INVALID_NAME;
        }
        return name.length() > p.y() ? NAME_TOO_LONG : 0;
    }

    /** Logs the error event "_err" with the code, key=value and "_el"=length. */
    public void a(int code, String key, String value, int length) {
        Bundle params = new Bundle();
        params.putLong("_err", code);
        params.putString(key, value);
        params.putLong("_el", length);
        log.a("app", "_err", params);
    }

    /** The text cut to max characters, ending in "..." when ellipsis is set. */
    public static String a(String text, int max, boolean ellipsis) {
        if (text.length() <= max) {
            return text;
        }
        return ellipsis ? text.substring(0, max) + "..." : text.substring(0, max);
    }
}
