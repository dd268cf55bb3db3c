/*
 * Covers the colour row, child 2. The picker dialog shows the stored colour as #AARRGGBB hex. OK
 * stores the typed colour and updates the preview text, the preview background and the row's
 * swatch, while Cancel stores nothing. A second tap reuses the dialog that is already open. A
 * hand-bound view model recomputes the background when only one property is notified.
 */
package com.syvotro.android.timeinwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syvotro.android.timeinwords.databinding.ActivityConfigurationBinding;
import com.syvotro.android.timeinwords.presenter.WidgetSettingsViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The text color row and its color picker dialog. */
public class TextColorTest extends SettingsScreen {
    private AlertDialog openPicker() {
        screenChild(2).performClick();
        idle();
        // The cast fails the test if the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void okStoresTheChosenColorAndThePreviewFollows() {
        prefs().edit().putInt("clock_text_color", Color.YELLOW).commit();
        startForWidget();
        AlertDialog dialog = openPicker();
        EditText hex = find(dialog.getWindow().getDecorView(), EditText.class).get(0);
        // Yellow, stored as 0xFFFFFF00, is shown with its alpha byte first.
        assertEquals("#FFFFFF00", hex.getText().toString());

        hex.setText("#FF000080");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(0xFF000080, prefs().getInt("clock_text_color", 0));
        assertEquals(0xFF000080, preview().getCurrentTextColor());
        // The assert requires 0xFF000080 to count as dark, giving a white background at the
        // default opacity of 0, so 0x00FFFFFF.
        assertEquals(0x00FFFFFF, ((ColorDrawable) preview().getBackground()).getColor());
        GradientDrawable swatch = (GradientDrawable) ((ViewGroup) screenChild(2)).getChildAt(0).getBackground();
        // The row's swatch at child 0 must follow the stored colour too.
        assertEquals(0xFF000080, swatch.getColor().getDefaultColor());
    }

    @Test
    public void cancelChangesNothingAndOnlyOneDialogOpens() {
        startForWidget();
        AlertDialog dialog = openPicker();
        screenChild(2).performClick();
        idle();
        // A second tap while the picker is open must not make a new dialog; the latest is still
        // the first.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("#FF000000");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertFalse(dialog.isShowing());
        // contains rather than a value check, so even writing back a default would fail the test.
        assertFalse(prefs().contains("clock_text_color"));
        assertEquals(Color.WHITE, preview().getCurrentTextColor());
        // Default white text is light, so the background is black at alpha 0, 0x00000000.
        assertEquals(0x00000000, ((ColorDrawable) preview().getBackground()).getColor());
    }

    @Test
    public void aTextColorChangeAloneRecomputesThePreviewBackground() {
        startForWidget();
        ActivityConfigurationBinding binding = DataBindingUtil.getBinding((ViewGroup) screenChild(0).getParent());
        // A new model bound in place of the screen's own, so only the notify below can change the
        // views.
        WidgetSettingsViewModel model = new WidgetSettingsViewModel(activity, new EventBusHelper());
        binding.setConfiguration(model);
        binding.executePendingBindings();

        // The field is set directly, so no setter runs; the notify call below is the only signal
        // the binding gets.
        model.clockTextColor = Color.BLACK;
        // Only property 2 is notified, yet the asserts require both the text colour and the
        // background to follow it.
        model.notifyPropertyChanged(2);
        binding.executePendingBindings();

        assertEquals(Color.BLACK, preview().getCurrentTextColor());
        assertEquals(0x00FFFFFF, ((ColorDrawable) preview().getBackground()).getColor());
    }
}
