/*
 * Builds the route screen binding from an inflated root. mapBindings fills eight slots: the root
 * LinearLayout at 0 and the seven listed ids at 1 to 7. The private constructor passes those views
 * to the base class fields. The layout declares no variables, so the flag methods only track
 * whether the first rebind has run.
 */
package com.selvorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvorio.R;

public class RouteBindingImpl extends RouteBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    static {
        // Ids and field names differ here: text_start and text_end become startText and endText,
        // and ivQiehuan becomes swapButton, which is read as a TextView from slot 4.
        sparseIdViews.put(R.id.toolbar, 1);
        sparseIdViews.put(R.id.text_start, 2);
        sparseIdViews.put(R.id.text_end, 3);
        sparseIdViews.put(R.id.ivQiehuan, 4);
        sparseIdViews.put(R.id.driveLayout, 5);
        sparseIdViews.put(R.id.busLayout, 6);
        sparseIdViews.put(R.id.walkLayout, 7);
    }

    public RouteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root plus the seven mapped views.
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

    private RouteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs and sets the flag to 0.
        invalidateAll();
    }

}
