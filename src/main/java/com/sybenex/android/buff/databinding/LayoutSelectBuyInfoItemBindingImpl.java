/*
 * Binds one list-item layout to typed view fields: rental, purchase and use sections, coin and
 * ticket counts, and episode selection and sorting controls. It holds no data variables. The
 * static table gives each view id a slot. The public constructor has mapBindings fill a 39-slot
 * array from the inflated tree, and the private constructor casts those slots into the superclass
 * fields. A dirty-flag word, guarded by this object's lock, records pending work: invalidateAll
 * sets it and executeBindings clears it without touching any view.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutSelectBuyInfoItemBindingImpl extends LayoutSelectBuyInfoItemBinding {

    /**
     * No included layouts are declared, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot its view lands in, and slot 0 is left for the root.
        // Indices must stay unique and below the 39 passed to mapBindings. Adding a view therefore
        // needs a new index, a higher count and a matching cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectBuyInfoGroup, 1);
        sViewsWithIds.put(R.id.selectRentalInfoLayout, 2);
        sViewsWithIds.put(R.id.selectRentalInfoMainLayout, 3);
        sViewsWithIds.put(R.id.selectRentalInfoStartTextView, 4);
        sViewsWithIds.put(R.id.selectRentalInfoTitleTextView, 5);
        sViewsWithIds.put(R.id.selectRentalInfoEndTextView, 6);
        sViewsWithIds.put(R.id.selectRentalInfoButton, 7);
        sViewsWithIds.put(R.id.selectRentalInfoButtonImageView, 8);
        sViewsWithIds.put(R.id.selectRentalInfoSubLayout, 9);
        sViewsWithIds.put(R.id.selectRentalInfoDescriptionTextView, 10);
        sViewsWithIds.put(R.id.selectBuyInfoLayout, 11);
        sViewsWithIds.put(R.id.selectBuyInfoMainLayout, 12);
        sViewsWithIds.put(R.id.selectBuyInfoStartTextView, 13);
        sViewsWithIds.put(R.id.selectBuyInfoTitleTextView, 14);
        sViewsWithIds.put(R.id.selectBuyInfoEndTextView, 15);
        sViewsWithIds.put(R.id.selectBuyInfoButton, 16);
        sViewsWithIds.put(R.id.selectBuyInfoButtonImageView, 17);
        sViewsWithIds.put(R.id.selectBuyInfoSubLayout, 18);
        sViewsWithIds.put(R.id.selectBuyInfoDescriptionTextView, 19);
        sViewsWithIds.put(R.id.selectUseInfoLayout, 20);
        sViewsWithIds.put(R.id.selectUseInfoMainLayout, 21);
        sViewsWithIds.put(R.id.selectUseInfoButton, 22);
        sViewsWithIds.put(R.id.selectUseInfoButtonImageView, 23);
        sViewsWithIds.put(R.id.selectUseInfoSubLayout, 24);
        sViewsWithIds.put(R.id.subscribeTicketCountLayout, 25);
        sViewsWithIds.put(R.id.subscribeTicketCountTextView, 26);
        sViewsWithIds.put(R.id.coinLabel, 27);
        sViewsWithIds.put(R.id.coinChargeButton, 28);
        sViewsWithIds.put(R.id.usedCoinValueTextView, 29);
        sViewsWithIds.put(R.id.selectListHeaderLayout, 30);
        sViewsWithIds.put(R.id.select_buy_info_item_checkbox_layout_constraintlayout, 31);
        sViewsWithIds.put(R.id.select_buy_info_item_checkbox_imageview, 32);
        sViewsWithIds.put(R.id.select_buy_info_item_series_count_textview, 33);
        sViewsWithIds.put(R.id.select_buy_info_item_using_episode_hide_switch, 34);
        sViewsWithIds.put(R.id.select_buy_info_item_using_episode_hide_switch_label_textview, 35);
        sViewsWithIds.put(R.id.select_buy_info_item_episode_sort_type_layout_constraintlayout, 36);
        sViewsWithIds.put(R.id.select_buy_info_item_episode_sorting_button_icon_imageview, 37);
        sViewsWithIds.put(R.id.select_buy_info_item_episode_sorting_button_textview, 38);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 and kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutSelectBuyInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 39 covers the root in slot 0 plus the 38 id-mapped views in slots 1 to 38. Any
        // view without an entry in sViewsWithIds is not captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private LayoutSelectBuyInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @Nullable Object[] bindings) {
        // The casts are passed by position and must follow the superclass constructor's parameter
        // order. If a slot holds a view of another type, construction throws ClassCastException.
        // The leading 0 declares no observable fields to watch.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // This removes the plain tag the inflated root carried. setRootTag then records this
        // binding on the root, so a later bind lookup on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so one binding pass is scheduled even
        // though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever bits are set with the single bit this layout uses. The
                // requestRebind call below then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers in invalidateAll and executeBindings, so a read never sees
        // a half-finished update from another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so nothing is stored, and true comes back for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no values to push into views, so a pass only clears the flags. After it,
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
