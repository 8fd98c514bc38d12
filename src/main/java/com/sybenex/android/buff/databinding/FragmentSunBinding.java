/*
 * Wraps the fragment_sun layout as a ViewDataBinding that exposes its one RecyclerView. Instances
 * come either from inflate, which builds a new view tree, or from bind, which wraps a view that
 * already exists. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take it.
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

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class FragmentSunBinding extends ViewDataBinding {
  // Assigned once by the constructor; it refers to the list view inside this layout.
  @NonNull
  public final RecyclerView sunDayRecyclerview;

  protected FragmentSunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView sunDayRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sunDayRecyclerview = sunDayRecyclerview;
  }

  @NonNull
  public static FragmentSunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSunBinding>inflateInternal(inflater, R.layout.fragment_sun, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must place the returned root view in a hierarchy
    // itself.
    return ViewDataBinding.<FragmentSunBinding>inflateInternal(inflater, R.layout.fragment_sun, null, false, component);
  }

  public static FragmentSunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSunBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning this class for this layout id.
    return (FragmentSunBinding)bind(component, view, R.layout.fragment_sun);
  }
}
