/*
 * Builds the main screen binding from the inflated tree in two steps. First, the public
 * constructor has mapBindings fill a sixteen-slot array: the root linear layout at 0, and the
 * fifteen ids at the slots given by the static table, listed tab by tab. Second, the private
 * constructor casts each slot to the type the parent expects, in the parent's argument order, ties
 * the binding to the root and starts a first rebind. With no layout variables, dirtyFlags is the
 * only state.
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

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs. invalidateAll later sets it to 1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sparseIdViews.put(R.id.llTabDitu, 1);
        sparseIdViews.put(R.id.ivTabDitu, 2);
        sparseIdViews.put(R.id.tvTabDitu, 3);
        sparseIdViews.put(R.id.llTabJiaxiang, 4);
        sparseIdViews.put(R.id.ivTabJiaxiang, 5);
        sparseIdViews.put(R.id.tvTabJiaxiang, 6);
        sparseIdViews.put(R.id.llTabFaxiang, 7);
        sparseIdViews.put(R.id.ivTabFaxiang, 8);
        sparseIdViews.put(R.id.tvTabFaxiang, 9);
        sparseIdViews.put(R.id.llTabGPS, 10);
        sparseIdViews.put(R.id.ivTabGps, 11);
        sparseIdViews.put(R.id.tvTabGps, 12);
        sparseIdViews.put(R.id.tvTabVR, 13);
        sparseIdViews.put(R.id.ivTabVr, 14);
        sparseIdViews.put(R.id.tvTabVrLabel, 15);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the fifteen table entries plus the root, and the highest index used, 15, must
        // stay below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, sparseIdViews));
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

    /**
     * Reports success for any id while storing nothing, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, with the ImageViews first, while slots follow the
        // table. For example, ivTabDitu is slot 2, ivTabFaxiang slot 8 and ivTabGps slot 11, and
        // the tvTabVR LinearLayout comes from slot 13.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
