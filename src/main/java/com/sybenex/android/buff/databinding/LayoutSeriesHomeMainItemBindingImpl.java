/*
 * Fills the views of LayoutSeriesHomeMainItemBinding by walking an inflated tree once, and keeps a
 * single dirty flag because this layout has no variables or expressions to bind. The public
 * constructor calls mapBindings, which places the root in slot 0 and each mapped view in the slot
 * that sViewsWithIds gives its id. The private constructor then hands those slots to the
 * superclass in field order. invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear mDirtyFlags.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sybenex.android.buff.R;

public class LayoutSeriesHomeMainItemBindingImpl extends LayoutSeriesHomeMainItemBinding {

  /**
   * Null because this layout includes no other layouts whose bindings would need mapping.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. For example,
   * R.id.seriesDescriptionMoreButton maps to 8, so bindings[8] becomes the first superclass
   * argument.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.seriesHomeTopImageView, 1);
    sViewsWithIds.put(R.id.seriesHomeTopGradient, 2);
    sViewsWithIds.put(R.id.seriesHomeTitleTextView, 3);
    sViewsWithIds.put(R.id.seriesHomeSubTitleTextView, 4);
    sViewsWithIds.put(R.id.seriesHomeCategoryInfoTextView, 5);
    sViewsWithIds.put(R.id.seriesHomeTagGroupLayout, 6);
    sViewsWithIds.put(R.id.seriesHomeDescriptionTextView, 7);
    sViewsWithIds.put(R.id.seriesDescriptionMoreButton, 8);
    sViewsWithIds.put(R.id.series_home_more_imageview, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutSeriesHomeMainItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 10 counts the nine id-mapped views in slots 1 to 9 plus the root in slot 0; a new
    // mapped id needs both a map entry and a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LayoutSeriesHomeMainItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 observed local fields matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (com.google.android.flexbox.FlexboxLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root; setRootTag then stores this binding
    // on the root so later bind calls on that view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag and requests a rebind, so hasPendingBindings reports true until
    // executeBindings has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts with all bits set and is reset to 1 here; any nonzero value counts as
        // pending.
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
    // This layout declares no variables, so the id and value are ignored and every call returns
    // true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to write into the views, so clearing the flag is the only effect of a
    // rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
