/*
 * Exposes the views of the activity_comment layout as final fields. These are an app bar binding,
 * an edit text, a length text view, a list, submit and default-text buttons, and the root and
 * warning containers. Static factories inflate R.layout.activity_comment through
 * ViewDataBinding.inflateInternal or bind an existing view through ViewDataBinding.bind, using the
 * default DataBindingUtil component when none is given. The constructor assigns each field once,
 * and all behavior, such as updating the length label or showing the warning, is left to the
 * caller.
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

public abstract class ActivityCommentBinding extends ViewDataBinding {
  /**
   * A nested binding for the app bar, not a View. Reach its views through its fields.
   */
  @NonNull
  public final BfBaseAppbarBinding commentAppbarLayout;

  @NonNull
  public final AppCompatButton commentDefaultTextButton;

  /**
   * Text entered here is not tied to commentLengthTextview, so the caller must update the length
   * label itself.
   */
  @NonNull
  public final AppCompatEditText commentEditText;

  @NonNull
  public final AppCompatTextView commentLengthTextview;

  @NonNull
  public final RecyclerView commentRecyclerview;

  /**
   * The layout root has an id, so it is also exposed as a field.
   */
  @NonNull
  public final ConstraintLayout commentRootConstraintLayout;

  @NonNull
  public final AppCompatButton commentSubmitButton;

  /**
   * A warning container whose visibility the caller controls.
   */
  @NonNull
  public final ConstraintLayout commentWarningConstraintLayout;

  /**
   * Views are stored as given, and _localFieldCount is passed on to ViewDataBinding.
   */
  protected ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding commentAppbarLayout,
      AppCompatButton commentDefaultTextButton,
      AppCompatEditText commentEditText,
      AppCompatTextView commentLengthTextview,
      RecyclerView commentRecyclerview,
      ConstraintLayout commentRootConstraintLayout,
      AppCompatButton commentSubmitButton,
      ConstraintLayout commentWarningConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentAppbarLayout = commentAppbarLayout;
    this.commentDefaultTextButton = commentDefaultTextButton;
    this.commentEditText = commentEditText;
    this.commentLengthTextview = commentLengthTextview;
    this.commentRecyclerview = commentRecyclerview;
    this.commentRootConstraintLayout = commentRootConstraintLayout;
    this.commentSubmitButton = commentSubmitButton;
    this.commentWarningConstraintLayout = commentWarningConstraintLayout;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. Typical for an activity that then calls setContentView with the
    // returned root.
    return ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, null, false, component);
  }

  public static ActivityCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when the view came from activity_comment.
    return (ActivityCommentBinding)bind(component, view, R.layout.activity_comment);
  }
}
