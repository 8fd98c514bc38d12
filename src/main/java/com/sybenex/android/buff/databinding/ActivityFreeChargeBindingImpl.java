/*
 * Implements the free charge binding, whose only dynamic part is the included app bar. mapBindings
 * fills 3 slots, and the constructor links the include as a contained binding. An app bar change
 * sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears the flags and runs the
 * include's bindings, since this layout has no expressions of its own.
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

public class ActivityFreeChargeBindingImpl extends ActivityFreeChargeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, slot 1 is the app bar include, and slot 2 is the linear layout found by
    // id.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits directly inside the root view in slot 0.
    sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {1},
            new int[] {R.layout.bf_base_appbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.free_charge_linearlayout, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityFreeChargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityFreeChargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single local field is observed slot 0, the app bar include, which is matched in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[1]
      , (android.widget.LinearLayout) bindings[2]
      );
    setContainedBinding(this.freeChargeAppbar);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 (0x2) marks a full invalidate. The include is invalidated separately because its
        // flags are its own.
        mDirtyFlags = 0x2L;
    }
    freeChargeAppbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (freeChargeAppbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is checked here: it reports true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    freeChargeAppbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFreeChargeAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFreeChargeAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding FreeChargeAppbar, int fieldId) {
    // Only fieldId 0 sets 0x1; any other id is reported as no change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being read, because no expression in this layout depends on
    // them.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(freeChargeAppbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): freeChargeAppbar
      flag 1 (0x2L): null
    flag mapping end*/
}
