/*
 * Sets an activity's recents-screen entry to the app label, the primary theme color and a white
 * icon on API 21 and above. Older versions are left untouched.
 */
package com.syvotro.android.timeinwords.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.syvotro.android.timeinwords.R;

public final class TaskDescriptions {
    /**
     * Decoded bitmap shared by all calls, so the resource is decoded once per process and then
     * reused.
     */
    private static Bitmap icon = null;

    @TargetApi(21)
    public static void applyTaskDescription(final Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            final Resources resources = activity.getResources();
            // Requires the application label to be a string resource, because its id is read
            // through getString.
            final String label = resources.getString(activity.getApplicationInfo().labelRes);
            int color = ContextCompat.getColor(activity, R.color.theme_primary);
            if (icon == null) {
                icon = BitmapFactory.decodeResource(resources, R.drawable.icon_white);
            }
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(
                    label, icon, color);
            activity.setTaskDescription(taskDesc);
        }
    }
}
