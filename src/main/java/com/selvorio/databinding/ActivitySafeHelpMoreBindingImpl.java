/*
 * Binds the safe-help-more layout by letting mapBindings fill a two-slot array, with the root in
 * slot 0 and the RecyclerView in slot 1. The private constructor passes the RecyclerView to the
 * superclass, tags the root and starts dirty. Since there are no variables, rebinding only resets
 * the shared dirty flag, and change notifications are ignored.
 */
package com.selvorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvorio.R;

public class ActivitySafeHelpMoreBindingImpl extends ActivitySafeHelpMoreBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        // The only non-root entry, so the array size below is 2 (this view plus the root).
        sparseIdViews.put(R.id.recyclerView, 1);
    }

    public ActivitySafeHelpMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // If the layout has no view with this id, slot 1 is not filled with a RecyclerView, so the
        // recyclerView field is not the intended widget.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sparseIdViews));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ActivitySafeHelpMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind once construction is complete.
        invalidateAll();
    }

}
