/*
 * Concrete binding for the map layout with no data variables. It maps the layout's view ids to
 * slots of an array and asks ViewDataBinding.mapBindings to fill that array from the inflated
 * root. It then hands the slots to FragmentDituBinding. Pending-binding state is the single
 * dirtyFlags word guarded by this: invalidateAll sets it and executeBindings clears it, binding
 * nothing else.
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

public class FragmentDituBindingImpl extends FragmentDituBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * View id to slot index. Slots 1 to 19 are named views and slot 0 is the root RelativeLayout,
     * so the array mapBindings builds has 20 entries.
     */
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sparseIdViews.put(R.id.mapView, 1);
        sparseIdViews.put(R.id.tvAppName, 2);
        sparseIdViews.put(R.id.ivSearch, 3);
        sparseIdViews.put(R.id.ivSetting, 4);
        sparseIdViews.put(R.id.tvHotel, 5);
        sparseIdViews.put(R.id.tvHospital, 6);
        sparseIdViews.put(R.id.tvParking, 7);
        sparseIdViews.put(R.id.tvGasStation, 8);
        sparseIdViews.put(R.id.ivCompassBg, 9);
        sparseIdViews.put(R.id.ivCompass, 10);
        sparseIdViews.put(R.id.ivCompassGo, 11);
        sparseIdViews.put(R.id.ivMapType, 12);
        sparseIdViews.put(R.id.ivLocation, 13);
        sparseIdViews.put(R.id.ivScaleIn, 14);
        sparseIdViews.put(R.id.ivScaleOut, 15);
        sparseIdViews.put(R.id.llAd, 16);
        sparseIdViews.put(R.id.llGoRoute, 17);
        sparseIdViews.put(R.id.fab_line, 18);
        sparseIdViews.put(R.id.tvMapNo, 19);
    }

    public FragmentDituBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and stores each view whose id is in sparseIdViews at its slot;
        // for example, the view with R.id.fab_line lands in bindings[18].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, sparseIdViews));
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
        // Schedules executeBindings through the data binding framework, and that call resets
        // dirtyFlags to 0.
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

    private FragmentDituBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot numbers jump: bindings[18]
        // becomes fabLine and bindings[10] ivCompass, matching the static block. Zero local fields
        // means no observable is watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (com.baidu.mapapi.map.MapView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root, which mapBindings fills without an entry in sparseIdViews.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root so it can be found from the view later; invalidateAll then
        // marks it dirty for a first pass.
        setRootTag(root);
        invalidateAll();
    }

}
