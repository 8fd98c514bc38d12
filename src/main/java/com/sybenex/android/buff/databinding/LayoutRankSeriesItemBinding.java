/*
 * Declares the fourteen typed view fields of a ranked series list item and the static ways to
 * obtain a binding for it. The fields cover the outer layout, the texts for free count, genre,
 * hits, rank number, title and writer, several icon images, a thumbnail and a top margin view. The
 * inflate overloads inflate R.layout.layout_rank_series_item through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view already inflated from that
 * layout. The overloads without a component delegate with DataBindingUtil's default component.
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

public abstract class LayoutRankSeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rankAllViewSeriesLayout;

  @NonNull
  public final AppCompatTextView rankSeriesFreeNumber;

  @NonNull
  public final AppCompatTextView rankSeriesGenre;

  @NonNull
  public final AppCompatTextView rankSeriesHit;

  @NonNull
  public final AppCompatImageView rankSeriesMoamuIcon;

  @NonNull
  public final AppCompatImageView rankSeriesNewIcon;

  @NonNull
  public final AppCompatTextView rankSeriesNumber;

  @NonNull
  public final AppCompatImageView rankSeriesOriginalIcon;

  @NonNull
  public final AppCompatImageView rankSeriesRestIcon;

  @NonNull
  public final AppCompatImageView rankSeriesThumbnail;

  @NonNull
  public final AppCompatTextView rankSeriesTitle;

  @NonNull
  public final AppCompatImageView rankSeriesUpIcon;

  @NonNull
  public final AppCompatTextView rankSeriesWriter;

  /**
   * Typed as a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View topMarginView;

  /**
   * The fourteen views arrive in a fixed order; a concrete subclass must pass them in exactly this
   * order, since the same type repeats across neighbouring parameters and a mix-up would not be
   * caught by the compiler.
   */
  protected LayoutRankSeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rankAllViewSeriesLayout,
      AppCompatTextView rankSeriesFreeNumber,
      AppCompatTextView rankSeriesGenre,
      AppCompatTextView rankSeriesHit,
      AppCompatImageView rankSeriesMoamuIcon,
      AppCompatImageView rankSeriesNewIcon,
      AppCompatTextView rankSeriesNumber,
      AppCompatImageView rankSeriesOriginalIcon,
      AppCompatImageView rankSeriesRestIcon,
      AppCompatImageView rankSeriesThumbnail,
      AppCompatTextView rankSeriesTitle,
      AppCompatImageView rankSeriesUpIcon,
      AppCompatTextView rankSeriesWriter,
      View topMarginView) {
    // The base class receives the component, the root and the number of observable fields to
    // allocate.
    super(_bindingComponent, _root, _localFieldCount);
    this.rankAllViewSeriesLayout = rankAllViewSeriesLayout;
    this.rankSeriesFreeNumber = rankSeriesFreeNumber;
    this.rankSeriesGenre = rankSeriesGenre;
    this.rankSeriesHit = rankSeriesHit;
    this.rankSeriesMoamuIcon = rankSeriesMoamuIcon;
    this.rankSeriesNewIcon = rankSeriesNewIcon;
    this.rankSeriesNumber = rankSeriesNumber;
    this.rankSeriesOriginalIcon = rankSeriesOriginalIcon;
    this.rankSeriesRestIcon = rankSeriesRestIcon;
    this.rankSeriesThumbnail = rankSeriesThumbnail;
    this.rankSeriesTitle = rankSeriesTitle;
    this.rankSeriesUpIcon = rankSeriesUpIcon;
    this.rankSeriesWriter = rankSeriesWriter;
    this.topMarginView = topMarginView;
  }

  @NonNull
  public static LayoutRankSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params; with
    // true, the item is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRankSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this item layout and returns the binding created for it, cast to this type.
    return ViewDataBinding.<LayoutRankSeriesItemBinding>inflateInternal(inflater, R.layout.layout_rank_series_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRankSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRankSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout inflated with a null root and attachToRoot false.
    return ViewDataBinding.<LayoutRankSeriesItemBinding>inflateInternal(inflater, R.layout.layout_rank_series_item, null, false, component);
  }

  public static LayoutRankSeriesItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from layout_rank_series_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRankSeriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind helper returns the base binding type.
    return (LayoutRankSeriesItemBinding)bind(component, view, R.layout.layout_rank_series_item);
  }
}
