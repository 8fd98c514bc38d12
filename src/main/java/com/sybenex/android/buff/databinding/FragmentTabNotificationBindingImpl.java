/*
 * Binds the notification tab layout's views to typed fields and passes refresh work on to the
 * embedded app bar binding. The static tables tell mapBindings which slot of a nine-element array
 * each id-tagged view and the included app bar land in, and the private constructor casts those
 * slots into the superclass fields. Pending work is tracked in mDirtyFlags: bit 0x1 is set when
 * the app bar binding reports a whole-object change, bit 0x2 by invalidateAll, and executeBindings
 * clears both before rebinding the app bar. The layout declares no variables of its own, so the
 * app bar is the only thing ever rebound.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public class FragmentTabNotificationBindingImpl extends FragmentTabNotificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the count passed to mapBindings: the root at 0, the included app bar at
        // 1 and seven id-tagged views at 2 through 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // For the view in slot 0, the child tagged bf_base_appbar is bound as the bf_base_appbar
        // layout and its binding object is stored at index 1, which the constructor casts to
        // BfBaseAppbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        // Maps each view id to its index in the bindings array; an index changed here without the
        // matching cast in the private constructor would give a field the wrong view or fail the
        // cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.notification_tab_main_recyclerview, 2);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.notification_tab_main_empty_layout_constraintlayout, 3);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.notification_tab_main_empty_error_icon_imageview, 4);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.notification_tab_main_empty_error_text_textview, 5);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.notification_tab_main_device_off_layout_constraintlayout, 6);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.notification_tab_main_device_off_text_textview, 7);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.notification_tab_main_device_off_setting_button_textview, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTabNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 9-element array; that length
        // must cover the highest index used in both tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTabNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here only the app bar binding, whose
        // changes reach onFieldChange as localFieldId 0; the views follow the superclass parameter
        // order, not index order, so index 6 comes second.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the app bar binding to this one so its updates run as part of this binding's
        // passes.
        setContainedBinding(this.notificationTabMainAppbar);
        setRootTag(root);
        // Marks everything dirty so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bit; executeBindings reads no
                // bits, so the flags only need to be non-zero for hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        // The app bar is invalidated too so its own views refresh in the same pass.
        notificationTabMainAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock because the app bar keeps its own pending state.
        if (notificationTabMainAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every id is reported as handled and the value is
        // ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        notificationTabMainAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, the app bar binding; any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationTabMainAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotificationTabMainAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding NotificationTabMainAppbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind; a single
        // property change returns false.
        if (fieldId == com.sybenex.android.buff.BR._all) {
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
            // Flags are cleared before the app bar runs, so a change that arrives during that call
            // sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the app bar's pending bindings now, within this same pass.
        executeBindingsOn(notificationTabMainAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notificationTabMainAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
