/*
 * Abstract binding for a layout with a title, two description text views, and buy and rental
 * buttons, each kept in a final field set once by the protected constructor. The static inflate
 * and bind factories pass the layout id to the data binding runtime, which creates the concrete
 * subclass. The overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated ones that accept it.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutViewerRunBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton viewerRunBuyButton;

  @NonNull
  public final AppCompatTextView viewerRunDescription1;

  @NonNull
  public final AppCompatTextView viewerRunDescription2;

  @NonNull
  public final AppCompatButton viewerRunRentalButton;

  @NonNull
  public final AppCompatTextView viewerRunTitle;

  /**
   * The two buttons share a type, as do the three text views, so a subclass passing them in the
   * wrong order would still compile. The order here is alphabetical by field name.
   */
  protected LayoutViewerRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton viewerRunBuyButton, AppCompatTextView viewerRunDescription1,
      AppCompatTextView viewerRunDescription2, AppCompatButton viewerRunRentalButton,
      AppCompatTextView viewerRunTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerRunBuyButton = viewerRunBuyButton;
    this.viewerRunDescription1 = viewerRunDescription1;
    this.viewerRunDescription2 = viewerRunDescription2;
    this.viewerRunRentalButton = viewerRunRentalButton;
    this.viewerRunTitle = viewerRunTitle;
  }

  @NonNull
  public static LayoutViewerRunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container.
    return inflateInternal(inflater, R.layout.layout_viewer_run, null, false, component);
  }

  @NonNull
  public static LayoutViewerRunBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewerRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies the root's layout params whether or not attachToRoot
    // adds the view to it.
    return inflateInternal(inflater, R.layout.layout_viewer_run, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewerRunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewerRunBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from this layout; the layout id tells the runtime which
    // binding class to cast to.
    return (LayoutViewerRunBinding)bind(component, view, R.layout.layout_viewer_run);
  }
}
