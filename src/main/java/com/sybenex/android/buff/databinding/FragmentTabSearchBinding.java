/*
 * Gives the search tab layout a typed holder: one final field per id-tagged view, filled once by
 * the constructor, plus static factories that either inflate the fragment_tab_search layout or
 * attach to a view already inflated from it. Both factory families end in the data binding
 * library, which picks the concrete binding class for the layout and returns it as this type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so callers
 * that never set a default component get whatever that call returns. The class holds no variables
 * or observable state; it only exposes views.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.sybenex.android.buff.R;
import com.skydoves.androidveil.VeilLayout;

/**
 * Abstract because the concrete subclass supplies the view lookup and the rebind logic; callers
 * should hold this type and get instances only from inflate or bind.
 */
public abstract class FragmentTabSearchBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, so it is set exactly once in the constructor
   * and the layout must contain each of these ids.
   */
  @NonNull
  public final AppBarLayout searchTabMainAppbarLayoutAppbarlayout;

  @NonNull
  public final Toolbar searchTabMainAppbarToolbar;

  @NonNull
  public final NestedScrollView searchTabMainBodyContainerScrollview;

  /**
   * FlexboxLayout places its children in rows that wrap when a row is full.
   */
  @NonNull
  public final FlexboxLayout searchTabMainBodyGenreGroupFlexboxlayout;

  /**
   * A FrameLayout here is a plain container; other code can put content into it at runtime.
   */
  @NonNull
  public final FrameLayout searchTabMainBodySearchContentsFragmentContainerFramelayout;

  /**
   * VeilLayout from the androidveil library can cover its contents with a placeholder skeleton
   * while they load.
   */
  @NonNull
  public final VeilLayout searchTabMainBodyVeillayout;

  /**
   * Typed as a plain View because this element is used only for its look and visibility, with no
   * widget behavior.
   */
  @NonNull
  public final View searchTabMainHeaderFilterBadgeIconView;

  @NonNull
  public final AppCompatTextView searchTabMainHeaderFilterLabelTextview;

  @NonNull
  public final ConstraintLayout searchTabMainHeaderFilterLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout searchTabMainHeaderInputLayoutConstraintlayout;

  @NonNull
  public final View searchTabMainHeaderInputLayoutUnderlineView;

  @NonNull
  public final AppCompatTextView searchTabMainHeaderNovelTabButtonTextview;

  @NonNull
  public final AppCompatTextView searchTabMainHeaderSearchCancelButton;

  @NonNull
  public final AppCompatImageView searchTabMainHeaderSearchIconImageview;

  /**
   * An AppCompatButton, unlike the neighboring cancel control at
   * searchTabMainHeaderSearchCancelButton, which is a text view.
   */
  @NonNull
  public final AppCompatButton searchTabMainHeaderSearchInputCancelButton;

  @NonNull
  public final View searchTabMainHeaderSearchInputCancelButtonDivisionLineView;

  /**
   * The one editable field in this layout; read its text through getText, which may be null.
   */
  @NonNull
  public final AppCompatEditText searchTabMainHeaderSearchInputEdittext;

  @NonNull
  public final ConstraintLayout searchTabMainHeaderSeriesTypeTabLayoutConstraintlayout;

  @NonNull
  public final View searchTabMainHeaderSeriesTypeTabSelectedLineView;

  @NonNull
  public final ConstraintLayout searchTabMainHeaderViewLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView searchTabMainHeaderWebtoonTabButtonTextview;

  /**
   * Takes the views in alphabetical order of field name; a subclass must pass them in exactly this
   * order, since many share a type and a swap would compile but bind the wrong view.
   */
  protected FragmentTabSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout searchTabMainAppbarLayoutAppbarlayout, Toolbar searchTabMainAppbarToolbar,
      NestedScrollView searchTabMainBodyContainerScrollview,
      FlexboxLayout searchTabMainBodyGenreGroupFlexboxlayout,
      FrameLayout searchTabMainBodySearchContentsFragmentContainerFramelayout,
      VeilLayout searchTabMainBodyVeillayout, View searchTabMainHeaderFilterBadgeIconView,
      AppCompatTextView searchTabMainHeaderFilterLabelTextview,
      ConstraintLayout searchTabMainHeaderFilterLayoutConstraintlayout,
      ConstraintLayout searchTabMainHeaderInputLayoutConstraintlayout,
      View searchTabMainHeaderInputLayoutUnderlineView,
      AppCompatTextView searchTabMainHeaderNovelTabButtonTextview,
      AppCompatTextView searchTabMainHeaderSearchCancelButton,
      AppCompatImageView searchTabMainHeaderSearchIconImageview,
      AppCompatButton searchTabMainHeaderSearchInputCancelButton,
      View searchTabMainHeaderSearchInputCancelButtonDivisionLineView,
      AppCompatEditText searchTabMainHeaderSearchInputEdittext,
      ConstraintLayout searchTabMainHeaderSeriesTypeTabLayoutConstraintlayout,
      View searchTabMainHeaderSeriesTypeTabSelectedLineView,
      ConstraintLayout searchTabMainHeaderViewLayoutConstraintlayout,
      AppCompatTextView searchTabMainHeaderWebtoonTabButtonTextview) {
    // The local field count tells the base class how many observed fields to track; this layout
    // uses none.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTabMainAppbarLayoutAppbarlayout = searchTabMainAppbarLayoutAppbarlayout;
    this.searchTabMainAppbarToolbar = searchTabMainAppbarToolbar;
    this.searchTabMainBodyContainerScrollview = searchTabMainBodyContainerScrollview;
    this.searchTabMainBodyGenreGroupFlexboxlayout = searchTabMainBodyGenreGroupFlexboxlayout;
    this.searchTabMainBodySearchContentsFragmentContainerFramelayout = searchTabMainBodySearchContentsFragmentContainerFramelayout;
    this.searchTabMainBodyVeillayout = searchTabMainBodyVeillayout;
    this.searchTabMainHeaderFilterBadgeIconView = searchTabMainHeaderFilterBadgeIconView;
    this.searchTabMainHeaderFilterLabelTextview = searchTabMainHeaderFilterLabelTextview;
    this.searchTabMainHeaderFilterLayoutConstraintlayout = searchTabMainHeaderFilterLayoutConstraintlayout;
    this.searchTabMainHeaderInputLayoutConstraintlayout = searchTabMainHeaderInputLayoutConstraintlayout;
    this.searchTabMainHeaderInputLayoutUnderlineView = searchTabMainHeaderInputLayoutUnderlineView;
    this.searchTabMainHeaderNovelTabButtonTextview = searchTabMainHeaderNovelTabButtonTextview;
    this.searchTabMainHeaderSearchCancelButton = searchTabMainHeaderSearchCancelButton;
    this.searchTabMainHeaderSearchIconImageview = searchTabMainHeaderSearchIconImageview;
    this.searchTabMainHeaderSearchInputCancelButton = searchTabMainHeaderSearchInputCancelButton;
    this.searchTabMainHeaderSearchInputCancelButtonDivisionLineView = searchTabMainHeaderSearchInputCancelButtonDivisionLineView;
    this.searchTabMainHeaderSearchInputEdittext = searchTabMainHeaderSearchInputEdittext;
    this.searchTabMainHeaderSeriesTypeTabLayoutConstraintlayout = searchTabMainHeaderSeriesTypeTabLayoutConstraintlayout;
    this.searchTabMainHeaderSeriesTypeTabSelectedLineView = searchTabMainHeaderSeriesTypeTabSelectedLineView;
    this.searchTabMainHeaderViewLayoutConstraintlayout = searchTabMainHeaderViewLayoutConstraintlayout;
    this.searchTabMainHeaderWebtoonTabButtonTextview = searchTabMainHeaderWebtoonTabButtonTextview;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the new view is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static FragmentTabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tab_search, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_tab_search and returns the binding the library creates for
    // it, typed by the generic argument.
    return ViewDataBinding.<FragmentTabSearchBinding>inflateInternal(inflater, R.layout.fragment_tab_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_tab_search, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means nothing is attached, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<FragmentTabSearchBinding>inflateInternal(inflater, R.layout.fragment_tab_search, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from fragment_tab_search, using the default
   * component.
   */
  public static FragmentTabSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTabSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_tab_search; a view from another layout yields a
    // different binding type or none.
    return (FragmentTabSearchBinding)bind(component, view, R.layout.fragment_tab_search);
  }
}
