/*
 * Builds log tags by adding a fixed prefix and truncating so the result stays within Android's
 * 23-character tag limit.
 */
package com.syvotro.android.timeinwords.util;

import android.util.Log;

public class LogTag {
    private static final String PREFIX = "syvotro_";
    private static final int prefixLength = PREFIX.length();
    private static final int maxLogTagLength = 23;
    /**
     * Declared after the prefix fields because static fields initialize in order. LogTag is short
     * enough that makeLogTag never reaches the warning that reads this field.
     */
    private static final String tag = makeLogTag(LogTag.class.getSimpleName()); // re-use own method

    private LogTag() {
    }

    public static String makeLogTag(final String str) {
        final String logTag;
        if (str.length() > maxLogTagLength - prefixLength) {
            Log.w(tag, "Log tag " + PREFIX + str + " is too long");
            // Example: the prefix has 8 characters, so names longer than 15 are cut to 14, giving
            // a 22-character tag.
            logTag = PREFIX + str.substring(0, (maxLogTagLength - prefixLength - 1));
        } else {
            logTag = PREFIX + str;
        }
        return logTag;
    }
}
