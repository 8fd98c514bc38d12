/*
 * Declares the rank view-all screen's binding with two handles, an included app bar binding and a
 * RecyclerView. It also provides static inflate and bind factories tied to activity_rank_view_all.
 * Overloads without a component take DataBindingUtil's default one and forward, so the layout id
 * appears only in the two inflateInternal calls and the bind call.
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

public abstract class ActivityRankViewAllBinding extends ViewDataBinding {
  @NonNull
  public final BfBaseAppbarBinding rankViewAllAppbar;

  @NonNull
  public final RecyclerView rankViewAllRecyclerview;

  protected ActivityRankViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding rankViewAllAppbar, RecyclerView rankViewAllRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankViewAllAppbar = rankViewAllAppbar;
    this.rankViewAllRecyclerview = rankViewAllRecyclerview;
  }

  @NonNull
  public static ActivityRankViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_rank_view_all and builds its binding in one step. With attachToRoot false,
    // root is used only to supply layout parameters.
    return ViewDataBinding.<ActivityRankViewAllBinding>inflateInternal(inflater, R.layout.activity_rank_view_all, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRankViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRankViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRankViewAllBinding>inflateInternal(inflater, R.layout.activity_rank_view_all, null, false, component);
  }

  public static ActivityRankViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRankViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding's fields point at views inside the given tree, and no new views are
    // created.
    return (ActivityRankViewAllBinding)bind(component, view, R.layout.activity_rank_view_all);
  }
}
