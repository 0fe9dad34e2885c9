/*
 * Binds the home/company/favorite layout by mapping its LinearLayout root and twelve named views
 * into a 13-slot array. The private constructor casts each slot into the superclass fields, clears
 * and sets the root tag, and requests the first rebind. The layout declares no variables or
 * observables, so rebinding only clears the dirty flag. executeBindings, hasPendingBindings and
 * invalidateAll share that flag under the instance lock.
 */
package com.selvorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvorio.R;

public class HomeCompanyFavoriteBindingImpl extends HomeCompanyFavoriteBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    /**
     * -1L marks every bit dirty, so hasPendingBindings is true until the first executeBindings
     * resets the flag to 0.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        // Twelve entries in slots 1 to 12 plus the root at slot 0 give the size of 13 passed to
        // mapBindings. Slot 6 must be the RecyclerView so its cast succeeds.
        sparseIdViews.put(R.id.ivBack, 1);
        sparseIdViews.put(R.id.ivDeleteAll, 2);
        sparseIdViews.put(R.id.tvTabFavorite, 3);
        sparseIdViews.put(R.id.tvTabUseful, 4);
        sparseIdViews.put(R.id.llFavoriteList, 5);
        sparseIdViews.put(R.id.rvFavorite, 6);
        sparseIdViews.put(R.id.llEmpty, 7);
        sparseIdViews.put(R.id.llUseful, 8);
        sparseIdViews.put(R.id.tvHomeAddress, 9);
        sparseIdViews.put(R.id.llHomeMore, 10);
        sparseIdViews.put(R.id.tvCompanyAddress, 11);
        sparseIdViews.put(R.id.llCompanyMore, 12);
    }

    public HomeCompanyFavoriteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the tree under root. Slots whose ids are absent from
        // the layout are not filled with their widgets.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, sparseIdViews));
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
        // Stores nothing and returns true for every variable id.
        return true;
    }

    private HomeCompanyFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and requests a rebind only after every field and tag has been set.
        invalidateAll();
    }

}
