/*
 * Binds one ConfigPresenter to a list row with a radio button and a title. setVariable stores the
 * item and sets dirty bit 0x1, while the constructor and invalidateAll set 0x2. When either bit is
 * set, executeBindings reads the item's host for the title and selected state and attaches one
 * shared ItemClickListener to both the row and the button; a click calls show on the item. Nothing
 * is observed, so later changes to an item reach the views only after setVariable or
 * invalidateAll.
 */
package com.syvotro.android.timeinwords.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvotro.android.timeinwords.presenter.ConfigPresenter;
import com.syvotro.android.timeinwords.ui.ConfigurationActivity;

public final class ItemConfigurationBinding
        extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ConfigPresenter configurationItem;
    private final LinearLayout root;

    private final RadioButton radioButton;

    private final TextView titleView;
    private ItemClickListener clickListener;
    private long mDirtyFlags = -1L;

    private ItemConfigurationBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // There are no observable slots, so onFieldChange is never reached with real changes.
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.radioButton = ((RadioButton) bindings[1]);
        this.radioButton.setTag(null);
        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // 0x2 is the full-rebind bit; together with 0x1 it makes up the mask 3 read in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any variable id is taken as the item; the value must be a ConfigPresenter or the cast
        // throws.
        configurationItem = ((ConfigPresenter) value);
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        String title = null;
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a setVariable during the pass
            // schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ConfigPresenter item = this.configurationItem;
        boolean checked;
        ItemClickListener listener;
        if ((dirtyFlags & 3L) != 0L) {
            ConfigurationActivity.ConfigurationHost host;
            if (item != null) {
                ItemClickListener itemListener;
                if (this.clickListener == null) {
                    itemListener = new ItemClickListener();
                    this.clickListener = itemListener;
                } else {
                    itemListener = this.clickListener;
                }
                // The listener is created once and retargeted to the current item on each pass.
                itemListener.configurationItem = item;
                listener = item == null ? null : itemListener;
                host = item.getHost();
            } else {
                host = null;
                listener = null;
            }
            // With no item or no host, the title stays null and checked stays false, so the row
            // shows no text and an unchecked button.
            if (host != null) {
                title = host.title;
                checked = host.selected;
            } else {
                checked = false;
            }
        } else {
            checked = false;
            listener = null;
        }
        if ((dirtyFlags & 0x3) != 0L) {
            this.root.setOnClickListener(listener);

            RadioButton button = this.radioButton;
            // The button is only toggled when its state differs from the host's selected flag.
            if (button.isChecked() != checked) {
                button.setChecked(checked);
            }

            // The radio button shares the row's listener, so tapping it also calls show on the
            // item.
            this.radioButton.setOnClickListener(listener);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    public static ItemConfigurationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_configuration_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConfigurationBinding(bindingComponent, view);
    }

    public static final class ItemClickListener
            implements View.OnClickListener {
        ConfigPresenter configurationItem;

        @Override
        public final void onClick(View view) {
            // Relies on executeBindings having set configurationItem before attaching this
            // listener.
            configurationItem.show();
        }
    }
}
