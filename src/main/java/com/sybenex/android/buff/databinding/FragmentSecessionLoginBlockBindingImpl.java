/*
 * Builds the concrete binding for fragment_secession_login_block. Its static table assigns each
 * view id a slot in the array mapBindings fills. The private constructor casts those slots into
 * the base fields and marks the binding dirty. The flag methods report pending work until
 * executeBindings clears it, and executeBindings writes nothing to the views.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class FragmentSecessionLoginBlockBindingImpl extends FragmentSecessionLoginBlockBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids take slots 1 to 8 because slot 0 holds the root view, so the array has 9 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.secession_login_block_close_button_constraintlayout, 1);
    sViewsWithIds.put(R.id.secession_login_block_warning_imageview, 2);
    sViewsWithIds.put(R.id.secession_login_block_contents_textview, 3);
    sViewsWithIds.put(R.id.secession_login_block_sub_contents_textview, 4);
    sViewsWithIds.put(R.id.secession_login_block_divider_view, 5);
    sViewsWithIds.put(R.id.secession_login_block_another_account_textview, 6);
    sViewsWithIds.put(R.id.secession_login_block_another_account_link_textview, 7);
    sViewsWithIds.put(R.id.secession_login_block_cancel_button, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentSecessionLoginBlockBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // For example, the view with id secession_login_block_cancel_button comes back in bindings[8]
    // and becomes secessionLoginBlockCancelButton.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentSecessionLoginBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked, matching onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatButton) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's plain tag is cleared first; setRootTag then stores this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with 0x1, so hasPendingBindings stays true until
        // executeBindings runs.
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
    // Keeps no variable state; every variable id gets the same result.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting to 0 is the only work here, after which hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
