/*
 * Gives typed access to the views of the activity_search_filter layout, a screen of five filter
 * sections: sort, series type, genre, schedule and option. Each section pairs a ConstraintLayout,
 * a label TextView and a FlexboxLayout container. The binding also holds an app-bar
 * ConstraintLayout, a reset button, a close image button, a ScrollView, a bottom button layout and
 * a parent layout. The constructor stores all twenty-one views in final fields. The static inflate
 * and bind methods build or attach an instance, and the overloads without a component route
 * through DataBindingUtil's default component.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.sybenex.android.buff.R;

public abstract class ActivitySearchFilterBinding extends ViewDataBinding {
  /**
   * Unlike recommentAppbar and searchResultAppbar, this app bar is a plain ConstraintLayout, not a
   * nested binding, so there is no second binding to invalidate or to pass a lifecycle owner to.
   */
  @NonNull
  public final ConstraintLayout filterAppbar;

  @NonNull
  public final ConstraintLayout filterBottomButtonLayoutConstraintlayout;

  /**
   * FlexboxLayout places its children in rows that wrap when they fill; this field holds only the
   * container, whatever children it is given at run time.
   */
  @NonNull
  public final FlexboxLayout filterGenreFlexboxlayout;

  /**
   * Label for the genre section; the series type, schedule and option sections use the same three
   * kinds of view, while the sort section calls its label a title.
   */
  @NonNull
  public final AppCompatTextView filterGenreLabelTextview;

  @NonNull
  public final ConstraintLayout filterGenreLayoutConstraintlayout;

  @NonNull
  public final FlexboxLayout filterOptionFlexboxlayout;

  @NonNull
  public final AppCompatTextView filterOptionLabelTextview;

  @NonNull
  public final ConstraintLayout filterOptionLayoutConstraintlayout;

  @NonNull
  public final ConstraintLayout filterParentLayoutConstraintlayout;

  @NonNull
  public final AppCompatImageButton filterPopupCloseImagebutton;

  @NonNull
  public final AppCompatButton filterResetButton;

  @NonNull
  public final FlexboxLayout filterScheduleFlexboxlayout;

  @NonNull
  public final AppCompatTextView filterScheduleLabelTextview;

  @NonNull
  public final ConstraintLayout filterScheduleLayoutConstraintlayout;

  /**
   * A ScrollView can host only one direct child, so whatever it scrolls sits inside a single
   * container.
   */
  @NonNull
  public final ScrollView filterScrollview;

  @NonNull
  public final FlexboxLayout filterSeriesTypeFlexboxlayout;

  @NonNull
  public final AppCompatTextView filterSeriesTypeLabelTextview;

  @NonNull
  public final ConstraintLayout filterSeriesTypeLayoutConstraintlayout;

  @NonNull
  public final FlexboxLayout filterSortFlexboxlayout;

  @NonNull
  public final ConstraintLayout filterSortLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView filterSortTitleLabelTextview;

  /**
   * Parameters arrive in alphabetical order of field name, not in slot order;
   * ActivitySearchFilterBindingImpl passes 0 for _localFieldCount because nothing is observed.
   */
  protected ActivitySearchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout filterAppbar, ConstraintLayout filterBottomButtonLayoutConstraintlayout,
      FlexboxLayout filterGenreFlexboxlayout, AppCompatTextView filterGenreLabelTextview,
      ConstraintLayout filterGenreLayoutConstraintlayout, FlexboxLayout filterOptionFlexboxlayout,
      AppCompatTextView filterOptionLabelTextview, ConstraintLayout filterOptionLayoutConstraintlayout,
      ConstraintLayout filterParentLayoutConstraintlayout,
      AppCompatImageButton filterPopupCloseImagebutton, AppCompatButton filterResetButton,
      FlexboxLayout filterScheduleFlexboxlayout, AppCompatTextView filterScheduleLabelTextview,
      ConstraintLayout filterScheduleLayoutConstraintlayout, ScrollView filterScrollview,
      FlexboxLayout filterSeriesTypeFlexboxlayout, AppCompatTextView filterSeriesTypeLabelTextview,
      ConstraintLayout filterSeriesTypeLayoutConstraintlayout, FlexboxLayout filterSortFlexboxlayout,
      ConstraintLayout filterSortLayoutConstraintlayout,
      AppCompatTextView filterSortTitleLabelTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterAppbar = filterAppbar;
    this.filterBottomButtonLayoutConstraintlayout = filterBottomButtonLayoutConstraintlayout;
    this.filterGenreFlexboxlayout = filterGenreFlexboxlayout;
    this.filterGenreLabelTextview = filterGenreLabelTextview;
    this.filterGenreLayoutConstraintlayout = filterGenreLayoutConstraintlayout;
    this.filterOptionFlexboxlayout = filterOptionFlexboxlayout;
    this.filterOptionLabelTextview = filterOptionLabelTextview;
    this.filterOptionLayoutConstraintlayout = filterOptionLayoutConstraintlayout;
    this.filterParentLayoutConstraintlayout = filterParentLayoutConstraintlayout;
    this.filterPopupCloseImagebutton = filterPopupCloseImagebutton;
    this.filterResetButton = filterResetButton;
    this.filterScheduleFlexboxlayout = filterScheduleFlexboxlayout;
    this.filterScheduleLabelTextview = filterScheduleLabelTextview;
    this.filterScheduleLayoutConstraintlayout = filterScheduleLayoutConstraintlayout;
    this.filterScrollview = filterScrollview;
    this.filterSeriesTypeFlexboxlayout = filterSeriesTypeFlexboxlayout;
    this.filterSeriesTypeLabelTextview = filterSeriesTypeLabelTextview;
    this.filterSeriesTypeLayoutConstraintlayout = filterSeriesTypeLayoutConstraintlayout;
    this.filterSortFlexboxlayout = filterSortFlexboxlayout;
    this.filterSortLayoutConstraintlayout = filterSortLayoutConstraintlayout;
    this.filterSortTitleLabelTextview = filterSortTitleLabelTextview;
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_search_filter, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_search_filter under root; root supplies layout parameters, and the tree is
    // added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySearchFilterBinding>inflateInternal(inflater, R.layout.activity_search_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: this delegates to the overload that passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_search_filter, null, false,
   *     component)
   */
  @NonNull
  @Deprecated
  public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the returned root view detached and without parent
    // layout parameters.
    return ViewDataBinding.<ActivitySearchFilterBinding>inflateInternal(inflater, R.layout.activity_search_filter, null, false, component);
  }

  public static ActivitySearchFilterBinding bind(@NonNull View view) {
    // Binds an existing root view of activity_search_filter using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySearchFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view already carries a binding, DataBindingUtil returns that instance rather than
    // building a new one.
    return (ActivitySearchFilterBinding)bind(component, view, R.layout.activity_search_filter);
  }
}
