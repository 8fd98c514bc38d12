/*
 * Gives typed references to the main container, the title text view and the image view of
 * R.layout.layout_help_item. Instances come from inflate, which builds the view tree, or from
 * bind, which wraps a tree built earlier. Overloads without a component use DataBindingUtil's
 * default one and call the overloads marked deprecated, which give the layout id to
 * ViewDataBinding.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutHelpItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout helpMainLayout;

  @NonNull
  public final AppCompatTextView helpTitle;

  @NonNull
  public final AppCompatImageView noticeDetailButton;

  /**
   * The three view arguments are stored in the order given, after ViewDataBinding receives the
   * component, root and observed-field count.
   */
  protected LayoutHelpItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout helpMainLayout, AppCompatTextView helpTitle,
      AppCompatImageView noticeDetailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpMainLayout = helpMainLayout;
    this.helpTitle = helpTitle;
    this.noticeDetailButton = noticeDetailButton;
  }

  @NonNull
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root provides layout parameters; the views join it only when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpItemBinding>inflateInternal(inflater, R.layout.layout_help_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent with attachToRoot false, so the tree is returned unattached.
   */
  @NonNull
  @Deprecated
  public static LayoutHelpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHelpItemBinding>inflateInternal(inflater, R.layout.layout_help_item, null, false, component);
  }

  public static LayoutHelpItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fetches the binding for layout_help_item's id through ViewDataBinding.bind and casts it to
   * this class.
   */
  @Deprecated
  public static LayoutHelpItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHelpItemBinding)bind(component, view, R.layout.layout_help_item);
  }
}
