/*
 * Binds the main screen layout to its views. The layout has no variables and no includes, so no
 * fields are observed and there is nothing to compute. One mapBindings pass fills thirteen slots,
 * the root plus twelve views with ids, and the private constructor hands slots 1 to 12 to
 * ActivityMainBinding. A single dirty bit is set by invalidateAll, reported by hasPendingBindings
 * and cleared by executeBindings.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included in activity_main, so this stays null.
        sIncludes = null;
        // Slots 1 to 12 in constructor order: the frame layout, then home, the loading layout,
        // more, my, notice and search. Each tab takes two consecutive slots, its ConstraintLayout
        // first and its image view second.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_container_framelayout, 1);
        sViewsWithIds.put(R.id.main_container_home_tab_layout_constraintlayout, 2);
        sViewsWithIds.put(R.id.main_container_home_tab_layout_imageview, 3);
        sViewsWithIds.put(R.id.main_container_loading_lottie_view_layout, 4);
        sViewsWithIds.put(R.id.main_container_more_tab_layout_constraintlayout, 5);
        sViewsWithIds.put(R.id.main_container_more_tab_layout_imageview, 6);
        sViewsWithIds.put(R.id.main_container_my_tab_layout_constraintlayout, 7);
        sViewsWithIds.put(R.id.main_container_my_tab_layout_imageview, 8);
        sViewsWithIds.put(R.id.main_container_notice_tab_layout_constraintlayout, 9);
        sViewsWithIds.put(R.id.main_container_notice_tab_layout_imageview, 10);
        sViewsWithIds.put(R.id.main_container_search_tab_layout_constraintlayout, 11);
        sViewsWithIds.put(R.id.main_container_search_tab_layout_imageview, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root in 0 and the twelve mapped views in 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            );
        // The root is stored privately, since the parent class has no root field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings matched; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1, overwriting its all-ones initial value, and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one flag bit, so assignment and OR give the same result.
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
        // With no child bindings, only this binding's own flag matters.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and every variableId is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does, because no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
