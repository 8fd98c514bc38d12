/*
 * Concrete binding for layout_my_coin_history_item. It collects the layout's views into an array,
 * passes them to the abstract parent in parameter order, and keeps a dirty flag that the data
 * binding runtime checks. The public constructor maps the view tree; the private one assigns the
 * fields, tags the root and requests a first rebind. The layout has no variables or observable
 * fields, so setVariable, onFieldChange and executeBindings never touch a view. executeBindings
 * only clears the flag.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutMyCoinHistoryItemBindingImpl extends LayoutMyCoinHistoryItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the listed ids take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myHistoryItemTitleLayout, 1);
        sViewsWithIds.put(R.id.myHistoryItemTitle, 2);
        sViewsWithIds.put(R.id.myHistoryItemSubTitle, 3);
        sViewsWithIds.put(R.id.myHistoryItemDateLayout, 4);
        sViewsWithIds.put(R.id.myHistoryItemDate, 5);
        sViewsWithIds.put(R.id.myHistoryItemDateDivider, 6);
        sViewsWithIds.put(R.id.myHistoryItemSelectivePurchase, 7);
        sViewsWithIds.put(R.id.my_coin_history_usable_purchase_type, 8);
        sViewsWithIds.put(R.id.my_coin_history_select_buy_arrow_imageview, 9);
        sViewsWithIds.put(R.id.myHistoryItemInfo, 10);
        sViewsWithIds.put(R.id.myHistoryDailyInfoLayout, 11);
        sViewsWithIds.put(R.id.myHistoryDailyInfoImage, 12);
        sViewsWithIds.put(R.id.myHistoryDailyInfoText, 13);
        sViewsWithIds.put(R.id.myHistoryItemSubInfo, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMyCoinHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills 15 slots: the root plus the 14 ids in
        // sViewsWithIds. sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutMyCoinHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order. For example, the first
        // parameter, the select-buy arrow image, reads bindings[9] because its id was put at 9.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapping is done; setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding as dirty, so hasPendingBindings reports true until executeBindings
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked. The lock keeps this write and
                // the read in hasPendingBindings consistent across threads.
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
        // No variable id is stored or checked, and the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding step; after it, hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
