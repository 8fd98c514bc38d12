/*
 * Holds the fifteen id-tagged views of R.layout.fragment_my_logout and its root ConstraintLayout,
 * with no bound variables or observed values. The public constructor has mapBindings fill a
 * 16-slot array from the inflated tree, and the private one casts those slots into the superclass
 * view fields. Binding passes only move mDirtyFlags between 0x1 and 0.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class FragmentMyLogoutBindingImpl extends FragmentMyLogoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No layout is included, so the slots are just the root and the id-tagged views.
    sIncludes = null;
    // Slot 0 is kept for the root, so the ids take slots 1 to 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.my_logout_tab_nested_scrollView, 1);
    sViewsWithIds.put(R.id.my_logout_constraintlayout, 2);
    sViewsWithIds.put(R.id.my_logout_title_textview, 3);
    sViewsWithIds.put(R.id.my_logout_setting_button_constraintlayout, 4);
    sViewsWithIds.put(R.id.my_logout_textview, 5);
    sViewsWithIds.put(R.id.my_logout_login_and_register_button, 6);
    sViewsWithIds.put(R.id.my_logout_bottom_banner_imageview, 7);
    sViewsWithIds.put(R.id.my_logout_reads_list_constraintlayout, 8);
    sViewsWithIds.put(R.id.my_logout_reads_view_all_constraintlayout, 9);
    sViewsWithIds.put(R.id.my_logout_reads_view_all_title_textview, 10);
    sViewsWithIds.put(R.id.my_logout_reads_view_all_button_textview, 11);
    sViewsWithIds.put(R.id.my_logout_reads_view_all_list_recyclerview, 12);
    sViewsWithIds.put(R.id.my_logout_tab_toolbar, 13);
    sViewsWithIds.put(R.id.my_logout_toolbar_textview, 14);
    sViewsWithIds.put(R.id.my_logout_toolbar_bottomline_view, 15);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentMyLogoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: the root at 0 plus the fifteen ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentMyLogoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so bindings[7], the bottom
    // banner image, comes first; the 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatButton) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later bind call on the same view can find it.
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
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
      // mDirtyFlags starts with every bit set and the constructor's invalidateAll narrows it to
      // 0x1, so this stays true until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is reported as set, though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound to the views, so a pass only clears the flags.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields no change arrives here, and none asks for a rebind.
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
