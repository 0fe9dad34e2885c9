/*
 * Binds a layout of text views and a CompassSatelliteView to typed references and declares no data
 * variables. mapBindings fills an array with the root in slot 0 and each listed id at its mapped
 * slot. The private constructor hands those views to the superclass and then marks the binding
 * dirty. dirtyFlags only tells whether a rebind is pending.
 */
package com.jaltanor.streetview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ttxxbddh.ditu.R;

public class FragmentGpsBindingImpl extends FragmentGpsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sparseIdViews.put(R.id.llTop, 1);
        sparseIdViews.put(R.id.tvBottomRadar, 2);
        sparseIdViews.put(R.id.tvLatitude, 3);
        sparseIdViews.put(R.id.tvLongitude, 4);
        sparseIdViews.put(R.id.tvPrecision, 5);
        sparseIdViews.put(R.id.tvDirection, 6);
        sparseIdViews.put(R.id.mCompassSatelliteView, 7);
    }

    public FragmentGpsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven ids mapped to slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sparseIdViews));
    }

    /**
     * Nothing is written into views, so a pass only clears the pending flag under the instance
     * lock.
     */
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
     * Accepts any id and stores nothing, reporting true every time.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private FragmentGpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: the CompassSatelliteView comes from
        // bindings[7], the slot R.id.mCompassSatelliteView was given.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.jaltanor.streetview.utils.CompassSatelliteView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind so the first binding pass is scheduled.
        invalidateAll();
    }

}
