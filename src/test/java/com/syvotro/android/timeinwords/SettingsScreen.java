/*
 * Base for the settings-screen tests. start builds ConfigurationActivity through its full setup
 * with the given intent, idles the main looper and keeps the controller and activity that the
 * helpers read; startForWidget adds the configure action and WIDGET_ID. The view helpers walk the
 * first child of the content view by index, and prefs opens the "widget" preferences the screen
 * and service read. stopScreen pauses, stops and destroys any started screen after each test.
 */
package com.syvotro.android.timeinwords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the settings screen as the widget host does and finds its views. The screen is stopped
 * after each test, so that it leaves the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SettingsScreen {
    protected static final int WIDGET_ID = 7;
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<ConfigurationActivity> controller;
    protected ConfigurationActivity activity;

    protected ConfigurationActivity start(Intent intent) {
        // setClass overrides the intent's component, so callers pass only an action and extras.
        controller = Robolectric.buildActivity(ConfigurationActivity.class,
                intent.setClass(app, ConfigurationActivity.class)).setup();
        idle();
        return activity = controller.get();
    }

    protected ConfigurationActivity startForWidget() {
        return start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET_ID));
    }

    @After
    public void stopScreen() {
        if (controller != null) {
            // Null when no screen was started, or when a test has already stopped it and cleared
            // the field, as WidgetTest does.
            controller.pause().stop().destroy();
        }
    }

    protected static void idle() {
        // Runs every task queued on the main looper, so the effects of a click are in place before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("widget", Context.MODE_PRIVATE);
    }

    /** The screen's children: 0 toolbar, 1 preview, 2 color row, 3 size row, 4 opacity row. */
    protected View screenChild(int index) {
        // Bound to the layout order; reordering the layout shifts every index these tests use.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    protected TextView preview() {
        return (TextView) screenChild(1);
    }

    protected String rowTitle(int index) {
        // Child 0 of each row is its title.
        return ((TextView) ((ViewGroup) screenChild(index)).getChildAt(0)).getText().toString();
    }

    protected void pressDone() {
        ArrayList<View> done = new ArrayList<>();
        activity.findViewById(R.id.toolbar).findViewsWithText(done, activity.getString(R.string.done),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // get(0) throws if no view under the toolbar is described by the Done text.
        done.get(0).performClick();
    }

    /** Every view of that type under root, in layout order. */
    protected static <T extends View> List<T> find(View root, Class<T> type) {
        // Depth-first: the root itself counts first if it matches, then each child's subtree in
        // index order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
