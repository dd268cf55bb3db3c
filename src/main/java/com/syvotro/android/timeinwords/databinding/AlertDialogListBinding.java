/*
 * Binds a layout that holds only a RecyclerView, exposed as recyclerView for callers to set up. It
 * declares no variables and observes nothing, so its binding pass only clears the dirty flag.
 */
package com.syvotro.android.timeinwords.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public final class AlertDialogListBinding
        extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RecyclerView recyclerView;
    private long mDirtyFlags = -1L;

    private AlertDialogListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        this.recyclerView = ((RecyclerView) mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0]);
        this.recyclerView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 1 marks a pending pass, which hasPendingBindings reports until executeBindings
            // clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
        // No variable is declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound to the view, so a pass only resets the flag.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static AlertDialogListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException unless the root carries the alert_dialog_list binding tag.
        if (!"layout/alert_dialog_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogListBinding(bindingComponent, view);
    }
}
