/*
 * Holds the pager and two side views of R.layout.fragment_previewer_home plus the included
 * LayoutPreviewProgressBinding, keeping that child in step with this binding. mapBindings fills a
 * five-slot array from sIncludes and sViewsWithIds, and the child is observed as local field 0.
 * Invalidation, pending checks, the lifecycle owner and binding passes are each forwarded to the
 * child, and a change it reports sets bit 0x1.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class FragmentPreviewerHomeBindingImpl extends FragmentPreviewerHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: root at 0, the included layout at 1, the three id-tagged views at 2 to 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The root, slot 0, includes one layout whose binding lands in slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"layout_preview_progress"},
        new int[] {1},
        new int[] {R.layout.layout_preview_progress});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.previewer_home_fragment_container_viewpager, 2);
    sViewsWithIds.put(R.id.previewer_home_left_button_view, 3);
    sViewsWithIds.put(R.id.previewer_home_right_button_view, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentPreviewerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentPreviewerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves the one observed local field, used for the included binding.
    super(bindingComponent, root, 1
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        , (android.view.View) bindings[3]
        , (com.sybenex.android.buff.databinding.LayoutPreviewProgressBinding) bindings[1]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes the progress binding a child so its changes arrive through onFieldChange.
    setContainedBinding(this.previewerHomeProgressLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is flag 1; bit 0x1 is kept for changes reported by the child.
        mDirtyFlags = 0x2L;
    }
    previewerHomeProgressLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts here even when this binding's flags are 0.
    if (previewerHomeProgressLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so observers in the included layout follow the same owner.
    previewerHomeProgressLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the included binding; other ids are ignored.
            return onChangePreviewerHomeProgressLayout((com.sybenex.android.buff.databinding.LayoutPreviewProgressBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePreviewerHomeProgressLayout(com.sybenex.android.buff.databinding.LayoutPreviewProgressBinding PreviewerHomeProgressLayout, int fieldId) {
    switch (fieldId) {
      // fieldId 0 sets bit 0x1 and returns true, asking for a rebind; other fieldIds change
      // nothing.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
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
    // Flags are cleared first, then the child's pending bindings run; this binding sets no view
    // values itself.
    executeBindingsOn(previewerHomeProgressLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): previewerHomeProgressLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
