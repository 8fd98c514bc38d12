/*
 * Builds the binding for the my-read screen. A static table gives 12 view ids and one included
 * app-bar layout fixed slots in a 14-element array; mapBindings fills that array, and the private
 * constructor hands it to the superclass fields. There are no variables, so the binding work
 * consists of forwarding invalidation, lifecycle and rebinds to the included app-bar binding. Bit
 * 0x1 of mDirtyFlags records a change reported by that child through onFieldChange, bit 0x2
 * records invalidateAll, and executeBindings clears both before running the child's bindings.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class ActivityMyReadBindingImpl extends ActivityMyReadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 14 slots: 0 for the root, 1 for the include, and 2 through 13 for the
        // id-mapped views. The same count is passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {R.layout.bf_base_appbar});
        // The constructor's casts read these slot numbers back, so changing a slot here requires
        // updating the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_read_control_layout_constraintlayout, 2);
        sViewsWithIds.put(R.id.my_read_content_type_button_textview, 3);
        sViewsWithIds.put(R.id.my_read_modify_button, 4);
        sViewsWithIds.put(R.id.my_read_series_recyclerview, 5);
        sViewsWithIds.put(R.id.my_read_remove_constraintlayout, 6);
        sViewsWithIds.put(R.id.my_read_remove_button, 7);
        sViewsWithIds.put(R.id.my_read_empty_layout_linearlayout, 8);
        sViewsWithIds.put(R.id.my_read_dropdown_layout_background_constraintlayout, 9);
        sViewsWithIds.put(R.id.my_read_dropdown_layout_linearlayout, 10);
        sViewsWithIds.put(R.id.my_read_dropdown_text_all_textview, 11);
        sViewsWithIds.put(R.id.my_read_dropdown_text_webtoon_textview, 12);
        sViewsWithIds.put(R.id.my_read_dropdown_text_novel_textview, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyReadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMyReadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, the app-bar binding at id 0. The arguments
        // follow the superclass parameter order, not slot order (slot 3 comes before slot 2), so
        // each cast must match its field type.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Slot 0 is the root ConstraintLayout, and its tag is cleared once mapping has used it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the child makes its change notifications arrive at onFieldChange with local
        // field id 0.
        setContainedBinding(this.myReadBaseAppbar);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Sets dirty bit 0x2 in place of the all-ones starting value and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes its views rebind on the same pass.
        myReadBaseAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when a bit is set here or when the child has pending work of its
        // own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myReadBaseAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Also gives the child the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        myReadBaseAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is kept and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids that are not registered fall through to false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMyReadBaseAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyReadBaseAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding MyReadBaseAppbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to schedule a rebind; any other id changes
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass binds no expressions of its own; it resets the flags and then runs the child's
        // pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(myReadBaseAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myReadBaseAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
