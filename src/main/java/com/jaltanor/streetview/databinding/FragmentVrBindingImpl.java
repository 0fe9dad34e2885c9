/*
 * Maps a refreshable list layout with a ConstraintLayout root onto FragmentVrBinding without data
 * variables. mapBindings gathers the root and five id-tagged views into a 6-slot array. The
 * private constructor passes those views up in superclass order and requests a first rebind.
 * dirtyFlags is only a pending marker guarded by the instance lock.
 */
package com.jaltanor.streetview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ttxxbddh.ditu.R;

public class FragmentVrBindingImpl extends FragmentVrBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sparseIdViews.put(R.id.top, 1);
        sparseIdViews.put(R.id.refreshLayout, 2);
        // The list is found by the lowercase id R.id.recyclerview and placed in slot 3.
        sparseIdViews.put(R.id.recyclerview, 3);
        sparseIdViews.put(R.id.llEmpty, 4);
        sparseIdViews.put(R.id.adLinearLayout, 5);
    }

    public FragmentVrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root in slot 0 plus the five ids in slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sparseIdViews));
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
        // The local field count is 0, so no observed field exists and this always reports no
        // change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private FragmentVrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order: adLinearLayout comes from bindings[5] and top from bindings[1],
        // matching the ids mapped in the static block.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
