/*
 * Binds the area-measuring layout by mapping its RelativeLayout root and eleven named views into a
 * 12-slot array. The private constructor casts each slot into the superclass fields, tags the root
 * and starts dirty. No data variables exist, so the binding lifecycle only toggles a dirty flag
 * under the instance lock. requestRebind is called whenever the flag is raised.
 */
package com.selvorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvorio.R;

public class AreaActivityBindingImpl extends AreaActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        // Ids map to slots 1 to 11, and slot 0 holds the root. The array size is therefore 12, and
        // slot 10 must be the MapView so its cast succeeds.
        sparseIdViews.put(R.id.ivBack, 1);
        sparseIdViews.put(R.id.tipLayout, 2);
        sparseIdViews.put(R.id.tvTip, 3);
        sparseIdViews.put(R.id.ivLocation, 4);
        sparseIdViews.put(R.id.ivZoomIn, 5);
        sparseIdViews.put(R.id.ivZoomOut, 6);
        sparseIdViews.put(R.id.btnClear, 7);
        sparseIdViews.put(R.id.tvPerimeter, 8);
        sparseIdViews.put(R.id.tvArea, 9);
        sparseIdViews.put(R.id.mapView, 10);
        sparseIdViews.put(R.id.adContainer, 11);
    }

    public AreaActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Adding a view requires raising this 12 together with the new table entry and the
        // matching cast.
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
        // Called after the flag is set, so a rebind triggered by this call finds pending work to
        // clear.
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

    private AreaActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the same order as the superclass parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.amap.api.maps.MapView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
