/*
 * Declares typed, non-null references to the thirteen child views of the novel series item layout
 * and the static entry points that create a binding for it. The constructor receives views that a
 * concrete subclass has already found and stores each one in a final field, so callers read views
 * directly instead of searching the tree. Every inflate overload ends in inflateInternal with the
 * same layout resource and differs only in parent, attach flag and binding component. The bind
 * overloads wrap a view that is already inflated, and overloads without a component pass
 * DataBindingUtil's default component.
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

public abstract class LayoutUpdateNovelSeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final View topMarginView;

  @NonNull
  public final AppCompatTextView updateNovelSeriesFreeNumber;

  @NonNull
  public final AppCompatTextView updateNovelSeriesGenre;

  @NonNull
  public final AppCompatTextView updateNovelSeriesHit;

  @NonNull
  public final ConstraintLayout updateNovelSeriesLayout;

  @NonNull
  public final AppCompatImageView updateNovelSeriesMoamuIcon;

  @NonNull
  public final AppCompatImageView updateNovelSeriesNewIcon;

  @NonNull
  public final AppCompatImageView updateNovelSeriesOriginalIcon;

  @NonNull
  public final AppCompatImageView updateNovelSeriesRestIcon;

  @NonNull
  public final AppCompatImageView updateNovelSeriesThumbnail;

  @NonNull
  public final AppCompatTextView updateNovelSeriesTitle;

  @NonNull
  public final AppCompatImageView updateNovelSeriesUpIcon;

  @NonNull
  public final AppCompatTextView updateNovelSeriesWriter;

  /**
   * Parameters arrive in field-name order. A subclass must pass each view in the matching
   * position, because adjacent parameters share types and a swap would still compile.
   */
  protected LayoutUpdateNovelSeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topMarginView,
      AppCompatTextView updateNovelSeriesFreeNumber,
      AppCompatTextView updateNovelSeriesGenre,
      AppCompatTextView updateNovelSeriesHit,
      ConstraintLayout updateNovelSeriesLayout,
      AppCompatImageView updateNovelSeriesMoamuIcon,
      AppCompatImageView updateNovelSeriesNewIcon,
      AppCompatImageView updateNovelSeriesOriginalIcon,
      AppCompatImageView updateNovelSeriesRestIcon,
      AppCompatImageView updateNovelSeriesThumbnail,
      AppCompatTextView updateNovelSeriesTitle,
      AppCompatImageView updateNovelSeriesUpIcon,
      AppCompatTextView updateNovelSeriesWriter) {
    // _localFieldCount sizes the parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.topMarginView = topMarginView;
    this.updateNovelSeriesFreeNumber = updateNovelSeriesFreeNumber;
    this.updateNovelSeriesGenre = updateNovelSeriesGenre;
    this.updateNovelSeriesHit = updateNovelSeriesHit;
    this.updateNovelSeriesLayout = updateNovelSeriesLayout;
    this.updateNovelSeriesMoamuIcon = updateNovelSeriesMoamuIcon;
    this.updateNovelSeriesNewIcon = updateNovelSeriesNewIcon;
    this.updateNovelSeriesOriginalIcon = updateNovelSeriesOriginalIcon;
    this.updateNovelSeriesRestIcon = updateNovelSeriesRestIcon;
    this.updateNovelSeriesThumbnail = updateNovelSeriesThumbnail;
    this.updateNovelSeriesTitle = updateNovelSeriesTitle;
    this.updateNovelSeriesUpIcon = updateNovelSeriesUpIcon;
    this.updateNovelSeriesWriter = updateNovelSeriesWriter;
  }

  @NonNull
  public static LayoutUpdateNovelSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters to the new view, and attachToRoot decides whether the new
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpdateNovelSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the layout resource, so the returned binding matches this class's fields.
    return ViewDataBinding.<LayoutUpdateNovelSeriesItemBinding>inflateInternal(inflater, R.layout.layout_update_novel_series_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUpdateNovelSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUpdateNovelSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new view takes no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<LayoutUpdateNovelSeriesItemBinding>inflateInternal(inflater, R.layout.layout_update_novel_series_item, null, false, component);
  }

  public static LayoutUpdateNovelSeriesItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUpdateNovelSeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns the base binding type, hence the cast.
    return (LayoutUpdateNovelSeriesItemBinding)bind(component, view, R.layout.layout_update_novel_series_item);
  }
}
