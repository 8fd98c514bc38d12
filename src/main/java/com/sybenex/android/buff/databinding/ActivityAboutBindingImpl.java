/*
 * Builds the activity_about binding by walking the inflated tree once and filling the parent's
 * view fields from a slot array. It tracks pending work in a bit mask. The static tables tell
 * mapBindings where each view goes: slot 0 is the root ConstraintLayout, slot 1 is the included
 * app bar binding, and slots 2 to 12 are the views found by id. The app bar binding is the only
 * observed object. Its change notices set flag 0x1, invalidateAll sets flag 0x2, and
 * executeBindings clears the mask and forwards to the app bar. Every read and write of mDirtyFlags
 * happens under the instance lock.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.BR;
import com.sybenex.android.buff.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root, one include and eleven id-mapped views. This count must match
        // the 13 passed to mapBindings and cover the highest index, 12, that the constructor
        // reads.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include sits inside the view at slot 0. Its binding is created from bf_base_appbar
        // and placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {R.layout.bf_base_appbar});
        // Maps each view id to its slot. The constructor casts bindings[2] through bindings[12]
        // according to this table, so a changed index here must also change there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about0_imageview, 2);
        sViewsWithIds.put(R.id.about1_imageview, 3);
        sViewsWithIds.put(R.id.about2_imageview, 4);
        sViewsWithIds.put(R.id.about3_imageview, 5);
        sViewsWithIds.put(R.id.about4_imageview, 6);
        sViewsWithIds.put(R.id.about5_imageview, 7);
        sViewsWithIds.put(R.id.about6_imageview, 8);
        sViewsWithIds.put(R.id.about7_imageview, 9);
        sViewsWithIds.put(R.id.about8_imageview, 10);
        sViewsWithIds.put(R.id.about_today_ticket_button_view, 11);
        sViewsWithIds.put(R.id.about_wait_free_button_view, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled slot array, and the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observer slot, id 0, for the app bar. The
        // arguments must follow the parent constructor's parameter order, which is why bindings[1]
        // comes after the nine image views.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        // Registers the app bar as a child binding, so its changes arrive in onFieldChange with
        // local field id 0.
        setContainedBinding(this.aboutAppbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on the root so it can be
        // looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones mask becomes just flag 1 (0x2).
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, because executeBindings only forwards work
        // to it.
        aboutAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar also counts as pending here.
        if (aboutAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variable id as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner.
        aboutAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the app bar, is observed. Any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAboutAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAboutAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding AboutAppbar, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1, and changes to single properties are
        // ignored. Returning true makes the library schedule a rebind.
        if (fieldId == BR._all) {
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
            // The mask is cleared before the work runs, so a change that arrives during execution
            // sets it again and is not lost.
            mDirtyFlags = 0;
        }
        // This method sets no view properties itself. Its only work is running the app bar's
        // pending bindings.
        executeBindingsOn(aboutAppbar);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aboutAppbar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
