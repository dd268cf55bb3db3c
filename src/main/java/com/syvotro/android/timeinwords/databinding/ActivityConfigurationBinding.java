/*
 * Binds a WidgetSettingsViewModel to the widget settings screen: a title preview whose text color,
 * size and background follow the model, a round color swatch, two title labels, and three rows
 * whose clicks post save, reset or preview events. Changes reach the binding through
 * setConfiguration or through observers in four registration slots, and onFieldChange turns them
 * into bits of mDirtyFlags. executeBindings takes and clears those bits under the lock, then
 * recomputes and pushes only the view values whose masks they hit. The 0x40 bit, set by the
 * constructor and invalidateAll, is in every mask, so it forces a full pass.
 */
package com.syvotro.android.timeinwords.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvotro.android.timeinwords.EventBusHelper;
import com.syvotro.android.timeinwords.R;
import com.syvotro.android.timeinwords.events.PreviewEvent;
import com.syvotro.android.timeinwords.events.ResetEvent;
import com.syvotro.android.timeinwords.events.SaveEvent;
import com.syvotro.android.timeinwords.presenter.WidgetSettingsViewModel;
import com.syvotro.android.timeinwords.util.Utils;

public final class ActivityConfigurationBinding
        extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Index 8 of the mapped view array is the toolbar, which is found by its id rather than by
        // a binding tag, so the constructor never clears its tag.
        viewsWithIds.put(R.id.toolbar, 8);
    }

    public final View colorView;
    public final Toolbar toolbar;
    public final TextView titleView;
    private WidgetSettingsViewModel configuration;
    private final LinearLayout root;
    private final RelativeLayout textColorRow;
    private final LinearLayout textSizeRow;
    private final TextView textSizeTitleView;
    private final LinearLayout opacityRow;
    private final TextView opacityTitleView;
    /**
     * Each listener is created once and reused on later passes; executeBindings only refreshes its
     * configuration reference.
     */
    private ThirdClickListener thirdListener;
    private SecondClickListener secondListener;
    private FirstClickListener firstListener;
    // Bit flags marking which bindings have to be evaluated again
    private long mDirtyFlags = -1L;

    private ActivityConfigurationBinding(android.databinding.DataBindingComponent bindingComponent, View view)
    {
        // The four observable slots match the registration ids 0 to 3 used with
        // updateRegistration.
        super(bindingComponent, view, 4);
        // Collects nine views, indices 0 to 8, from the layout's binding tags plus the id table
        // above.
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.textColorRow = ((RelativeLayout) bindings[2]);
        this.textColorRow.setTag(null);
        this.textSizeRow = ((LinearLayout) bindings[4]);
        this.textSizeRow.setTag(null);
        this.textSizeTitleView = ((TextView) bindings[5]);
        this.textSizeTitleView.setTag(null);
        this.opacityRow = ((LinearLayout) bindings[6]);
        this.opacityRow.setTag(null);
        this.opacityTitleView = ((TextView) bindings[7]);
        this.opacityTitleView.setTag(null);
        this.colorView = ((View) bindings[3]);
        this.colorView.setTag(null);
        this.toolbar = ((Toolbar) bindings[8]);
        this.titleView = ((TextView) bindings[1]);
        this.titleView.setTag(null);
        setRootTag(view);
        synchronized (this)
        {
            // 0x40 is the full-rebind bit and belongs to every mask in executeBindings, so the
            // first pass evaluates every binding.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Overwrites rather than ORs, since 0x40 alone already reaches every mask.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any set bit, including the full-rebind bit, means a pass is still owed.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value)
    {
        // Every variable id is treated as the configuration; the value must be a
        // WidgetSettingsViewModel or the cast throws.
        setConfiguration((WidgetSettingsViewModel) value);
        return true;
    }

    public final void setConfiguration(WidgetSettingsViewModel value)
    {
        // Moves slot 0's observer to the new model, so the model's own property changes come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, value);
        this.configuration = value;
        synchronized (this)
        {
            // Bit 0x1 is part of every mask in executeBindings, so a new model refreshes all
            // views.
            this.mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean changed;
        // localFieldId is the slot passed to updateRegistration: 0 view model, 1 text size, 2 opacity
        // title, 3 size title.
        switch (localFieldId)
        {
            case 0:
                changed = onChangeConfiguration(fieldId);
                break;
            case 1:
                changed = onChangeConfigurationTextSize(fieldId);
                break;
            case 2:
                changed = onChangeConfigurationOpacityTitle(fieldId);
                break;
            case 3:
                changed = onChangeConfigurationTextSizeTitle(fieldId);
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    /**
     * fieldId 0 sets 0x1, the same bit as replacing the model. fieldId 1 sets 0x10, which only the
     * background mask 0x71 reads. fieldId 2 sets 0x20, which both the text color mask 0x61 and the
     * background mask 0x71 read. A false return for any other id means no rebind is scheduled.
     */
    private boolean onChangeConfiguration(int fieldId)
    {
        boolean changed = true;
        switch (fieldId)
        {
            case 0:
                synchronized (this)
                {
                    this.mDirtyFlags |= 0x1;
                }
                break;
            case 1:
                synchronized (this)
                {
                    this.mDirtyFlags |= 0x10;
                }
                break;
            case 2:
                synchronized (this)
                {
                    this.mDirtyFlags |= 0x20;
                }
                break;
            default:
                changed = false;
                break;
        }
        return changed;
    }

    /**
     * Any change to the observed text size int sets 0x2, which only the text size mask 0x43 reads.
     */
    private boolean onChangeConfigurationTextSize(int fieldId)
    {
        switch (fieldId)
        {
            case 0:
                synchronized (this)
                {
                    this.mDirtyFlags |= 0x2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * A change to the opacity title field sets 0x4, read only by mask 0x45.
     */
    private boolean onChangeConfigurationOpacityTitle(int fieldId)
    {
        switch (fieldId)
        {
            case 0:
                synchronized (this)
                {
                    this.mDirtyFlags |= 0x4;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * A change to the size title field sets 0x8, read only by mask 0x49.
     */
    private boolean onChangeConfigurationTextSizeTitle(int fieldId)
    {
        switch (fieldId)
        {
            case 0:
                synchronized (this)
                {
                    this.mDirtyFlags |= 0x8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Because the flags are read and cleared under the lock, a change that arrives
            // mid-pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WidgetSettingsViewModel viewModel = this.configuration;
        ThirdClickListener thirdClickListener = null;
        SecondClickListener secondClickListener = null;
        FirstClickListener firstClickListener = null;
        String opacityTitle;
        String sizeTitle;
        int size;
        int backgroundColor;
        int textColor;
        // 0x7F covers all seven bits; when none is set, every value keeps its default and none of
        // the view updates below runs.
        if ((0x7F & dirtyFlags) != 0L) {
            // Mask 0x61 is 0x40 | 0x20 | 0x1: a full rebind, model fieldId 2, or a new model. A
            // null model leaves the color at 0.
            if (((dirtyFlags & 0x61) != 0L) && (viewModel != null)) {
                textColor = viewModel.clockTextColor;
            } else {
                textColor = 0;
            }
            if (((dirtyFlags & 0x71) != 0L) && (viewModel != null)) {
                // Picks a contrasting base, white for a dark text color and black otherwise, then
                // Utils.withAlpha applies backgroundOpacity. For example, dark text gives a
                // translucent white behind the title.
                backgroundColor = Utils.withAlpha(Utils.isDarkColor(viewModel.clockTextColor) ? Color.WHITE : Color.BLACK, viewModel.backgroundOpacity);
            } else {
                backgroundColor = 0;
            }
            if (((dirtyFlags & 0x41) != 0L) && (viewModel != null))
            {
                if (this.thirdListener == null) {
                    thirdClickListener = new ThirdClickListener();
                    this.thirdListener = thirdClickListener;
                } else {
                    thirdClickListener = this.thirdListener;
                }
                thirdClickListener.configuration = viewModel;
                if (viewModel == null) {
                    thirdClickListener = null;
                }
                if (this.secondListener == null) {
                    secondClickListener = new SecondClickListener();
                    this.secondListener = secondClickListener;
                } else {
                    secondClickListener = this.secondListener;
                }
                secondClickListener.configuration = viewModel;
                if (viewModel == null) {
                    secondClickListener = null;
                }
                if (this.firstListener == null) {
                    firstClickListener = new FirstClickListener();
                    this.firstListener = firstClickListener;
                } else {
                    firstClickListener = this.firstListener;
                }
                firstClickListener.configuration = viewModel;
                if (viewModel == null) {
                    firstClickListener = null;
                }
            } else {
                thirdClickListener = null;
                secondClickListener = null;
                firstClickListener = null;
            }
            if ((dirtyFlags & 0x43) != 0L)
            {
                ObservableInt textSizeField;
                if (viewModel != null) {
                    textSizeField = viewModel.textSize;
                } else {
                    textSizeField = null;
                }
                // Points slot 1 at the current model's text size field, so later changes to it
                // arrive as localFieldId 1; with no model, size falls back to 0.
                updateRegistration(1, textSizeField);
                if (textSizeField != null) {
                    size = textSizeField.get();
                } else {
                    size = 0;
                }
            } else {
                size = 0;
            }
            if ((dirtyFlags & 0x45) != 0L)
            {
                android.databinding.ObservableField opacityTitleField;
                if (viewModel != null) {
                    opacityTitleField = viewModel.opacityTitle;
                } else {
                    opacityTitleField = null;
                }
                // Slot 2 follows the current model's opacity title; with no model the label text
                // becomes null.
                updateRegistration(2, opacityTitleField);
                if (opacityTitleField != null) {
                    opacityTitle = (String) opacityTitleField.get();
                } else {
                    opacityTitle = null;
                }
            } else {
                opacityTitle = null;
            }
            if ((dirtyFlags & 0x49) != 0L)
            {
                android.databinding.ObservableField sizeTitleField;
                if (viewModel != null) {
                    sizeTitleField = viewModel.textSizeTitle;
                } else {
                    sizeTitleField = null;
                }
                // Slot 3 follows the current model's size title in the same way.
                updateRegistration(3, sizeTitleField);
                if (sizeTitleField != null) {
                    sizeTitle = (String) sizeTitleField.get();
                } else {
                    sizeTitle = null;
                }
            } else {
                sizeTitle = null;
            }
        } else {
            opacityTitle = null;
            sizeTitle = null;
            thirdClickListener = null;
            textColor = 0;
            size = 0;
            backgroundColor = 0;
        }
        // The text color row posts SaveEvent, the text size row posts ResetEvent and the opacity
        // row posts PreviewEvent; all three get null when there is no model.
        if ((dirtyFlags & 0x41) != 0L)
        {
            this.textColorRow.setOnClickListener(firstClickListener);
            this.textSizeRow.setOnClickListener(thirdClickListener);
            this.opacityRow.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x49) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSizeTitleView, sizeTitle);
        }
        if ((dirtyFlags & 0x45) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.opacityTitleView, opacityTitle);
        }
        if ((dirtyFlags & 0x61) != 0L)
        {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // An oval gives a round color swatch with a divider-colored
            // outline.
            gradientDrawable.setShape(GradientDrawable.OVAL);
            Context context = colorView.getContext();
            // The stroke width comes from R.dimen.strokeWidth and its color from R.color.divider.
            // The swatch fill and the title text both use the model's text color.
            gradientDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.strokeWidth), ContextCompat.getColor(context, R.color.divider));
            gradientDrawable.setColor(textColor);
            colorView.setBackground(gradientDrawable);
            this.titleView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x71) != 0L)
        {
            // A new ColorDrawable is built on every pass where mask 0x71 is hit.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, new ColorDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x43) != 0L) {
            // TextView.setTextSize(float) takes scaled pixels, so the model's int is applied as
            // sp.
            this.titleView.setTextSize(size);
        }
    }

    public static ActivityConfigurationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent)
    {
        // The root must carry this layout's binding tag, otherwise a RuntimeException reports the
        // tag it found.
        if (!"layout/activity_configuration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfigurationBinding(bindingComponent, view);
    }

    /**
     * Posts a SaveEvent through EventBusHelper; executeBindings sets configuration on each pass.
     */
    public static final class FirstClickListener
            implements View.OnClickListener
    {
        WidgetSettingsViewModel configuration;

        @Override
        public final void onClick(View view)
        {
            EventBusHelper.post(new SaveEvent());
        }
    }

    /**
     * Posts a ResetEvent through EventBusHelper.
     */
    public static final class ThirdClickListener
            implements View.OnClickListener
    {
        WidgetSettingsViewModel configuration;

        @Override
        public final void onClick(View view)
        {
            EventBusHelper.post(new ResetEvent());
        }
    }

    /**
     * Posts a PreviewEvent through EventBusHelper.
     */
    public static final class SecondClickListener
            implements View.OnClickListener
    {
        WidgetSettingsViewModel configuration;

        @Override
        public final void onClick(View view)
        {
            EventBusHelper.post(new PreviewEvent());
        }
    }
}
