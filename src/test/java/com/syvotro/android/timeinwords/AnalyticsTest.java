/*
 * Passes event names to the analytics field taken from al.a(...).g and compares the last line
 * logged under EventLog.TAG. Valid names, including _iap with its leading underscore, are logged
 * with their parameters. A name with a space or a leading digit is logged instead as an _err event
 * with _err=1 and _el set to its length, 9 for both here. The 46-character name gives _err=2 and
 * _el=46, with _ev cut to 40 characters plus an ellipsis.
 */
package com.syvotro.android.timeinwords;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.c.EventLog;
import com.google.android.gms.c.al;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Analytics events through com.google.firebase.a.a as the settings screen gets it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final com.google.firebase.a.a analytics = al.a(RuntimeEnvironment.getApplication()).g;

    private String logged(String name) {
        Bundle params = new Bundle();
        params.putString("item_id", "x");
        analytics.a(name, params);
        // The last entry rather than the first, because every call in the test appends to the same
        // log.
        return ShadowLog.getLogsForTag(EventLog.TAG).get(ShadowLog.getLogsForTag(EventLog.TAG).size() - 1).msg;
    }

    @Test
    public void validNamesPassAndInvalidOnesBecomeErrorEvents() {
        assertEquals("app view_item {item_id=x}", logged("view_item"));
        assertEquals("app _iap {item_id=x}", logged("_iap"));
        assertEquals("app _err {_el=9, _err=1, _ev=view item}", logged("view item"));
        assertEquals("app _err {_el=9, _err=1, _ev=9_minutes}", logged("9_minutes"));
        String tooLong = "event_name_longer_than_forty_characters_in_all";
        assertEquals("app _err {_el=46, _err=2, _ev=" + tooLong.substring(0, 40) + "...}", logged(tooLong));
    }
}
