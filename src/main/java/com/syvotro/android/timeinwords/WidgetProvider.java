package com.syvotro.android.timeinwords;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen widget: each add or update is drawn by WidgetUpdateService.
 */
public final class WidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        context.startService(new Intent(context, WidgetUpdateService.class)
                .setAction(WidgetUpdateService.ACTION_UPDATE_WIDGETS));
    }
}
