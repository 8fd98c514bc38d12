/*
 * Binds the activity_more_help layout: a help RecyclerView plus the included app bar binding. The
 * inflate overloads take an optional parent and attach choice. The bind overloads wrap a root that
 * is already inflated. All of them pass R.layout.activity_more_help to the base class and use the
 * default component when none is given.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class ActivityMoreHelpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView helpRecyclerview;

  @NonNull
  public final BfBaseAppbarBinding moreHelpAppbar;

  /**
   * The subclass supplies the RecyclerView and the app bar binding, already cast.
   */
  protected ActivityMoreHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView helpRecyclerview,
      BfBaseAppbarBinding moreHelpAppbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpRecyclerview = helpRecyclerview;
    this.moreHelpAppbar = moreHelpAppbar;
  }

  @NonNull
  public static ActivityMoreHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null, and it becomes the new binding's DataBindingComponent.
    return ViewDataBinding.<ActivityMoreHelpBinding>inflateInternal(inflater, R.layout.activity_more_help, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root returned is standalone.
    return ViewDataBinding.<ActivityMoreHelpBinding>inflateInternal(inflater, R.layout.activity_more_help, null, false, component);
  }

  public static ActivityMoreHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_more_help, since the result is cast to this type.
   */
  @Deprecated
  public static ActivityMoreHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMoreHelpBinding)bind(component, view, R.layout.activity_more_help);
  }
}
