/*
 * Gives typed access to the views of the epub viewer autoscroll layout: a containing
 * ConstraintLayout and five CardView and AppCompatTextView pairs, named X1, X15, X2, X25 and X3.
 * Its static factories inflate R.layout.layout_epub_viewer_autoscroll or bind to a view already
 * inflated from it. Every path ends in ViewDataBinding.inflateInternal or the protected bind, and
 * the concrete subclass's constructor supplies the views stored here.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutEpubViewerAutoscrollBinding extends ViewDataBinding {
  /**
   * Container for the card and text pairs, exposed so callers can act on the whole group at once,
   * for example by changing its visibility.
   */
  @NonNull
  public final ConstraintLayout viewerAutoscrollLayout;

  /**
   * Each CardView field pairs with the AppCompatTextView of the same suffix. The card and its text
   * are separate fields, so a caller that changes one must update the other itself.
   */
  @NonNull
  public final CardView viewerAutoscrollX15Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX15Textview;

  @NonNull
  public final CardView viewerAutoscrollX1Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX1Textview;

  @NonNull
  public final CardView viewerAutoscrollX25Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX25Textview;

  @NonNull
  public final CardView viewerAutoscrollX2Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX2Textview;

  @NonNull
  public final CardView viewerAutoscrollX3Cardview;

  @NonNull
  public final AppCompatTextView viewerAutoscrollX3Textview;

  /**
   * Parameters run in alphabetical field order, with X15 before X1 and X25 before X2, so a
   * subclass must pass its views in exactly that order. Each final field is set once here.
   */
  protected LayoutEpubViewerAutoscrollBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout viewerAutoscrollLayout,
      CardView viewerAutoscrollX15Cardview, AppCompatTextView viewerAutoscrollX15Textview,
      CardView viewerAutoscrollX1Cardview, AppCompatTextView viewerAutoscrollX1Textview,
      CardView viewerAutoscrollX25Cardview, AppCompatTextView viewerAutoscrollX25Textview,
      CardView viewerAutoscrollX2Cardview, AppCompatTextView viewerAutoscrollX2Textview,
      CardView viewerAutoscrollX3Cardview, AppCompatTextView viewerAutoscrollX3Textview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewerAutoscrollLayout = viewerAutoscrollLayout;
    this.viewerAutoscrollX15Cardview = viewerAutoscrollX15Cardview;
    this.viewerAutoscrollX15Textview = viewerAutoscrollX15Textview;
    this.viewerAutoscrollX1Cardview = viewerAutoscrollX1Cardview;
    this.viewerAutoscrollX1Textview = viewerAutoscrollX1Textview;
    this.viewerAutoscrollX25Cardview = viewerAutoscrollX25Cardview;
    this.viewerAutoscrollX25Textview = viewerAutoscrollX25Textview;
    this.viewerAutoscrollX2Cardview = viewerAutoscrollX2Cardview;
    this.viewerAutoscrollX2Textview = viewerAutoscrollX2Textview;
    this.viewerAutoscrollX3Cardview = viewerAutoscrollX3Cardview;
    this.viewerAutoscrollX3Textview = viewerAutoscrollX3Textview;
  }

  /**
   * With attachToRoot false the parent only provides layout parameters. With true the inflated
   * root is added to it.
   */
  @NonNull
  public static LayoutEpubViewerAutoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutEpubViewerAutoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate overload produces this autoscroll layout.
    return ViewDataBinding.<LayoutEpubViewerAutoscrollBinding>inflateInternal(inflater, R.layout.layout_epub_viewer_autoscroll, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the root has no parent layout parameters until the caller adds
   * it.
   */
  @NonNull
  public static LayoutEpubViewerAutoscrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutEpubViewerAutoscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEpubViewerAutoscrollBinding>inflateInternal(inflater, R.layout.layout_epub_viewer_autoscroll, null, false, component);
  }

  /**
   * The view should be the root of this layout, since the lookup is keyed by its layout id. The
   * default component resolves to the Object overload below.
   */
  public static LayoutEpubViewerAutoscrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutEpubViewerAutoscrollBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned by the base method to this type.
    return (LayoutEpubViewerAutoscrollBinding)bind(component, view, R.layout.layout_epub_viewer_autoscroll);
  }
}
