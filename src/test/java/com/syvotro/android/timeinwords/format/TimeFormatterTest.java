/*
 * Checks that TimeFormatter turns clock times into English phrases, building each time on a
 * Calendar and comparing the formatted text.
 */
package com.syvotro.android.timeinwords.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The rules of the time in words. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatterTest {
    private final TimeFormatter formatter = TimeFormatter.createForLocale(RuntimeEnvironment.getApplication());

    /**
     * Sets only the hour of day and the minute, so seconds and the date keep the current time's
     * values.
     */
    private String at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return formatter.format(calendar).toString();
    }

    @Test
    public void tellsTheTimeInWords() {
        assertEquals("ten o'clock", at(10, 0));
        assertEquals("one minute past ten", at(10, 1));
        assertEquals("twenty-two minutes past ten", at(10, 22));
        assertEquals("quarter past ten", at(10, 15));
        assertEquals("half past ten", at(10, 30));
        // After the half hour, minutes count to the next hour: 60 - 40 = 20 to eleven.
        assertEquals("twenty minutes to eleven", at(10, 40));
        assertEquals("one minute to eleven", at(10, 59));
        assertEquals("quarter to eleven", at(10, 45));
        // Midnight, hour 0, reads as twelve.
        assertEquals("twelve o'clock", at(0, 0));
        // 12:40 counts to one, not thirteen, so the next hour wraps on a twelve-hour face.
        assertEquals("twenty minutes to one", at(12, 40));
        assertEquals("ten minutes to twelve", at(23, 50));
    }
}
