/*
 * Plays the widget host's part end to end inside Robolectric and prints what a user would see
 * instead of asserting. It places one widget, runs the update service that placement queued, and
 * opens the configuration screen for that widget id. It then prints the preview and two row
 * titles, clicks the toolbar's Done and prints the result. Last, it stops the screen and runs the
 * queued service again, so the printed widget text comes from the redraw.
 */
package com.syvotro.android.timeinwords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The start: does the widget host's part and no more. Places one widget, opens its configuration
 * screen, prints what it shows, presses Done, runs the service that the stopping screen started and
 * prints the widget. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget calls the provider's onUpdate, which only queues the service start;
        // runStartedServices then runs it.
        int widgetId = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
        runStartedServices(app);

        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, ConfigurationActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<ConfigurationActivity> controller =
                Robolectric.buildActivity(ConfigurationActivity.class, configure).setup();
        ConfigurationActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's children are 0 toolbar, 1 preview, 3 size row and 4 opacity row; child 0 of
        // each row is its title.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Preview: " + ((TextView) screen.getChildAt(1)).getText());
        System.out.println("Text size: " + ((TextView) ((ViewGroup) screen.getChildAt(3)).getChildAt(0)).getText());
        System.out.println("Background: " + ((TextView) ((ViewGroup) screen.getChildAt(4)).getChildAt(0)).getText());

        ArrayList<View> done = new ArrayList<>();
        // Matched by content description under the toolbar, because the Done action is looked up
        // by that text rather than by id.
        activity.findViewById(R.id.toolbar).findViewsWithText(done, activity.getString(R.string.done),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) throws if no view carries the Done description.
        done.get(0).performClick();
        System.out.println("Result: " + (shadowOf(activity).getResultCode() == ConfigurationActivity.RESULT_OK
                ? "RESULT_OK" : "RESULT_CANCELED") + " for widget " + widgetId
                + ", finishing: " + activity.isFinishing());
        // Stopping the screen is what queues the update service, so the second runStartedServices
        // performs the redraw printed below.
        controller.pause().stop().destroy();
        runStartedServices(app);
        System.out.println("Widget " + widgetId + ": "
                + ((TextView) shadowOf(manager).getViewFor(widgetId)).getText());
    }

    /** Robolectric runs no service by itself: the host's part. */
    private static void runStartedServices(Application app) {
        Intent service;
        // Drains every queued start, making a new service instance for each, with flags 0 and
        // start id 1, so the service's stopSelf(1) matches.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(WidgetUpdateService.class, service).create().startCommand(0, 1);
        }
    }
}
