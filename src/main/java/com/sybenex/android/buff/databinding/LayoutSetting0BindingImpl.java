/*
 * Binds the views of LayoutSetting0Binding in a single pass over the inflated tree and tracks one
 * dirty flag, since the layout binds no variables. mapBindings places the root in slot 0 and each
 * mapped id in its slot from sViewsWithIds, and the private constructor passes those slots to the
 * superclass in field order. The remaining overrides only set, test or clear mDirtyFlags.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutSetting0BindingImpl extends LayoutSetting0Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The root is not in this map and takes slot 0; for example R.id.layout0Swch maps to 3, which
    // the constructor casts to Switch.
    sViewsWithIds.put(R.id.layout0TitleTv, 1);
    sViewsWithIds.put(R.id.layout0SubTitleTv, 2);
    sViewsWithIds.put(R.id.layout0Swch, 3);
    sViewsWithIds.put(R.id.layout0FakeView, 4);
    sViewsWithIds.put(R.id.layout0DevicePuhsOnOffLayout, 5);
    sViewsWithIds.put(R.id.layout0TextView, 6);
    sViewsWithIds.put(R.id.layout0DevicePushGo, 7);
  }

  public LayoutSetting0BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 8 counts the seven mapped ids in slots 1 to 7 plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LayoutSetting0BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.view.View) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.Switch) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // The root is layout0MainLayout, so its mapping tag is cleared through the field, and
    // setRootTag then links this binding to the root view.
    this.layout0MainLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind; hasPendingBindings stays true until
    // executeBindings clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No variables exist here, so every call returns true whatever id is passed.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply, so a rebind only resets the flag to zero.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
