/*
 * Builds the scenic search binding. The public constructor uses ViewDataBinding.mapBindings and
 * the static id table to fill a thirteen-slot array of views. The private constructor casts each
 * slot into the parent's typed fields and then queues the first rebind. No variables or observed
 * fields exist, so rebinding only manages dirtyFlags: invalidateAll sets it and schedules work,
 * executeBindings clears it, and hasPendingBindings checks it. All three use the instance lock.
 */
package com.jaltanor.streetview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ttxxbddh.ditu.R;

public class ActivitySearchScenicBindingImpl extends ActivitySearchScenicBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    /**
     * Begins with every bit set, so a fresh binding reports pending bindings until it first
     * executes.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot numbers follow this table, and slot 0 is the root. Each id must keep the slot the
        // private constructor reads.
        sparseIdViews.put(R.id.ivBack, 1);
        sparseIdViews.put(R.id.searchEdit, 2);
        sparseIdViews.put(R.id.iv_clear, 3);
        sparseIdViews.put(R.id.btn_search, 4);
        sparseIdViews.put(R.id.cityText, 5);
        sparseIdViews.put(R.id.llChangeCity, 6);
        // R.id.tvClear takes slot 7, and the private constructor passes slot 7 as the title field.
        sparseIdViews.put(R.id.tvClear, 7);
        sparseIdViews.put(R.id.tagLayout, 8);
        sparseIdViews.put(R.id.contentLayout, 9);
        sparseIdViews.put(R.id.refreshLayout, 10);
        sparseIdViews.put(R.id.recyclerView, 11);
        sparseIdViews.put(R.id.adLinearLayout, 12);
    }

    public ActivitySearchScenicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the twelve mapped ids plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, sparseIdViews));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so executing only marks the binding clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock shared with its writers.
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
        // Requested after the flag is set, so the scheduled pass finds work pending.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every field change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ActivitySearchScenicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the parent's parameter order. For example, slot 12 becomes
        // adLinearLayout and slot 2 becomes searchEdit. A view whose type differs from its cast
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's own tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the first rebind is queued on a complete object.
        invalidateAll();
    }

}
