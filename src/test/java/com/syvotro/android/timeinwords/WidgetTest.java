/*
 * Places a widget, runs the update service that placement queued and checks the default white
 * text. It then opens the settings screen, stores blue, size 24 and opacity 64, stops the screen
 * and runs the newly queued service. Last, it checks the redrawn text, colour, size and
 * background, and that the next alarm falls on a whole minute within the coming minute.
 */
package com.syvotro.android.timeinwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import com.syvotro.android.timeinwords.format.TimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;

/** The widget is drawn when placed and redrawn when the settings screen stops. */
public class WidgetTest extends SettingsScreen {
    private Intent nextService() {
        Intent service = shadowOf(app).getNextStartedService();
        // A null next service fails here with an exception; otherwise the action must be the one
        // the service reacts to.
        assertEquals("com.syvotro.android.timeinwords.action.UPDATE_WIDGETS", service.getAction());
        return service;
    }

    @Test
    public void stoppingTheSettingsScreenRedrawsThePlacedWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
        Robolectric.buildService(WidgetUpdateService.class, nextService()).create().startCommand(0, 1);
        TextView widget = (TextView) shadowOf(manager).getViewFor(widgetId);
        assertEquals(Color.WHITE, widget.getCurrentTextColor());

        startForWidget();
        prefs().edit().putInt("clock_text_color", Color.BLUE).putInt("text_size", 24)
                .putInt("background_opacity", 64).commit();
        controller.pause().stop().destroy();
        // Cleared so stopScreen does not stop the destroyed screen a second time.
        controller = null;
        TimeFormatter formatter = TimeFormatter.createForLocale(app);
        String before = formatter.format(Calendar.getInstance()).toString();
        Robolectric.buildService(WidgetUpdateService.class, nextService()).create().startCommand(0, 1);
        String after = formatter.format(Calendar.getInstance()).toString();

        assertTrue(Arrays.asList(before, after).contains(widget.getText().toString()));
        assertEquals(Color.BLUE, widget.getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, app.getResources().getDisplayMetrics()),
                widget.getTextSize(), 0.01f);
        // Opacity 64 is 0x40 alpha, and blue text must count as dark, so the background is white,
        // 0x40FFFFFF.
        assertEquals(0x40FFFFFF, ((ColorDrawable) widget.getBackground()).getColor());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long next = alarms.getNextScheduledAlarm().getTriggerAtMs();
        // Zero modulo 60000 ms puts the alarm on a whole minute; for example, a draw at 10:41:37
        // gives 10:42:00.
        assertEquals(0, next % 60000);
        // Strictly after now and at most a minute ahead, so it is the very next minute boundary.
        assertTrue(next > System.currentTimeMillis() && next <= System.currentTimeMillis() + 60000);
    }
}
