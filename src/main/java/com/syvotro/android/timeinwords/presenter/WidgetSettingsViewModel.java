/*
 * Loads the widget's stored color, opacity and text size once, at construction, and exposes them
 * as bindable fields. For opacity and text size it also finds a display title by looking up the
 * stored value in a values array and taking the title at the same index from a parallel title
 * array.
 */
package com.syvotro.android.timeinwords.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.syvotro.android.timeinwords.EventBusHelper;
import com.syvotro.android.timeinwords.R;
import com.syvotro.android.timeinwords.util.WidgetPreferences;

public final class WidgetSettingsViewModel extends BaseObservable {
    private final EventBusHelper eventBus;
    public final ObservableField<String> opacityTitle = new ObservableField<>();

    public final ObservableField<String> textSizeTitle = new ObservableField<>();
    public final ObservableInt textSize = new ObservableInt();
    public int clockTextColor;

    public int backgroundOpacity;

    public WidgetSettingsViewModel(final Context context, final EventBusHelper eventBus) {
        this.eventBus = eventBus;
        clockTextColor = WidgetPreferences.getClockTextColor(context);
        backgroundOpacity = WidgetPreferences.getBackgroundOpacity(context);

        final Resources resources = context.getResources();
        final int[] opacityValues = resources.getIntArray(R.array.opacity_values);
        // Linear search that stops at the first match, or with i equal to the array length if
        // nothing matches. Example with values {0, 50, 100} and a stored 50: 0 differs, i becomes
        // 1, 50 matches, so i stays 1.
        int i = 0;
        while (backgroundOpacity != opacityValues[i] && ++i < opacityValues.length) ;

        // Each title array must be in the same order as its value array and at least as long. A
        // stored value absent from the values leaves i past the end, and this lookup throws.
        opacityTitle.set(resources.getStringArray(R.array.opacity_title)[i]);

        final int textSizeValue = WidgetPreferences.getTextSize(context);
        final int[] textSizeValues = resources.getIntArray(R.array.text_sizes_values);
        // Same search as above, reusing i for the text size arrays.
        i = 0;
        while (textSizeValue != textSizeValues[i] && ++i < textSizeValues.length) ;
        textSizeTitle.set(resources.getStringArray(R.array.text_size_titles)[i]);
        textSize.set(textSizeValue);
    }
}
