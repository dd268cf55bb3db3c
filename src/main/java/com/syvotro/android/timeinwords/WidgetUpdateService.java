/*
 * Redraws every placed widget with the time in words, then sets a timer to do it again. An
 * UPDATE_WIDGETS start reads the provider's widget ids and builds one RemoteViews from the current
 * Calendar and the stored color, size and opacity. It pushes that view to all ids in one call,
 * then sets an RTC alarm whose PendingIntent starts this service again at the next whole minute.
 * Each start stops itself by its id. Scheduling happens only when ids exist, so the chain of
 * alarms ends once no widget is placed.
 */
package com.syvotro.android.timeinwords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.syvotro.android.timeinwords.format.TimeFormatter;
import com.syvotro.android.timeinwords.util.Utils;
import com.syvotro.android.timeinwords.util.WidgetPreferences;

import java.util.Calendar;

/**
 * Draws every placed widget with the time in words in the stored color, size and background
 * opacity, then asks for the same again at the start of the next minute.
 */
public final class WidgetUpdateService extends Service {
    public static final String ACTION_UPDATE_WIDGETS = "com.syvotro.android.timeinwords.action.UPDATE_WIDGETS";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any other action, or a null intent, skips drawing and only stops.
        if (intent != null && ACTION_UPDATE_WIDGETS.equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            int[] widgetIds = manager.getAppWidgetIds(new ComponentName(this, WidgetProvider.class));
            if (widgetIds.length > 0) {
                // One Calendar feeds both the text and the alarm, so the alarm is always the
                // minute after the one drawn.
                Calendar now = Calendar.getInstance();
                manager.updateAppWidget(widgetIds, createViews(now));
                scheduleNextMinute(now);
            }
        }
        // stopSelf(startId) stops only if no newer start has come in, so overlapping starts are
        // not cut short.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private RemoteViews createViews(Calendar now) {
        int textColor = WidgetPreferences.getClockTextColor(this);
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.widget);
        // A new formatter per draw reads the resources as they are now, so a locale change shows
        // on the next minute.
        views.setTextViewText(R.id.widget_text, TimeFormatter.createForLocale(this).format(now));
        views.setTextColor(R.id.widget_text, textColor);
        views.setTextViewTextSize(R.id.widget_text, TypedValue.COMPLEX_UNIT_SP, WidgetPreferences.getTextSize(this));
        // The preview's rule: white behind dark text, black behind light text.
        views.setInt(R.id.widget_text, "setBackgroundColor", Utils.withAlpha(
                Utils.isDarkColor(textColor) ? Color.WHITE : Color.BLACK, WidgetPreferences.getBackgroundOpacity(this)));
        return views;
    }

    private void scheduleNextMinute(Calendar now) {
        // Cloned so the drawn time stays untouched. For example, 10:41:37.250 becomes
        // 10:42:00.000, and Calendar.add carries across hours and days, so 23:59:10 becomes
        // 00:00:00 of the next day.
        Calendar next = (Calendar) now.clone();
        next.add(Calendar.MINUTE, 1);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(this, WidgetUpdateService.class).setAction(ACTION_UPDATE_WIDGETS);
        // The same request code and intent give the same PendingIntent each time, so set replaces
        // the earlier alarm instead of adding one. RTC does not wake the device; the alarm is
        // delivered when the device next wakes.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, next.getTimeInMillis(), pendingIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
