/*
 * Opens the settings screen in two ways. From the widget host, with stored black text, size 44 and
 * opacity 128, it checks the preview, the row titles and the recents label and colour. It also
 * checks that the result is RESULT_CANCELED with the widget id until Done, and RESULT_OK after.
 * From the launcher it checks the default titles, and that Done finishes without setting any
 * result.
 */
package com.syvotro.android.timeinwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.syvotro.android.timeinwords.format.TimeFormatter;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;

/** The settings screen as the widget host and the launcher open it. */
public class ConfigurationActivityTest extends SettingsScreen {
    @Test
    public void configuresTheWidgetWithTheStoredSettings() {
        prefs().edit().putInt("clock_text_color", Color.BLACK).putInt("text_size", 44)
                .putInt("background_opacity", 128).commit();
        TimeFormatter formatter = TimeFormatter.createForLocale(app);
        // The time is read before and after the start, so a minute that turns during start-up
        // still matches one of the two strings.
        String before = formatter.format(Calendar.getInstance()).toString();
        startForWidget();
        String after = formatter.format(Calendar.getInstance()).toString();

        // The id is already in the cancel result before Done, so backing out tells the host that
        // this widget was canceled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(WIDGET_ID, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(Arrays.asList(before, after).contains(preview().getText().toString()));
        assertEquals(Color.BLACK, preview().getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 44, activity.getResources().getDisplayMetrics()),
                preview().getTextSize(), 0.01f);
        // Opacity 128 is 0x80 in the alpha byte, and black text gets a white background, so
        // 0x80FFFFFF.
        assertEquals(0x80FFFFFF, ((ColorDrawable) preview().getBackground()).getColor());
        assertEquals("Large text", rowTitle(3));
        assertEquals("50% background", rowTitle(4));
        // Read by reflection from the activity's field; the asserts check the label and primary
        // colour the screen gave its recents entry.
        ActivityManager.TaskDescription recents = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals("Time in Words", recents.getLabel());
        assertEquals(activity.getColor(R.color.theme_primary), recents.getPrimaryColor());

        pressDone();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(WIDGET_ID, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromTheLauncherDoneOnlyFinishes() {
        start(new Intent(Intent.ACTION_MAIN));
        // With nothing stored, the rows show the defaults, medium text and a transparent
        // background.
        assertEquals("Medium text", rowTitle(3));
        assertEquals("Transparent background", rowTitle(4));
        pressDone();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // No result intent at all, so a launcher start never reports anything to a widget host.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
