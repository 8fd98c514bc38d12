/*
 * Binds the viewer setting bottom sheet. Static tables put the root at slot 0, the included header
 * layout at slot 1 and the recycler view at slot 2, and mapBindings fills the three-slot array
 * before the constructor passes it to the superclass. The header binding is registered as local
 * field 0, so its change notices reach onFieldChange and set dirty bit 0x1, while invalidateAll
 * sets bit 0x2. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on the header binding, which keeps its own flags.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomFragmentViewerSettingBindingImpl extends BottomFragmentViewerSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots, matching the array size mapBindings is given.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The header include sits inside the slot 0 view and fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"bottom_fragment_viewer_setting_header_title_item"},
            new int[] {1},
            new int[] {com.sybenex.android.buff.R.layout.bottom_fragment_viewer_setting_header_title_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view needs an id entry here; slots 0 and 1 come from the root and the
        // include table.
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_setting_bottom_sheet_dialog_recyclerview, 2);
    }

    public BottomFragmentViewerSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BottomFragmentViewerSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the header include, with id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.sybenex.android.buff.databinding.BottomFragmentViewerSettingHeaderTitleItemBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the root's tag; setRootTag then records this binding on root.
        this.viewerSettingBottomSheetDialogConstraintLayout.setTag(null);
        // Registers the header as local field 0, which routes its notices to onFieldChange.
        setContainedBinding(this.viewerSettingBottomSheetDialogHeaderTitleInclude);
        setRootTag(root);
        // Sets the flags to 0x2, invalidates the header as well and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks this layout for a full pass; the header's flags are reset by its own
                // invalidateAll on the next line.
                mDirtyFlags = 0x2L;
        }
        viewerSettingBottomSheetDialogHeaderTitleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work also counts, since executeBindings runs it.
        if (viewerSettingBottomSheetDialogHeaderTitleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the header binding uses the same one.
        viewerSettingBottomSheetDialogHeaderTitleInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewerSettingBottomSheetDialogHeaderTitleInclude((com.sybenex.android.buff.databinding.BottomFragmentViewerSettingHeaderTitleItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewerSettingBottomSheetDialogHeaderTitleInclude(com.sybenex.android.buff.databinding.BottomFragmentViewerSettingHeaderTitleItemBinding ViewerSettingBottomSheetDialogHeaderTitleInclude, int fieldId) {
        // For fieldId 0, sets bit 0x1 and returns true to ask for a rebind; for example, flags of
        // 0 become 0x1. Other ids return false and change nothing.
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
        synchronized(this) {
            // Flags are zeroed under the lock before the header runs, so a notice that arrives
            // meanwhile sets a new bit instead of being cleared.
            mDirtyFlags = 0;
        }
        // Running the header's pending bindings is the only work in this pass.
        executeBindingsOn(viewerSettingBottomSheetDialogHeaderTitleInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewerSettingBottomSheetDialogHeaderTitleInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
