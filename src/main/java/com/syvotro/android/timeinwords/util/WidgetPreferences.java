/*
 * Reads the widget's settings from one private SharedPreferences file named widget. Each getter
 * opens that file and returns the stored int, or the default when the key is absent.
 */
package com.syvotro.android.timeinwords.util;

import android.content.Context;
import android.graphics.Color;

public final class WidgetPreferences {
    private final static String PREFS_NAME = "widget";
    private final static String KEY_OPACITY = "background_opacity";
    private final static String KEY_WIDGET_TEXT_COLOR = "clock_text_color";
    private final static String KEY_WIDGET_TEXT_SIZE = "text_size";
    /**
     * Returned when no opacity is stored. The settings view model needs a 0 entry in its opacity
     * values to find a title for it.
     */
    private final static int DEFAULT_OPACITY = 0;
    /**
     * Opaque white until a color is stored.
     */
    private final static int DEFAULT_TEXT_COLOR = Color.WHITE;
    /**
     * Returned when no text size is stored. It must also appear among the text size values for a
     * title to be found.
     */
    private final static int DEFAULT_TEXT_SIZE = 34;

    public static int getClockTextColor(final Context context) {
        // getInt throws if the key holds a non-int value, so writers must store these settings as
        // ints.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_WIDGET_TEXT_COLOR, DEFAULT_TEXT_COLOR);
    }

    public static int getBackgroundOpacity(final Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_OPACITY, DEFAULT_OPACITY);
    }

    public static int getTextSize(final Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_WIDGET_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }
}
