/*
 * Builds the default-layout binding by locating fifteen objects in the inflated tree and passing
 * them to the base-class fields, with null for the event, point and stamp groups. Its only dynamic
 * part is the included app bar binding, tracked through the bits of mDirtyFlags. invalidateAll
 * sets those bits, onFieldChange raises them and executeBindings clears them, each under this
 * object's lock. Every rebind pass here also runs the app bar binding's pending bindings.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivityFreeChargeListBindingImpl extends ActivityFreeChargeListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are fifteen slots: 0 holds the root, 1 holds the bf_base_appbar include (declared
    // under slot 0), and 2 through 14 hold the thirteen id'd views mapped below.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"bf_base_appbar"},
        new int[] {1},
        new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
    // Each view id maps to a slot in the bindings array, and the private constructor reads exactly
    // these indices, so the two must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.free_charge_list_top_imageview, 2);
    sViewsWithIds.put(R.id.free_charge_list_mission_title_textview, 3);
    sViewsWithIds.put(R.id.free_charge_list_free_charge_button, 4);
    sViewsWithIds.put(R.id.free_charge_list_divider1_view, 5);
    sViewsWithIds.put(R.id.free_charge_list_point_title_textview, 6);
    sViewsWithIds.put(R.id.free_charge_list_ok_cashbag_button, 7);
    sViewsWithIds.put(R.id.free_charge_list_divider2_view, 8);
    sViewsWithIds.put(R.id.free_charge_list_free_title_textview, 9);
    sViewsWithIds.put(R.id.free_charge_list_event_button, 10);
    sViewsWithIds.put(R.id.free_charge_list_divider3_view, 11);
    sViewsWithIds.put(R.id.free_charge_list_notice_linearlayout, 12);
    sViewsWithIds.put(R.id.free_charge_list_notice_title_textview, 13);
    sViewsWithIds.put(R.id.free_charge_list_notice_contents_linearlayout, 14);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityFreeChargeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root's tree and returns a fifteen-entry array; any slot whose view is not
    // found stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityFreeChargeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 counts the observed local fields: the app bar binding, handled as local field 0 in
    // onFieldChange. This variant maps no views for the event, point and stamp parameters, so
    // those receive null.
    super(bindingComponent, root, 1
        , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) null
        , (androidx.appcompat.widget.AppCompatTextView) null
        , (androidx.appcompat.widget.AppCompatImageView) null
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) null
        , (androidx.appcompat.widget.AppCompatTextView) null
        , (androidx.appcompat.widget.AppCompatImageView) null
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) null
        , (androidx.appcompat.widget.AppCompatTextView) null
        , (androidx.appcompat.widget.AppCompatImageView) null
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    // Makes this object the container of the app bar binding, so the app bar's rebind requests are
    // routed through this binding.
    setContainedBinding(this.freeChargeListAppbar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the root view carried from the layout, since view mapping is finished.
    this.mboundView0.setTag(null);
    // Stores this binding as a tag on root so it can be looked up later from that view.
    setRootTag(root);
    // Schedules the first bind. mDirtyFlags holds every bit set from its initializer at this
    // point, and invalidateAll resets it to 0x2.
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
   * Only a whole-object change sets bit 0x1 and returns true; a specific fieldId returns false and
   * causes no rebind from here.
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
