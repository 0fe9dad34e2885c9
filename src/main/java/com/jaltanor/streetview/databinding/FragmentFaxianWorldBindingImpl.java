/*
 * Binds the search-and-list fragment layout to typed view references and holds no data variables.
 * The public constructor has ViewDataBinding.mapBindings fill an array with the root in slot 0 and
 * each listed id at its mapped slot. The private constructor passes those views to the superclass
 * and marks the binding dirty. dirtyFlags only records whether a rebind is pending.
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

public class FragmentFaxianWorldBindingImpl extends FragmentFaxianWorldBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings clears it.
     */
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

    public FragmentFaxianWorldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root in slot 0 plus the seven ids in slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sparseIdViews));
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

    private FragmentFaxianWorldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btnSearch is
        // bindings[5] because R.id.btn_search maps to 5.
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
        // Clears the root's tag once mapping is done, and setRootTag then links the root view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
