/*
 * Drives the two option lists of the settings screen. A tap on row 3 or row 4 opens a dialog
 * holding a RecyclerView whose rows pair a RadioButton with a title. openList checks the titles,
 * and the single checked title, against the stored value. Each test then taps one entry and checks
 * the stored int, the row title and the preview, and that both the dialog and its fragment are
 * gone.
 */
package com.syvotro.android.timeinwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The text size and background opacity lists. */
public class OptionListsTest extends SettingsScreen {
    /** Taps the row, checks the list against the titles with the stored one checked, returns it. */
    private RecyclerView openList(int row, String[] titles, String checked) {
        screenChild(row).performClick();
        idle();
        RecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).get(0);
        List<String> shown = new ArrayList<>();
        List<String> shownChecked = new ArrayList<>();
        // Only attached children are read, so the check assumes every entry fits in the dialog
        // without scrolling.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) list.getChildAt(i);
            shown.add(((TextView) item.getChildAt(1)).getText().toString());
            if (((RadioButton) item.getChildAt(0)).isChecked()) {
                // shown.get(i) is the title added just above, since shown grows by one entry per
                // child.
                shownChecked.add(shown.get(i));
            }
        }
        assertEquals(Arrays.asList(titles), shown);
        // Arrays.asList on one string gives a one-element list, so exactly one entry may be
        // checked.
        assertEquals(Arrays.asList(checked), shownChecked);
        return list;
    }

    @Test
    public void choosingATextSizeStoresItAndClosesTheList() {
        // A stored 24 must match the entry titled Small text.
        prefs().edit().putInt("text_size", 24).commit();
        startForWidget();
        RecyclerView list = openList(3, activity.getResources().getStringArray(R.array.text_size_titles), "Small text");
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Child 3, the fourth entry, must store 56 and carry the title Huge text.
        list.getChildAt(3).performClick();
        idle();

        assertEquals(56, prefs().getInt("text_size", 0));
        assertEquals("Huge text", rowTitle(3));
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 56, activity.getResources().getDisplayMetrics()),
                preview().getTextSize(), 0.01f);
        assertFalse(dialog.isShowing());
        // The tagged fragment must be removed as well, not only its window hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ChangeTextSizeDialog"));
    }

    @Test
    public void choosingAnOpacityStoresItAndClosesTheList() {
        startForWidget();
        RecyclerView list = openList(4, activity.getResources().getStringArray(R.array.opacity_title), "Transparent background");
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Child 4, the fifth entry, must store 255, full alpha.
        list.getChildAt(4).performClick();
        idle();

        assertEquals(255, prefs().getInt("background_opacity", 0));
        assertEquals("Opaque background", rowTitle(4));
        // Default white text is light, so opacity 255 gives an opaque black background,
        // 0xFF000000.
        assertEquals(0xFF000000, ((ColorDrawable) preview().getBackground()).getColor());
        assertFalse(dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BackgroundOpacityDialog"));
    }
}
