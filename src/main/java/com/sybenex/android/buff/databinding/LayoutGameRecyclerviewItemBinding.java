/*
 * Holds the title text view and the nested RecyclerView of the game list item layout, and offers
 * two ways to get them. inflate creates new views from R.layout.layout_game_recyclerview_item, and
 * bind wraps views that already exist. The overloads without a component pass DataBindingUtil's
 * default component to the ones marked deprecated, which do the work.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class LayoutGameRecyclerviewItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView gameDisplayTitleTextview;

  @NonNull
  public final RecyclerView gameItemRecyclerview;

  /**
   * The view arguments are stored as given; the count of observed fields goes to ViewDataBinding
   * along with the component and root.
   */
  protected LayoutGameRecyclerviewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView gameDisplayTitleTextview,
      RecyclerView gameItemRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameDisplayTitleTextview = gameDisplayTitleTextview;
    this.gameItemRecyclerview = gameItemRecyclerview;
  }

  /**
   * With attachToRoot true the new views are added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutGameRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGameRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGameRecyclerviewItemBinding>inflateInternal(inflater, R.layout.layout_game_recyclerview_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGameRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attaching, so the new root gets no parent layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static LayoutGameRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGameRecyclerviewItemBinding>inflateInternal(inflater, R.layout.layout_game_recyclerview_item, null, false, component);
  }

  public static LayoutGameRecyclerviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gets the binding through ViewDataBinding.bind with this layout's id and casts it to this type.
   */
  @Deprecated
  public static LayoutGameRecyclerviewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutGameRecyclerviewItemBinding)bind(component, view, R.layout.layout_game_recyclerview_item);
  }
}
