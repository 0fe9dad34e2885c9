/*
 * Maps a screen of a header and a column of CardView options onto FragmentWoBinding, with no data
 * variables. mapBindings walks the inflated root into an 18-slot array, using the static table to
 * place 17 id-tagged views after the root. The private constructor passes those slots to the
 * superclass in its parameter order, clears the root tag, registers the binding on the root and
 * requests a rebind. dirtyFlags, guarded by the instance lock, only records whether that rebind is
 * still pending.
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

public class FragmentWoBindingImpl extends FragmentWoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives every id a distinct slot from 1 to 17; reusing a number would put two views in one
     * slot.
     */
    @Nullable
    private static final SparseIntArray sparseIdViews = new SparseIntArray();
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sparseIdViews.put(R.id.top, 1);
        sparseIdViews.put(R.id.ivBack, 2);
        sparseIdViews.put(R.id.tvTitle, 3);
        sparseIdViews.put(R.id.llHeadContainer, 4);
        sparseIdViews.put(R.id.tvWoState, 5);
        sparseIdViews.put(R.id.tvName, 6);
        sparseIdViews.put(R.id.tvUserType, 7);
        sparseIdViews.put(R.id.card_wo_option, 8);
        sparseIdViews.put(R.id.card_wo_privacy, 9);
        sparseIdViews.put(R.id.cardWoAgreement, 10);
        sparseIdViews.put(R.id.cardWoAbout, 11);
        sparseIdViews.put(R.id.cardWoVip, 12);
        sparseIdViews.put(R.id.cardWoShare, 13);
        sparseIdViews.put(R.id.cardWoLogin, 14);
        sparseIdViews.put(R.id.tvLoginText, 15);
        sparseIdViews.put(R.id.cardWoLogout, 16);
        sparseIdViews.put(R.id.adLinearLayout, 17);
    }

    public FragmentWoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 18 is the root in slot 0 plus the seventeen ids in slots 1 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includedLayouts, sparseIdViews));
    }

    /**
     * No expressions are evaluated, so a pass just resets the flag to 0, which makes
     * hasPendingBindings return false afterwards.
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

    /**
     * Sets the flag to 1 inside the lock but calls requestRebind outside it, so scheduling does
     * not run while the lock is held.
     */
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
        // Returns true for any id and keeps nothing.
        return true;
    }

    private FragmentWoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: adLinearLayout is
        // bindings[17], cardWoAbout bindings[11] and cardWoAgreement bindings[10], matching the
        // numbers in the static block.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
