/*
 * Declares the handles for the notice screen layout: an included app bar binding, a divider View,
 * a TabLayout and a ViewPager2. It also provides the static inflate and bind factories for
 * activity_notice. Every shorter overload supplies DataBindingUtil's default component and
 * forwards, so all creation paths end in ViewDataBinding.inflateInternal or bind with that one
 * layout id.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sybenex.android.buff.R;

public abstract class ActivityNoticeBinding extends ViewDataBinding {
  @NonNull
  public final BfBaseAppbarBinding noticeBaseAppbar;

  @NonNull
  public final View noticeTabDividerView;

  @NonNull
  public final TabLayout noticeTablayout;

  /**
   * The TabLayout and ViewPager2 are exposed as separate fields, and nothing in this class
   * connects them.
   */
  @NonNull
  public final ViewPager2 noticeViewpager;

  protected ActivityNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding noticeBaseAppbar, View noticeTabDividerView, TabLayout noticeTablayout,
      ViewPager2 noticeViewpager) {
    // The base class keeps the observed-field count, while the four views are stored as final
    // fields supplied by the concrete subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeBaseAppbar = noticeBaseAppbar;
    this.noticeTabDividerView = noticeTabDividerView;
    this.noticeTablayout = noticeTablayout;
    this.noticeViewpager = noticeViewpager;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. Either way, the binding for the
    // layout's own root is returned.
    return ViewDataBinding.<ActivityNoticeBinding>inflateInternal(inflater, R.layout.activity_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticeBinding>inflateInternal(inflater, R.layout.activity_notice, null, false, component);
  }

  public static ActivityNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNoticeBinding)bind(component, view, R.layout.activity_notice);
  }
}
