/*
 * Binds activity_my_history_ticket with 11 slots. Two static tables tell mapBindings where each
 * view goes: slot 0 is the root, slot 1 holds the included app bar binding, and slots 2 to 10 hold
 * the views that have ids. The layout declares no variables, so mDirtyFlags is the only state. Bit
 * 0x1 is set when the app bar reports a change, and bit 0x2 is set by invalidateAll. Rebinding
 * clears the flags and runs pending work on the app bar binding, and lifecycle owners are passed
 * on to it as well.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivityMyHistoryTicketBindingImpl extends ActivityMyHistoryTicketBinding {

  /**
   * Sized 11 to match mapBindings. setIncludes(0, ...) records that the root at index 0 contains
   * an include of bf_base_appbar whose binding goes into slot 1.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
        new String[] {"bf_base_appbar"},
        new int[] {1},
        new int[] {R.layout.bf_base_appbar});
    // Maps each view id to its slot, and every slot must match the bindings[] index cast in the
    // private constructor. For example, my_ticket_history_usable_title_textview maps to 4, and
    // bindings[4] is cast to AppCompatTextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.my_ticket_history_tab_layout_constraintlayout, 2);
    sViewsWithIds.put(R.id.my_ticket_history_usable_tab_constraintlayout, 3);
    sViewsWithIds.put(R.id.my_ticket_history_usable_title_textview, 4);
    sViewsWithIds.put(R.id.my_ticket_history_usable_underline_view, 5);
    sViewsWithIds.put(R.id.my_ticket_history_used_tab_constraintlayout, 6);
    sViewsWithIds.put(R.id.my_ticket_history_used_title_textview, 7);
    sViewsWithIds.put(R.id.my_ticket_history_used_underline_view, 8);
    sViewsWithIds.put(R.id.my_ticket_history_tab_layout_divider_view, 9);
    sViewsWithIds.put(R.id.my_ticket_history_container_framelayout, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityMyHistoryTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns an 11-element array filled according to
    // sIncludes and sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityMyHistoryTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed local fields; the app bar binding is local field 0, as
    // onFieldChange expects.
    super(bindingComponent, root, 1
      , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
      , (android.widget.FrameLayout) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.view.View) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (android.view.View) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (android.view.View) bindings[8]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping; setRootTag below then stores this binding on root so a
    // later bind on the same view can find it.
    this.mboundView0.setTag(null);
    // Links the app bar binding to this one as its container, so rebind requests from it are
    // routed through this binding.
    setContainedBinding(this.myTicketHistoryBaseAppbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2 (flag 1) rather than OR-ing it in, which drops a pending 0x1. The app bar is
        // invalidated on the next line anyway.
        mDirtyFlags = 0x2L;
    }
    myTicketHistoryBaseAppbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero flag means work is pending; otherwise the answer comes from the nested app
        // bar binding.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (myTicketHistoryBaseAppbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every id and stores nothing, since this layout has no variables to set.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    myTicketHistoryBaseAppbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the app bar binding, is observed; any other id returns false and
    // requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeMyTicketHistoryBaseAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMyTicketHistoryBaseAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding MyTicketHistoryBaseAppbar, int fieldId) {
    // field id 0 stands for a change of any property
    if (fieldId == 0) {
      synchronized(this) {
          // Marks flag 0x1 under the same lock that executeBindings uses to clear the flags.
          // Returning true tells the base class a rebind is needed.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are reset under the lock before any work is done. This layout has nothing of its own
      // to bind, so only the nested app bar's pending bindings are executed.
      mDirtyFlags = 0;
    }
    executeBindingsOn(myTicketHistoryBaseAppbar);
  }
  /* flag mapping
      flag 0 (0x1L): myTicketHistoryBaseAppbar
      flag 1 (0x2L): null
    flag mapping end*/
}
