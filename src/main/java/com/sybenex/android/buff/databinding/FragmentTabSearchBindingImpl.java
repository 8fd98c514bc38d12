/*
 * Finds the search tab's id-tagged views in one walk of the inflated tree and stores them in the
 * superclass fields. The static table gives each view id a slot in a 22-element array, the root
 * CoordinatorLayout takes slot 0, and the private constructor casts each slot to its field type.
 * There are no variables, no included layouts and no observed fields, so the only state is
 * mDirtyFlags, set by invalidateAll and cleared by executeBindings without touching any view.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.sybenex.android.buff.R;
import com.skydoves.androidveil.VeilLayout;

public class FragmentTabSearchBindingImpl extends FragmentTabSearchBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings gets null and only the id table is used.
    sIncludes = null;
    // Indices 1 to 21 are the slots filled for these ids; slot 0 is left for the root, which is
    // why the array holds 22.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.search_tab_main_appbar_layout_appbarlayout, 1);
    sViewsWithIds.put(R.id.search_tab_main_appbar_toolbar, 2);
    sViewsWithIds.put(R.id.search_tab_main_header_view_layout_constraintlayout, 3);
    sViewsWithIds.put(R.id.search_tab_main_header_input_layout_constraintlayout, 4);
    sViewsWithIds.put(R.id.search_tab_main_header_search_icon_imageview, 5);
    sViewsWithIds.put(R.id.search_tab_main_header_search_input_edittext, 6);
    sViewsWithIds.put(R.id.search_tab_main_header_search_input_cancel_button, 7);
    sViewsWithIds.put(R.id.search_tab_main_header_search_input_cancel_button_division_line_view, 8);
    sViewsWithIds.put(R.id.search_tab_main_header_search_cancel_button, 9);
    sViewsWithIds.put(R.id.search_tab_main_header_input_layout_underline_view, 10);
    sViewsWithIds.put(R.id.search_tab_main_header_series_type_tab_layout_constraintlayout, 11);
    sViewsWithIds.put(R.id.search_tab_main_header_webtoon_tab_button_textview, 12);
    sViewsWithIds.put(R.id.search_tab_main_header_novel_tab_button_textview, 13);
    sViewsWithIds.put(R.id.search_tab_main_header_filter_layout_constraintlayout, 14);
    sViewsWithIds.put(R.id.search_tab_main_header_filter_label_textview, 15);
    sViewsWithIds.put(R.id.search_tab_main_header_series_type_tab_selected_line_view, 16);
    sViewsWithIds.put(R.id.search_tab_main_header_filter_badge_icon_view, 17);
    sViewsWithIds.put(R.id.search_tab_main_body_container_scrollview, 18);
    sViewsWithIds.put(R.id.search_tab_main_body_veillayout, 19);
    sViewsWithIds.put(R.id.search_tab_main_body_genre_group_flexboxlayout, 20);
    sViewsWithIds.put(R.id.search_tab_main_body_search_contents_fragment_container_framelayout, 21);
  }

  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentTabSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 22 must exceed the highest index in sViewsWithIds (21); a smaller array could not
    // hold every view mapBindings finds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentTabSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observed local fields; the views follow the superclass parameter order, so
    // for example bindings[18], the scroll view, goes third and bindings[12] goes last.
    super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1],
        (androidx.appcompat.widget.Toolbar) bindings[2], (androidx.core.widget.NestedScrollView) bindings[18], (com.google.android.flexbox.FlexboxLayout) bindings[20], (android.widget.FrameLayout) bindings[21], (com.skydoves.androidveil.VeilLayout) bindings[19], (android.view.View) bindings[17], (androidx.appcompat.widget.AppCompatTextView) bindings[15], (androidx.constraintlayout.widget.ConstraintLayout) bindings[14], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (android.view.View) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.appcompat.widget.AppCompatButton) bindings[7], (android.view.View) bindings[8], (androidx.appcompat.widget.AppCompatEditText) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (android.view.View) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[12]);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the tag the root view had in the layout, then setRootTag marks root as bound to this
    // object.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Flags a first rebind; with no bindings to run, it only resets the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The one flag bit stands for a full refresh; any non-zero value makes hasPendingBindings
      // true.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // An empty switch: with no observed fields no id matches, so every change returns false and
    // causes no rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is reported as set, though the value is ignored because the layout
    // declares none.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole pass, since no view has an expression to update.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
