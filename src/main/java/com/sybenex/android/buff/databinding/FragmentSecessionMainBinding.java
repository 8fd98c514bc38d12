/*
 * Gives typed access to the views of the fragment_secession_main layout, so callers need no
 * findViewById lookups. A caller gets an instance in one of two ways: an inflate overload creates
 * the layout, or bind wraps a view already inflated from it. Both paths end in a ViewDataBinding
 * helper keyed by R.layout.fragment_secession_main. The concrete subclass finds the views and
 * hands them to the protected constructor, which fixes them in public final fields for the life of
 * the binding.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

/**
 * Abstract because it only declares the view fields and the factory methods. The factories return
 * a subclass instance built by the ViewDataBinding helpers, and every field points at a view
 * inside that one inflated tree.
 */
public abstract class FragmentSecessionMainBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox secessionMainAgreeCheckBox;

  @NonNull
  public final ConstraintLayout secessionMainAgreeConstraintlayout;

  @NonNull
  public final AppCompatTextView secessionMainAgreeContentsTextview;

  @NonNull
  public final ConstraintLayout secessionMainAllInfoConstrinatlayout;

  @NonNull
  public final AppCompatButton secessionMainAndroidCoinButton;

  @NonNull
  public final ConstraintLayout secessionMainAndroidCoinInfoConstraintlayout;

  @NonNull
  public final AppCompatTextView secessionMainAndroidCoinTextview;

  @NonNull
  public final ConstraintLayout secessionMainButtonConstraintlayout;

  @NonNull
  public final AppCompatButton secessionMainCancelButton;

  /**
   * Both divider fields are typed as plain View, so only View methods can be called on them
   * without a cast.
   */
  @NonNull
  public final View secessionMainDivider1View;

  @NonNull
  public final View secessionMainDivider2View;

  @NonNull
  public final AppCompatButton secessionMainIcoinButton;

  @NonNull
  public final ConstraintLayout secessionMainIcoinInfoConstrinatlayout;

  @NonNull
  public final AppCompatTextView secessionMainIcoinTextview;

  @NonNull
  public final AppCompatTextView secessionMainInfoTitleTextview;

  @NonNull
  public final ScrollView secessionMainScrollView;

  @NonNull
  public final LinearLayout secessionMainServiceInfoLinearlayout1;

  @NonNull
  public final LinearLayout secessionMainServiceInfoLinearlayout2;

  @NonNull
  public final AppCompatButton secessionMainSubmitButton;

  @NonNull
  public final ConstraintLayout secessionMainWebAndIcoinAndAndroidcoinInfoConstraintlayout;

  @NonNull
  public final AppCompatButton secessionMainWebCoinButton;

  @NonNull
  public final ConstraintLayout secessionMainWebCoinInfoConstraintlayout;

  @NonNull
  public final AppCompatTextView secessionMainWebCoinTextview;

  /**
   * Takes the views in a fixed parameter order that a subclass must match exactly. Several
   * parameters share a type, such as the ConstraintLayout and AppCompatButton ones, so swapping
   * two of them still compiles but puts the wrong view in a field.
   */
  protected FragmentSecessionMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox secessionMainAgreeCheckBox, ConstraintLayout secessionMainAgreeConstraintlayout,
      AppCompatTextView secessionMainAgreeContentsTextview,
      ConstraintLayout secessionMainAllInfoConstrinatlayout,
      AppCompatButton secessionMainAndroidCoinButton,
      ConstraintLayout secessionMainAndroidCoinInfoConstraintlayout,
      AppCompatTextView secessionMainAndroidCoinTextview,
      ConstraintLayout secessionMainButtonConstraintlayout, AppCompatButton secessionMainCancelButton,
      View secessionMainDivider1View, View secessionMainDivider2View,
      AppCompatButton secessionMainIcoinButton, ConstraintLayout secessionMainIcoinInfoConstrinatlayout,
      AppCompatTextView secessionMainIcoinTextview, AppCompatTextView secessionMainInfoTitleTextview,
      ScrollView secessionMainScrollView, LinearLayout secessionMainServiceInfoLinearlayout1,
      LinearLayout secessionMainServiceInfoLinearlayout2, AppCompatButton secessionMainSubmitButton,
      ConstraintLayout secessionMainWebAndIcoinAndAndroidcoinInfoConstraintlayout,
      AppCompatButton secessionMainWebCoinButton, ConstraintLayout secessionMainWebCoinInfoConstraintlayout,
      AppCompatTextView secessionMainWebCoinTextview) {
    // The superclass gets the binding component, the root view and the count of observed local
    // fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.secessionMainAgreeCheckBox = secessionMainAgreeCheckBox;
    this.secessionMainAgreeConstraintlayout = secessionMainAgreeConstraintlayout;
    this.secessionMainAgreeContentsTextview = secessionMainAgreeContentsTextview;
    this.secessionMainAllInfoConstrinatlayout = secessionMainAllInfoConstrinatlayout;
    this.secessionMainAndroidCoinButton = secessionMainAndroidCoinButton;
    this.secessionMainAndroidCoinInfoConstraintlayout = secessionMainAndroidCoinInfoConstraintlayout;
    this.secessionMainAndroidCoinTextview = secessionMainAndroidCoinTextview;
    this.secessionMainButtonConstraintlayout = secessionMainButtonConstraintlayout;
    this.secessionMainCancelButton = secessionMainCancelButton;
    this.secessionMainDivider1View = secessionMainDivider1View;
    this.secessionMainDivider2View = secessionMainDivider2View;
    this.secessionMainIcoinButton = secessionMainIcoinButton;
    this.secessionMainIcoinInfoConstrinatlayout = secessionMainIcoinInfoConstrinatlayout;
    this.secessionMainIcoinTextview = secessionMainIcoinTextview;
    this.secessionMainInfoTitleTextview = secessionMainInfoTitleTextview;
    this.secessionMainScrollView = secessionMainScrollView;
    this.secessionMainServiceInfoLinearlayout1 = secessionMainServiceInfoLinearlayout1;
    this.secessionMainServiceInfoLinearlayout2 = secessionMainServiceInfoLinearlayout2;
    this.secessionMainSubmitButton = secessionMainSubmitButton;
    this.secessionMainWebAndIcoinAndAndroidcoinInfoConstraintlayout = secessionMainWebAndIcoinAndAndroidcoinInfoConstraintlayout;
    this.secessionMainWebCoinButton = secessionMainWebCoinButton;
    this.secessionMainWebCoinInfoConstraintlayout = secessionMainWebCoinInfoConstraintlayout;
    this.secessionMainWebCoinTextview = secessionMainWebCoinTextview;
  }

  /**
   * Inflates the layout into an optional parent using the default binding component. With
   * attachToRoot false, the parent only supplies layout parameters, and the returned root is not
   * added to it.
   */
  @NonNull
  public static FragmentSecessionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here. inflateInternal inflates the given layout id and returns its
   * binding, and the explicit type argument gives the result this class's type.
   */
  @NonNull
  @Deprecated
  public static FragmentSecessionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSecessionMainBinding>inflateInternal(inflater, R.layout.fragment_secession_main, root, attachToRoot, component);
  }

  /**
   * For use without a parent. It delegates with the default component, which leads to a null
   * parent and attachToRoot false, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentSecessionMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecessionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSecessionMainBinding>inflateInternal(inflater, R.layout.fragment_secession_main, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static FragmentSecessionMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecessionMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding to build for the view, and the cast narrows the
    // result to this type.
    return (FragmentSecessionMainBinding)bind(component, view, R.layout.fragment_secession_main);
  }
}
