/*
 * Maps the search-and-list fragment layout onto FragmentJiaxiangBinding with no data variables or
 * observed fields. mapBindings walks the inflated root into an 8-slot array, using the static id
 * table to pick each view's slot. The private constructor casts the slots to the expected view
 * types, passes them up, and schedules a first rebind.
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

public class FragmentJiaxiangBindingImpl extends FragmentJiaxiangBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Filled once by the static block and shared by all instances; slot 0 is left for the root, so
     * ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sparseIdViews.put(R.id.rlSearch, 1);
        sparseIdViews.put(R.id.tvChange, 2);
        sparseIdViews.put(R.id.line, 3);
        sparseIdViews.put(R.id.et_search, 4);
        sparseIdViews.put(R.id.btn_search, 5);
        sparseIdViews.put(R.id.iv_clear, 6);
        sparseIdViews.put(R.id.recyclerView, 7);
    }

    public FragmentJiaxiangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.recyclerView maps to 7, so the RecyclerView lands in bindings[7] of
        // this 8-slot array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sparseIdViews));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
     */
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
        // Returns false because the local field count passed to the superclass is 0, so no
        // observed field can change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private FragmentJiaxiangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout's view at that slot changes type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with 1 and asks for a rebind, so the flag is non-zero until the
        // first pass runs.
        invalidateAll();
    }

}
