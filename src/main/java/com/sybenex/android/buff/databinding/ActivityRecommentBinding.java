/*
 * Holds typed references to the views of the activity_recomment layout, so callers can skip
 * findViewById. The views are a nested binding for the included app bar, a text field with a
 * length label, default-text and submit buttons, two constraint layouts and a recycler view.
 * Instances come from the static inflate and bind methods. The overloads without a component fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads, which hand
 * R.layout.activity_recomment to ViewDataBinding. Every field is final and is set once in the
 * constructor, so a subclass must resolve all eight views before it calls super.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class ActivityRecommentBinding extends ViewDataBinding {
  /**
   * This is a binding object for the included app-bar layout, not a View, so the app bar's own
   * views are reached through its fields.
   */
  @NonNull
  public final BfBaseAppbarBinding recommentAppbar;

  @NonNull
  public final AppCompatButton recommentInputDefaultTextButton;

  @NonNull
  public final AppCompatEditText recommentInputEdittext;

  @NonNull
  public final ConstraintLayout recommentInputLayoutConstraintlayout;

  @NonNull
  public final AppCompatTextView recommentInputLengthTextview;

  @NonNull
  public final AppCompatButton recommentInputSubmitButton;

  @NonNull
  public final ConstraintLayout recommentMainLayoutConstraintlayout;

  @NonNull
  public final RecyclerView recommentRecyclerview;

  /**
   * _localFieldCount sizes the base class's table of observed fields; ActivityRecommentBindingImpl
   * passes 1, for the app-bar binding at local field id 0.
   */
  protected ActivityRecommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding recommentAppbar, AppCompatButton recommentInputDefaultTextButton,
      AppCompatEditText recommentInputEdittext, ConstraintLayout recommentInputLayoutConstraintlayout,
      AppCompatTextView recommentInputLengthTextview, AppCompatButton recommentInputSubmitButton,
      ConstraintLayout recommentMainLayoutConstraintlayout, RecyclerView recommentRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommentAppbar = recommentAppbar;
    this.recommentInputDefaultTextButton = recommentInputDefaultTextButton;
    this.recommentInputEdittext = recommentInputEdittext;
    this.recommentInputLayoutConstraintlayout = recommentInputLayoutConstraintlayout;
    this.recommentInputLengthTextview = recommentInputLengthTextview;
    this.recommentInputSubmitButton = recommentInputSubmitButton;
    this.recommentMainLayoutConstraintlayout = recommentMainLayoutConstraintlayout;
    this.recommentRecyclerview = recommentRecyclerview;
  }

  @NonNull
  public static ActivityRecommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null when none was set, and it is passed on unchanged as an Object.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_recomment, root,
   *     attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRecommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated tree is not added to root, which then only supplies
    // layout parameters; with true, the tree is added to root.
    return ViewDataBinding.<ActivityRecommentBinding>inflateInternal(inflater, R.layout.activity_recomment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecommentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root view gets no layout parameters from a
    // container until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_recomment, null, false,
   *     component)
   */
  @NonNull
  @Deprecated
  public static ActivityRecommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommentBinding>inflateInternal(inflater, R.layout.activity_recomment, null, false, component);
  }

  public static ActivityRecommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRecommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_recomment; the layout id picks which binding
    // class the lookup creates for that view.
    return (ActivityRecommentBinding)bind(component, view, R.layout.activity_recomment);
  }
}
