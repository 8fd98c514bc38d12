/*
 * Builds the xlarge-layout binding by finding twenty objects in the inflated tree and forwarding
 * them to the base-class fields. Null is passed for the third divider and for the free, mission
 * and point title views. The included app bar binding is the only dynamic part, and its dirty
 * state lives in mDirtyFlags. invalidateAll sets that state, onFieldChange raises it and
 * executeBindings resets it, each while holding this object's lock. Every rebind pass ends by
 * running the app bar binding's pending bindings.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivityFreeChargeListBindingXlargeImpl extends ActivityFreeChargeListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has twenty slots: slot 0 is the root, slot 1 is the bf_base_appbar include
    // registered under slot 0, and slots 2 to 19 are the eighteen id'd views put below.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(0, 
        new String[] {"bf_base_appbar"},
        new int[] {1},
        new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
    // Each id here is paired with the bindings index that the private constructor later casts, so
    // both places have to stay in step.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.free_charge_list_top_imageview, 2);
    sViewsWithIds.put(R.id.free_charge_list_stamp_constraintlayout, 3);
    sViewsWithIds.put(R.id.free_charge_list_stamp_icon_imageview, 4);
    sViewsWithIds.put(R.id.free_charge_list_stamp_contents_textview, 5);
    sViewsWithIds.put(R.id.free_charge_list_free_charge_button, 6);
    sViewsWithIds.put(R.id.free_charge_list_divider1_view, 7);
    sViewsWithIds.put(R.id.free_charge_list_point_constraintlayout, 8);
    sViewsWithIds.put(R.id.free_charge_list_point_icon_imageview, 9);
    sViewsWithIds.put(R.id.free_charge_list_point_contents_textview, 10);
    sViewsWithIds.put(R.id.free_charge_list_ok_cashbag_button, 11);
    sViewsWithIds.put(R.id.free_charge_list_divider2_view, 12);
    sViewsWithIds.put(R.id.free_charge_list_event_constraintlayout, 13);
    sViewsWithIds.put(R.id.free_charge_list_event_icon_imageview, 14);
    sViewsWithIds.put(R.id.free_charge_list_event_contents_textview, 15);
    sViewsWithIds.put(R.id.free_charge_list_event_button, 16);
    sViewsWithIds.put(R.id.free_charge_list_notice_linearlayout, 17);
    sViewsWithIds.put(R.id.free_charge_list_notice_title_textview, 18);
    sViewsWithIds.put(R.id.free_charge_list_notice_contents_linearlayout, 19);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityFreeChargeListBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root's view tree and yields a twenty-entry array, where slots for views it
    // cannot find stay null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityFreeChargeListBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 1 declares one observed local field, the app bar binding at local field 0. Nulls
    // stand in for the third divider and the free, mission and point titles, which this variant
    // does not map.
    super(bindingComponent, root, 1
        , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[12]
        , (android.view.View) null
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) null
        , (androidx.appcompat.widget.AppCompatTextView) null
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) null
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    // Makes this binding the container of the app bar, so the include's rebind requests are routed
    // through here.
    setContainedBinding(this.freeChargeListAppbar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the tag the root view had in the layout once mapping has finished.
    this.mboundView0.setTag(null);
    // Tags root with this binding so later lookups from that view can find it.
    setRootTag(root);
    // Starts the first bind. mDirtyFlags begins with every bit set by its initializer, and
    // invalidateAll sets it to 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    freeChargeListAppbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (freeChargeListAppbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    freeChargeListAppbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFreeChargeListAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
    }
    return false;
  }
  /**
   * A whole-object change sets bit 0x1 and returns true to request a rebind; a change to one
   * specific fieldId returns false.
   */
  private boolean onChangeFreeChargeListAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding FreeChargeListAppbar, int fieldId) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(freeChargeListAppbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): freeChargeListAppbar
      flag 1 (0x2L): null
    flag mapping end*/
}
