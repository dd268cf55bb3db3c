package com.syvotro.android.timeinwords.format;

import android.content.Context;
import android.content.res.Resources;

import com.syvotro.android.timeinwords.R;

import java.util.Calendar;

/**
 * Tells a time in words on a 12-hour clock, e.g. "twenty minutes to eleven", with the words and
 * patterns of the context's locale.
 */
public final class TimeFormatter {
    private final Resources resources;
    /**
     * Index n holds the word for n; index 0 holds the word for the hour twelve.
     */
    private final String[] numbers;

    private TimeFormatter(Resources resources) {
        this.resources = resources;
        numbers = resources.getStringArray(R.array.time_numbers);
    }

    public static TimeFormatter createForLocale(Context context) {
        return new TimeFormatter(context.getResources());
    }

    public CharSequence format(Calendar calendar) {
        int minute = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR);
        String thisHour = numbers[hour];
        String nextHour = numbers[(hour + 1) % 12];
        if (minute == 0) {
            return resources.getString(R.string.time_oclock, thisHour);
        } else if (minute == 15) {
            return resources.getString(R.string.time_quarter_past, thisHour);
        } else if (minute == 30) {
            return resources.getString(R.string.time_half_past, thisHour);
        } else if (minute == 45) {
            return resources.getString(R.string.time_quarter_to, nextHour);
        } else if (minute < 30) {
            return resources.getQuantityString(R.plurals.time_minutes_past, minute, numbers[minute], thisHour);
        }
        return resources.getQuantityString(R.plurals.time_minutes_to, 60 - minute, numbers[60 - minute], nextHour);
    }
}
