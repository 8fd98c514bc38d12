/*
 * Declares typed references to the five views of the episode checkbox row and the static factories
 * that produce a binding for that layout. Each inflate overload passes either the default
 * DataBindingComponent or a caller-supplied one to inflateInternal, together with the row's layout
 * id. bind does the same for a view that is already inflated. A concrete subclass is returned, and
 * it supplies the view references through the protected constructor.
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

public abstract class LayoutSelectEpisodeCheckboxItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout episodeItem;

  @NonNull
  public final View episodeItemBlank;

  @NonNull
  public final AppCompatImageView episodeSelectCheckBox;

  @NonNull
  public final ConstraintLayout episodeSelectCheckBoxLayout;

  @NonNull
  public final AppCompatTextView episodeTitleTextView;

  /**
   * The subclass looks up the views and passes them in. The fields are final, so each reference
   * stays fixed for the binding's life.
   */
  protected LayoutSelectEpisodeCheckboxItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout episodeItem, View episodeItemBlank,
      AppCompatImageView episodeSelectCheckBox, ConstraintLayout episodeSelectCheckBoxLayout,
      AppCompatTextView episodeTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeItem = episodeItem;
    this.episodeItemBlank = episodeItemBlank;
    this.episodeSelectCheckBox = episodeSelectCheckBox;
    this.episodeSelectCheckBoxLayout = episodeSelectCheckBoxLayout;
    this.episodeTitleTextView = episodeTitleTextView;
  }

  @NonNull
  public static LayoutSelectEpisodeCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. With false, root only supplies
    // layout parameters and the row stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectEpisodeCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the single inflation path for overloads that take a parent; the others differ only
    // in which component they pass.
    return ViewDataBinding.<LayoutSelectEpisodeCheckboxItemBinding>inflateInternal(inflater, R.layout.layout_select_episode_checkbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSelectEpisodeCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSelectEpisodeCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectEpisodeCheckboxItemBinding>inflateInternal(inflater, R.layout.layout_select_episode_checkbox_item, null, false, component);
  }

  /**
   * Returns the binding for a view inflated from this row layout, using the default component.
   */
  public static LayoutSelectEpisodeCheckboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectEpisodeCheckboxItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base lookup producing a binding for this layout's id.
    return (LayoutSelectEpisodeCheckboxItemBinding)bind(component, view, R.layout.layout_select_episode_checkbox_item);
  }
}
