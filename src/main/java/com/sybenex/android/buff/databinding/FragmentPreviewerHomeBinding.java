package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sybenex.android.buff.R;

/**
 * Holds the views of R.layout.fragment_previewer_home plus the binding of its included progress
 * layout.
 */
public abstract class FragmentPreviewerHomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager previewerHomeFragmentContainerViewpager;

  @NonNull
  public final View previewerHomeLeftButtonView;

  /**
   * This field holds the included layout's binding object, not a View. Reach the progress views
   * through it.
   */
  @NonNull
  public final LayoutPreviewProgressBinding previewerHomeProgressLayout;

  @NonNull
  public final View previewerHomeRightButtonView;

  /**
   * The subclass passes the included binding from the bindings array. The field order here must
   * match the casts there.
   */
  protected FragmentPreviewerHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager previewerHomeFragmentContainerViewpager,
      View previewerHomeLeftButtonView, LayoutPreviewProgressBinding previewerHomeProgressLayout,
      View previewerHomeRightButtonView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewerHomeFragmentContainerViewpager = previewerHomeFragmentContainerViewpager;
    this.previewerHomeLeftButtonView = previewerHomeLeftButtonView;
    this.previewerHomeProgressLayout = previewerHomeProgressLayout;
    this.previewerHomeRightButtonView = previewerHomeRightButtonView;
  }

  @NonNull
  public static FragmentPreviewerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. This is the non-deprecated form.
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
  public static FragmentPreviewerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id determines the returned class. It must stay R.layout.fragment_previewer_home
    // for this cast to hold.
    return ViewDataBinding.<FragmentPreviewerHomeBinding>inflateInternal(inflater, R.layout.fragment_previewer_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated unattached, so root-element layout_ attributes apply only once it gets
    // a parent.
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
  public static FragmentPreviewerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviewerHomeBinding>inflateInternal(inflater, R.layout.fragment_previewer_home, null, false, component);
  }

  @NonNull
  public static FragmentPreviewerHomeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_previewer_home, or no binding of this type
    // results.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the binding adapters to
   * avoid excessive dependencies in the code generated classes.
   * @param view The View that the returned FragmentPreviewerHomeBinding will represent. This must come
   *     from a view returned from {@link #inflate(LayoutInflater, ViewGroup, boolean, Object)}.
   * @param component The DataBindingComponent
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentPreviewerHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id mapping to FragmentPreviewerHomeBinding.
    return (FragmentPreviewerHomeBinding)bind(component, view, R.layout.fragment_previewer_home);
  }
}
