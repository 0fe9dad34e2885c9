/*
 * Builds the route screen's binding by mapping its view tree into a 25-slot array and casting each
 * slot into the superclass constructor. The id-to-slot table fixes which widget lands in which
 * field. The layout has no variables or observed fields, so the binding lifecycle reduces to one
 * dirty flag. The constructor sets that flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, all under the instance lock.
 */
package com.selvorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvorio.R;

public class ActivityRouteBindingImpl extends ActivityRouteBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        // Slots 1 to 24 hold the views in the order the superclass constructor expects. Slot 0 is
        // kept for the root LinearLayout, which gives the array size of 25 (24 views plus the
        // root).
        sparseIdViews.put(R.id.toolbar, 1);
        sparseIdViews.put(R.id.etStart, 2);
        sparseIdViews.put(R.id.etEnd, 3);
        sparseIdViews.put(R.id.ivQiehuan, 4);
        sparseIdViews.put(R.id.ivDriver, 5);
        sparseIdViews.put(R.id.viewDriveLine, 6);
        sparseIdViews.put(R.id.ivBusSubway, 7);
        sparseIdViews.put(R.id.viewBusLine, 8);
        sparseIdViews.put(R.id.ivWalk, 9);
        sparseIdViews.put(R.id.viewWalkLine, 10);
        sparseIdViews.put(R.id.llRouteContent, 11);
        sparseIdViews.put(R.id.llGoHome, 12);
        sparseIdViews.put(R.id.llGoCompany, 13);
        sparseIdViews.put(R.id.llGoFavorite, 14);
        sparseIdViews.put(R.id.tvHistory, 15);
        sparseIdViews.put(R.id.viewHistoryLine, 16);
        sparseIdViews.put(R.id.tvFavorite, 17);
        sparseIdViews.put(R.id.viewFavoriteLine, 18);
        sparseIdViews.put(R.id.ivDeleteAllHistory, 19);
        sparseIdViews.put(R.id.llRecord, 20);
        sparseIdViews.put(R.id.lvRecord, 21);
        sparseIdViews.put(R.id.tvRecordEmpty, 22);
        sparseIdViews.put(R.id.llSearchEmpty, 23);
        sparseIdViews.put(R.id.lvSearchResult, 24);
    }

    public ActivityRouteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size passed here must be one more than the highest slot in the table. Too small a
        // size leaves no room for slot 24, the search result list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, sparseIdViews));
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, running the bindings only marks the state clean. The
        // lock keeps this write from racing with invalidateAll on another thread.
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
        // Sets the flag before requestRebind, so a rebind scheduled by that call sees pending
        // work. Setting it after the call would leave a gap where hasPendingBindings returns
        // false.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, because the constructor registers zero local observable
        // fields and there is nothing to refresh.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and returns true for any variable id.
        return true;
    }

    private ActivityRouteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the widget type in the layout and the superclass parameter
        // type at the same position. The two XEditText slots (2 and 3) and the LoadMoreListView
        // slot (24) use project view classes.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.selvorio.view.XEditText) bindings[2]
            , (com.selvorio.view.XEditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ListView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (com.selvorio.view.LoadMoreListView) bindings[24]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared before setRootTag stores this binding on root. invalidateAll comes
        // last, so the first rebind request sees every field assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
