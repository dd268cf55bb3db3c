/*
 * Small shared helpers for color math, HTML text and a 24-hour clock format.
 */
package com.syvotro.android.timeinwords.util;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class Utils {
    public final static SimpleDateFormat clockFormat = new SimpleDateFormat("HH:mm", Locale.US);

    public static boolean isDarkColor(int bg) {
        final int THRESHOLD = 150;
        // Weighted brightness using 30/59/11 percent weights, truncated by integer division. White
        // gives 255, above 150, so it is not dark. Pure red gives 76, so it is dark.
        int bgDelta = (Color.red(bg) * 30 + Color.green(bg) * 59 + Color.blue
                (bg) * 11) / 100;
        return (bgDelta <= THRESHOLD);
    }

    public static int withAlpha(final int colorResource, final int alphaInt) {
        // & binds before |, so this keeps the RGB bits and replaces the top byte. Color 0xFF336699
        // with alpha 0x80 gives 0x80336699. alphaInt must be 0 to 255.
        return colorResource & 0x00FFFFFF | alphaInt << 24;
    }

    @TargetApi(24)
    public static Spanned fromHtml(final String html) {
        // Flag 0 selects legacy parsing on API 24+, which matches the older overload.
        if (Build.VERSION.SDK_INT >= 24)
            return Html.fromHtml(html, 0);
        else
            //noinspection deprecation
            return Html.fromHtml(html);
    }
}
