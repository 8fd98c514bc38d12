package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

/**
 * Holds the views of R.layout.fragment_previewer_recyclerview. Each field is fixed at
 * construction.
 */
public abstract class FragmentPreviewerRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView previewerGoSeriesButtonTextview;

  @NonNull
  public final AppCompatImageButton previewerHeartImagebutton;

  /**
   * This popup and previewerPinOnPopupCardview are both CardView. Their constructor arguments are
   * adjacent and interchangeable by type.
   */
  @NonNull
  public final CardView previewerPinOffPopupCardview;

  @NonNull
  public final CardView previewerPinOnPopupCardview;

  @NonNull
  public final RecyclerView previewerRecyclerview;

  /**
   * The subclass must pass the views in this order. The two CardView arguments can be swapped
   * without a compile error, which would bind each field to the other popup.
   */
  protected FragmentPreviewerRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView previewerGoSeriesButtonTextview,
      AppCompatImageButton previewerHeartImagebutton, CardView previewerPinOffPopupCardview,
      CardView previewerPinOnPopupCardview, RecyclerView previewerRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewerGoSeriesButtonTextview = previewerGoSeriesButtonTextview;
    this.previewerHeartImagebutton = previewerHeartImagebutton;
    this.previewerPinOffPopupCardview = previewerPinOffPopupCardview;
    this.previewerPinOnPopupCardview = previewerPinOnPopupCardview;
    this.previewerRecyclerview = previewerRecyclerview;
  }

  @NonNull
  public static FragmentPreviewerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Prefer it over the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param inflater The LayoutInflater used to inflate the View
   * @param root An optional View to be the parent of the generated hierarchy (if attachToRoot is
   *     true), or just a meaningless temporary root used to set the LayoutParams of the inflated
   *     View (if root is non-null and attachToRoot is false)
   * @param attachToRoot true to have the inflated View attached to the root View, false otherwise.
   * @param component The DataBindingComponent
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentPreviewerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal chooses the class from R.layout.fragment_previewer_recyclerview. The cast
    // holds only for this id.
    return ViewDataBinding.<FragmentPreviewerRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_previewer_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes wait until the view is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param inflater The LayoutInflater used to inflate the View
   * @param component The DataBindingComponent
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentPreviewerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviewerRecyclerviewBinding>inflateInternal(inflater, R.layout.fragment_previewer_recyclerview, null, false, component);
  }

  @NonNull
  public static FragmentPreviewerRecyclerviewBinding bind(@NonNull View view) {
    // Pass only the root of an inflated fragment_previewer_recyclerview.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param view The View that the returned FragmentPreviewerRecyclerviewBinding will represent. This must come
   *     from a view returned from {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}.
   * @param component The DataBindingComponent
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentPreviewerRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This depends on the layout id resolving to FragmentPreviewerRecyclerviewBinding.
    return (FragmentPreviewerRecyclerviewBinding)bind(component, view, R.layout.fragment_previewer_recyclerview);
  }
}
