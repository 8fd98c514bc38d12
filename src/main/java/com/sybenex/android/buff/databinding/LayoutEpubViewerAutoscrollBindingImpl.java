/*
 * Binds the epub viewer's autoscroll layout to typed view fields: a root ConstraintLayout plus
 * five CardView and AppCompatTextView pairs, with no expressions bound to data. The static table
 * gives each view with an id a slot in the array that mapBindings fills. The constructor casts
 * those slots into the superclass fields. The dirty-flag methods then run a rebind cycle that only
 * clears state, because nothing in this layout reads a variable.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutEpubViewerAutoscrollBindingImpl extends LayoutEpubViewerAutoscrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ten views with ids take slots 1 through 10, which is why the
        // constructor asks mapBindings for 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewer_autoscroll_X1_cardview, 1);
        sViewsWithIds.put(R.id.viewer_autoscroll_X1_textview, 2);
        sViewsWithIds.put(R.id.viewer_autoscroll_X1_5_cardview, 3);
        sViewsWithIds.put(R.id.viewer_autoscroll_X1_5_textview, 4);
        sViewsWithIds.put(R.id.viewer_autoscroll_X2_cardview, 5);
        sViewsWithIds.put(R.id.viewer_autoscroll_X2_textview, 6);
        sViewsWithIds.put(R.id.viewer_autoscroll_X2_5_cardview, 7);
        sViewsWithIds.put(R.id.viewer_autoscroll_X2_5_textview, 8);
        sViewsWithIds.put(R.id.viewer_autoscroll_X3_cardview, 9);
        sViewsWithIds.put(R.id.viewer_autoscroll_X3_textview, 10);
    }

    public LayoutEpubViewerAutoscrollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutEpubViewerAutoscrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The arguments are not in slot order (slots 3 and 4 come before 1
        // and 2), so each cast must stay paired with its own slot index when views are added or
        // moved.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (CardView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (CardView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (CardView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (CardView) bindings[9]
            , (AppCompatTextView) bindings[10]
            );
        // Clears the tag the root carried for view mapping; setRootTag then stores this binding on
        // the root view.
        this.viewerAutoscrollLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, used for a full invalidation; requestRebind then
                // schedules a pass of executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only resets the flags, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
