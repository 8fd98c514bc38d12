/*
 * Concrete binding for activity_recomment that finds its views once and keeps the included app
 * bar's binding in step with its own. Static tables give each view id a slot in a nine-entry array
 * that mapBindings fills. The constructor casts the slots into the base fields, links the app-bar
 * binding and calls invalidateAll to schedule the first pass. mDirtyFlags records pending work
 * under this object's lock: invalidateAll sets bit 1 and onChangeRecommentAppbar sets bit 0.
 * executeBindings clears both bits and only forwards to the app-bar binding, since nothing else is
 * bound here.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivityRecommentBindingImpl extends ActivityRecommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 holds an include of bf_base_appbar, and that include's binding lands
        // in slot 2, which the constructor casts to BfBaseAppbarBinding.
        sIncludes.setIncludes(1, 
            new String[] {"bf_base_appbar"},
            new int[] {2},
            new int[] {R.layout.bf_base_appbar});
        // Slot 0 is the root, and slots 1 and 2 come from the include table; views found by id
        // fill slots 3 to 8, so the recycler view, for example, goes to bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recomment_recyclerview, 3);
        sViewsWithIds.put(R.id.recomment_input_layout_constraintlayout, 4);
        sViewsWithIds.put(R.id.recomment_input_edittext, 5);
        sViewsWithIds.put(R.id.recomment_input_length_textview, 6);
        sViewsWithIds.put(R.id.recomment_input_default_text_button, 7);
        sViewsWithIds.put(R.id.recomment_input_submit_button, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRecommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRecommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor's parameter order, for example
        // bindings[7] is the default-text button and bindings[1] is the main layout; the 1 is the
        // count of observed fields.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.recommentAppbar);
        this.recommentMainLayoutConstraintlayout.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns it
        // instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the app bar as well leaves both bindings pending, and hasPendingBindings
        // checks each of them in turn.
        recommentAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recommentAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, stores nothing and reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recommentAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the app-bar binding, is handled; any other id returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeRecommentAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecommentAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding RecommentAppbar, int fieldId) {
        // 0 is the "all fields" id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work, so a change that arrives while the
            // app bar rebinds sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(recommentAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recommentAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
