/*
 * Checks the About menu item of the screen opened for a widget. The item logs a view_item
 * analytics event and shows a dialog whose version text carries a clickable licences link.
 * Clicking the link opens a WebView on the licences asset. Opening About twice leaves one
 * AboutDialog fragment, with only the newer dialog showing. Every action is followed by idle() so
 * that work posted to the main looper has run before the asserts.
 */
package com.syvotro.android.timeinwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.c.EventLog;
import com.syvotro.android.timeinwords.util.AboutDialogs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The About dialog, its licences and the analytics event the screen logs for it. */
public class AboutTest extends SettingsScreen {
    @Test
    public void aboutShowsVersionAndOpensTheLicences() {
        startForWidget();
        shadowOf(activity).clickMenuItem(R.id.about);
        idle();

        // Index 0 requires that nothing was logged under this tag earlier in the test, including
        // at start.
        assertEquals("app view_item {item_category=dialog, item_id=about_dialog, item_name=about}",
                ShadowLog.getLogsForTag(EventLog.TAG).get(0).msg);
        Dialog about = ShadowDialog.getLatestDialog();
        // The body is found by its text, not by id; findFirst().get() fails the test if no
        // TextView holds the version line.
        TextView body = find(about.getWindow().getDecorView(), TextView.class).stream()
                .filter(view -> view.getText().toString().contains("Version 1.0, © 2017")).findFirst().get();
        Spanned text = (Spanned) body.getText();
        ClickableSpan[] licences = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(activity.getString(R.string.about_licenses),
                text.subSequence(text.getSpanStart(licences[0]), text.getSpanEnd(licences[0])).toString());

        licences[0].onClick(body);
        idle();
        WebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class).get(0);
        assertEquals("file:///android_asset/licenses.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aboutOpenedAgainReplacesTheDialog() {
        startForWidget();
        shadowOf(activity).clickMenuItem(R.id.about);
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        shadowOf(activity).clickMenuItem(R.id.about);
        idle();

        int abouts = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Counted by type, so a second dialog fragment that was left attached would make this
            // two.
            abouts += fragment instanceof AboutDialogs.AboutDialog ? 1 : 0;
        }
        assertEquals(1, abouts);
        // The first dialog must be closed, not just covered, so a second tap replaces it rather
        // than stacking another.
        assertTrue(!first.isShowing() && ShadowDialog.getLatestDialog().isShowing());
    }
}
