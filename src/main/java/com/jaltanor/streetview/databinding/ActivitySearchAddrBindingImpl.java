/*
 * Builds the address search binding from an inflated tree. The public constructor has
 * ViewDataBinding.mapBindings collect views into a twelve-slot array, using the id table from the
 * static block. The private constructor casts each slot into the matching parent field. No data
 * variables are bound, so the binding lifecycle reduces to one dirty flag: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. All three
 * access the flag under the instance lock.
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

public class ActivitySearchAddrBindingImpl extends ActivitySearchAddrBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    /**
     * Starts as -1 with every bit set, so the binding counts as pending from creation until its
     * first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Each view id maps to its slot in the bindings array; slot 0 is the root. For example,
        // R.id.iv_clear maps to slot 5, which becomes clearButton.
        sparseIdViews.put(R.id.ivBack, 1);
        sparseIdViews.put(R.id.llChangeCity, 2);
        sparseIdViews.put(R.id.cityText, 3);
        sparseIdViews.put(R.id.searchEdit, 4);
        sparseIdViews.put(R.id.iv_clear, 5);
        sparseIdViews.put(R.id.btn_search, 6);
        sparseIdViews.put(R.id.checkNearby, 7);
        sparseIdViews.put(R.id.gridHot, 8);
        sparseIdViews.put(R.id.refreshLayout, 9);
        sparseIdViews.put(R.id.recyclerView, 10);
        sparseIdViews.put(R.id.adLinearLayout, 11);
    }

    public ActivitySearchAddrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the eleven mapped ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, sparseIdViews));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing the bindings only marks them clean.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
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
        // Requested after the flag is set, so the queued pass has pending work to clear.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ActivitySearchAddrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameter order. For example, slot 11 comes
        // first as adLinearLayout, and slot 2 (llChangeCity) becomes changeCityLayout. Zero local
        // fields are declared.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view after the root's own tag has been
        // cleared.
        setRootTag(root);
        // Called only after every field is assigned, so the first rebind runs on a fully built
        // binding.
        invalidateAll();
    }

}
