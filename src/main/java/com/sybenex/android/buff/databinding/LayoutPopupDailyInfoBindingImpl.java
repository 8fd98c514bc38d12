/*
 * Concrete binding that finds the title, a LinearLayout container and fourteen text views in one
 * pass, and passes them to the generated superclass. The public constructor builds the view array
 * with mapBindings using the static id table, and the private one casts each slot and forwards it.
 * Its only state is a dirty flag. The class has no variables or observed fields, so a rebind
 * clears that flag and writes nothing to any view.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

@SuppressWarnings("unchecked")
public class LayoutPopupDailyInfoBindingImpl extends LayoutPopupDailyInfoBinding {

    /**
     * Null, so mapBindings resolves no included-layout bindings for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root and is not
     * listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slots 1 to 16 are given out here, and with the root at 0 they fill exactly the 17
        // entries requested in the public constructor. Adding a view means adding an entry and
        // raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dailyInfoTitle, 1);
        sViewsWithIds.put(R.id.dailyInfoLayout, 2);
        sViewsWithIds.put(R.id.CoinPartyT1No, 3);
        sViewsWithIds.put(R.id.CoinPartyT1Content, 4);
        sViewsWithIds.put(R.id.CoinPartyT2No, 5);
        sViewsWithIds.put(R.id.CoinPartyT2Content, 6);
        sViewsWithIds.put(R.id.CoinPartyT3No, 7);
        sViewsWithIds.put(R.id.CoinPartyT3Content, 8);
        sViewsWithIds.put(R.id.CoinPartyT4No, 9);
        sViewsWithIds.put(R.id.CoinPartyT4Content, 10);
        sViewsWithIds.put(R.id.CoinPartyT5No, 11);
        sViewsWithIds.put(R.id.CoinPartyT5Content, 12);
        sViewsWithIds.put(R.id.CoinPartyT6No, 13);
        sViewsWithIds.put(R.id.CoinPartyT6Content, 14);
        sViewsWithIds.put(R.id.CoinPartyT7No, 15);
        sViewsWithIds.put(R.id.CoinPartyT7Content, 16);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Scans the inflated tree once through mapBindings into a 17-slot array keyed by the id table
     * above, then delegates to the private constructor.
     */
    public LayoutPopupDailyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order. For each row the Content
     * view (slot 4 for T1) goes before the No view (slot 3), and the layout and title (slots 2 and
     * 1) come last. The 0 tells the base class there are no observable fields.
     */
    private LayoutPopupDailyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapBindings has run.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    /**
     * The flag starts as all ones and becomes 0x1 here, then requestRebind schedules
     * executeBindings. The lock keeps this write in step with hasPendingBindings and
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id and value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * False in every case, because with zero local fields nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag to 0, which makes hasPendingBindings return false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
