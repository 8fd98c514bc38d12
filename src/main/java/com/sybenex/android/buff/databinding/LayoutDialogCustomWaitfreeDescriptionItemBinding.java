/*
 * Binds the thirteen views of the layout_dialog_custom_waitfree_description_item layout. These are
 * a title, a usable-ticket line, a progress area (a RoundedWrapperLayout, a ConstraintLayout, a
 * bar view and a text label) and a description list of three rows, each with a number text and a
 * content text. Callers reach every view through its final field. They get an instance from the
 * inflate or bind factories, whose no-component versions read DataBindingUtil's default component
 * and delegate to the Object-typed versions that give this layout's id to the library.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout;

public abstract class LayoutDialogCustomWaitfreeDescriptionItemBinding extends ViewDataBinding {
  /**
   * Each WaitFreeT…No field pairs with the WaitFreeT…Content field of the same number to form one
   * numbered description row.
   */
  @NonNull
  public final AppCompatTextView WaitFreeT1Content;

  @NonNull
  public final AppCompatTextView WaitFreeT1No;

  @NonNull
  public final AppCompatTextView WaitFreeT2Content;

  @NonNull
  public final AppCompatTextView WaitFreeT2No;

  @NonNull
  public final AppCompatTextView WaitFreeT3Content;

  @NonNull
  public final AppCompatTextView WaitFreeT3No;

  @NonNull
  public final LinearLayout waitFreeDescriptionLayout;

  @NonNull
  public final ConstraintLayout waitFreeProgressBarLayout;

  @NonNull
  public final RoundedWrapperLayout waitFreeProgressBarLayoutRoundedContainer;

  @NonNull
  public final AppCompatTextView waitFreeProgressBarTextView;

  @NonNull
  public final AppCompatTextView waitfreeDialogTitleTextView;

  /**
   * Typed as a plain View, so only View members such as layout parameters and background are
   * available without a cast.
   */
  @NonNull
  public final View waitfreeProgressBar;

  @NonNull
  public final AppCompatTextView waitfreeUsableTicketTextView;

  /**
   * Nine of the thirteen view parameters are AppCompatTextView, so a reordered argument list still
   * compiles. The order must match the subclass call exactly so that each number view pairs with
   * its own content view.
   */
  protected LayoutDialogCustomWaitfreeDescriptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView WaitFreeT1Content, AppCompatTextView WaitFreeT1No,
      AppCompatTextView WaitFreeT2Content, AppCompatTextView WaitFreeT2No,
      AppCompatTextView WaitFreeT3Content, AppCompatTextView WaitFreeT3No,
      LinearLayout waitFreeDescriptionLayout, ConstraintLayout waitFreeProgressBarLayout,
      RoundedWrapperLayout waitFreeProgressBarLayoutRoundedContainer,
      AppCompatTextView waitFreeProgressBarTextView, AppCompatTextView waitfreeDialogTitleTextView,
      View waitfreeProgressBar, AppCompatTextView waitfreeUsableTicketTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.WaitFreeT1Content = WaitFreeT1Content;
    this.WaitFreeT1No = WaitFreeT1No;
    this.WaitFreeT2Content = WaitFreeT2Content;
    this.WaitFreeT2No = WaitFreeT2No;
    this.WaitFreeT3Content = WaitFreeT3Content;
    this.WaitFreeT3No = WaitFreeT3No;
    this.waitFreeDescriptionLayout = waitFreeDescriptionLayout;
    this.waitFreeProgressBarLayout = waitFreeProgressBarLayout;
    this.waitFreeProgressBarLayoutRoundedContainer = waitFreeProgressBarLayoutRoundedContainer;
    this.waitFreeProgressBarTextView = waitFreeProgressBarTextView;
    this.waitfreeDialogTitleTextView = waitfreeDialogTitleTextView;
    this.waitfreeProgressBar = waitfreeProgressBar;
    this.waitfreeUsableTicketTextView = waitfreeUsableTicketTextView;
  }

  @NonNull
  public static LayoutDialogCustomWaitfreeDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null default component is forwarded as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogCustomWaitfreeDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout becomes a child of root.
    // With attachToRoot false, root only supplies its layout parameters.
    return ViewDataBinding.<LayoutDialogCustomWaitfreeDescriptionItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_waitfree_description_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogCustomWaitfreeDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDialogCustomWaitfreeDescriptionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is supplied, so the top element's layout parameters are not generated from one,
    // and the caller must attach binding.getRoot().
    return ViewDataBinding.<LayoutDialogCustomWaitfreeDescriptionItemBinding>inflateInternal(inflater, R.layout.layout_dialog_custom_waitfree_description_item, null, false, component);
  }

  public static LayoutDialogCustomWaitfreeDescriptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutDialogCustomWaitfreeDescriptionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the layout id passed here picks the binding
    // that is cast to this type.
    return (LayoutDialogCustomWaitfreeDescriptionItemBinding)bind(component, view, R.layout.layout_dialog_custom_waitfree_description_item);
  }
}
