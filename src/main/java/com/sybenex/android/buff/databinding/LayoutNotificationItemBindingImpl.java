/*
 * Gives the notification item binding its concrete form: it finds the item's views by id, hands
 * them to the superclass, and keeps the root layout privately. The dirty flag is shared by
 * invalidateAll, hasPendingBindings and executeBindings under the binding's own lock. Because
 * there are no variables or watched fields, a rebind has nothing to write into the views and only
 * clears the flag.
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

import com.sybenex.android.buff.R;

public class LayoutNotificationItemBindingImpl extends LayoutNotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 5 go to the five named views; index 0 is the root.
        sViewsWithIds.put(R.id.notificationItemLayout, 1);
        sViewsWithIds.put(R.id.notificationImageView, 2);
        sViewsWithIds.put(R.id.notificationTitleTextView, 3);
        sViewsWithIds.put(R.id.notificationDescriptionTextView, 4);
        sViewsWithIds.put(R.id.notificationDateTimeTextView, 5);
    }
    /**
     * The root layout has no public field in the superclass, so it is kept here.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutNotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 6 entries, one for the root and five for the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutNotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes date-time, description, image, item layout and title in that order,
        // so the indexes come out as 5, 4, 2, 1 and 3, matching the table above.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's view tag after the bindings have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value with a single dirty bit, and requestRebind then
            // schedules executeBindings.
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
        // Accepts any variable id and value, stores nothing, and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
