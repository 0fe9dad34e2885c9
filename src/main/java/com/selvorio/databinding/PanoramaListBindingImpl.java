/*
 * Builds the panorama list binding from an inflated root view. mapBindings walks the view tree
 * once and fills twelve slots: the root goes in slot 0, and the eleven named views go in the slots
 * the static map assigns to their ids. The private constructor hands slots 1 to 11 to the base
 * class and keeps slot 0 as the root LinearLayout. The layout has no variables or observed fields,
 * so the flag methods only track whether a rebind is pending, and executeBindings writes nothing
 * to the views.
 */
package com.selvorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvorio.R;

public class PanoramaListBindingImpl extends PanoramaListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it. invalidateAll later sets it to 1, and executeBindings sets it back to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        // Maps each view id to its slot in the bindings array. These numbers must match the
        // indices the private constructor casts; for example, slot 5 is read back as the ImageView
        // ivClear.
        sparseIdViews.put(R.id.ivBack, 1);
        sparseIdViews.put(R.id.tvTitle, 2);
        sparseIdViews.put(R.id.tvSubtitle, 3);
        sparseIdViews.put(R.id.etSearch, 4);
        sparseIdViews.put(R.id.iv_clear, 5);
        sparseIdViews.put(R.id.btn_search, 6);
        sparseIdViews.put(R.id.vipLayout, 7);
        sparseIdViews.put(R.id.refreshLayout, 8);
        sparseIdViews.put(R.id.recyclerView, 9);
        sparseIdViews.put(R.id.emptyView, 10);
        sparseIdViews.put(R.id.adContainer, 11);
    }

    public PanoramaListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: one slot for the root plus eleven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, sparseIdViews));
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

    private PanoramaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

}
