/*
 * Declares the base binding for the free-charge list layout, with one final field per view that a
 * concrete subclass can find in the inflated tree. It also provides static factories that inflate
 * or bind that layout. The factories pass the layout resource id to ViewDataBinding, which creates
 * a concrete subclass whose constructor fills every field. The subclasses shown do not all find
 * the same views, so some fields are null depending on which one built the object. The overloads
 * without a component delegate to the component-taking ones using DataBindingUtil's default
 * component.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class ActivityFreeChargeListBinding extends ViewDataBinding {
  /**
   * This field holds the binding of the included app bar layout rather than a plain view, and
   * every subclass registers it as a contained binding.
   */
  @NonNull
  public final BfBaseAppbarBinding freeChargeListAppbar;

  @NonNull
  public final View freeChargeListDivider1View;

  @NonNull
  public final View freeChargeListDivider2View;

  /**
   * Only the default-layout subclass supplies this divider; the large and xlarge subclasses pass
   * null here.
   */
  @NonNull
  public final View freeChargeListDivider3View;

  @NonNull
  public final AppCompatTextView freeChargeListEventButton;

  /**
   * The default-layout subclass passes null for this container and for the event, point and stamp
   * icon, contents and container fields below; only the large and xlarge subclasses supply them.
   */
  @NonNull
  public final ConstraintLayout freeChargeListEventConstraintlayout;

  @NonNull
  public final AppCompatTextView freeChargeListEventContentsTextview;

  @NonNull
  public final AppCompatImageView freeChargeListEventIconImageview;

  @NonNull
  public final AppCompatTextView freeChargeListFreeChargeButton;

  /**
   * The large and xlarge subclasses pass null for this title, as they do for the mission and point
   * title fields; only the default-layout subclass supplies them.
   */
  @NonNull
  public final AppCompatTextView freeChargeListFreeTitleTextview;

  @NonNull
  public final AppCompatTextView freeChargeListMissionTitleTextview;

  @NonNull
  public final LinearLayout freeChargeListNoticeContentsLinearlayout;

  @NonNull
  public final LinearLayout freeChargeListNoticeLinearlayout;

  @NonNull
  public final AppCompatTextView freeChargeListNoticeTitleTextview;

  /**
   * Despite its name this is an image view, not a text view like the other button fields.
   */
  @NonNull
  public final AppCompatImageView freeChargeListOkCashbagButton;

  @NonNull
  public final ConstraintLayout freeChargeListPointConstraintlayout;

  @NonNull
  public final AppCompatTextView freeChargeListPointContentsTextview;

  @NonNull
  public final AppCompatImageView freeChargeListPointIconImageview;

  @NonNull
  public final AppCompatTextView freeChargeListPointTitleTextview;

  @NonNull
  public final ConstraintLayout freeChargeListStampConstraintlayout;

  @NonNull
  public final AppCompatTextView freeChargeListStampContentsTextview;

  @NonNull
  public final AppCompatImageView freeChargeListStampIconImageview;

  @NonNull
  public final AppCompatImageView freeChargeListTopImageview;

  /**
   * The constructor only stores references. The subclass has already looked up each view, or
   * chosen null where its layout maps none, and ViewDataBinding's constructor must run first with
   * the component, root and number of observed local fields.
   */
  protected ActivityFreeChargeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BfBaseAppbarBinding freeChargeListAppbar, View freeChargeListDivider1View,
      View freeChargeListDivider2View, View freeChargeListDivider3View,
      AppCompatTextView freeChargeListEventButton, ConstraintLayout freeChargeListEventConstraintlayout,
      AppCompatTextView freeChargeListEventContentsTextview,
      AppCompatImageView freeChargeListEventIconImageview,
      AppCompatTextView freeChargeListFreeChargeButton,
      AppCompatTextView freeChargeListFreeTitleTextview,
      AppCompatTextView freeChargeListMissionTitleTextview,
      LinearLayout freeChargeListNoticeContentsLinearlayout,
      LinearLayout freeChargeListNoticeLinearlayout,
      AppCompatTextView freeChargeListNoticeTitleTextview,
      AppCompatImageView freeChargeListOkCashbagButton,
      ConstraintLayout freeChargeListPointConstraintlayout,
      AppCompatTextView freeChargeListPointContentsTextview,
      AppCompatImageView freeChargeListPointIconImageview,
      AppCompatTextView freeChargeListPointTitleTextview,
      ConstraintLayout freeChargeListStampConstraintlayout,
      AppCompatTextView freeChargeListStampContentsTextview,
      AppCompatImageView freeChargeListStampIconImageview,
      AppCompatImageView freeChargeListTopImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeChargeListAppbar = freeChargeListAppbar;
    this.freeChargeListDivider1View = freeChargeListDivider1View;
    this.freeChargeListDivider2View = freeChargeListDivider2View;
    this.freeChargeListDivider3View = freeChargeListDivider3View;
    this.freeChargeListEventButton = freeChargeListEventButton;
    this.freeChargeListEventConstraintlayout = freeChargeListEventConstraintlayout;
    this.freeChargeListEventContentsTextview = freeChargeListEventContentsTextview;
    this.freeChargeListEventIconImageview = freeChargeListEventIconImageview;
    this.freeChargeListFreeChargeButton = freeChargeListFreeChargeButton;
    this.freeChargeListFreeTitleTextview = freeChargeListFreeTitleTextview;
    this.freeChargeListMissionTitleTextview = freeChargeListMissionTitleTextview;
    this.freeChargeListNoticeContentsLinearlayout = freeChargeListNoticeContentsLinearlayout;
    this.freeChargeListNoticeLinearlayout = freeChargeListNoticeLinearlayout;
    this.freeChargeListNoticeTitleTextview = freeChargeListNoticeTitleTextview;
    this.freeChargeListOkCashbagButton = freeChargeListOkCashbagButton;
    this.freeChargeListPointConstraintlayout = freeChargeListPointConstraintlayout;
    this.freeChargeListPointContentsTextview = freeChargeListPointContentsTextview;
    this.freeChargeListPointIconImageview = freeChargeListPointIconImageview;
    this.freeChargeListPointTitleTextview = freeChargeListPointTitleTextview;
    this.freeChargeListStampConstraintlayout = freeChargeListStampConstraintlayout;
    this.freeChargeListStampContentsTextview = freeChargeListStampContentsTextview;
    this.freeChargeListStampIconImageview = freeChargeListStampIconImageview;
    this.freeChargeListTopImageview = freeChargeListTopImageview;
  }

  /**
   * With attachToRoot true the layout is added to root; otherwise root only supplies layout
   * params. Either way the default component is used.
   */
  @NonNull
  public static ActivityFreeChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the layout resource id lets inflateInternal build the binding subclass for that layout
   * with the given component.
   */
  @Deprecated
  @NonNull
  public static ActivityFreeChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFreeChargeListBinding>inflateInternal(inflater, R.layout.activity_free_charge_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and gets no parent layout params.
   */
  @NonNull
  public static ActivityFreeChargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityFreeChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFreeChargeListBinding>inflateInternal(inflater, R.layout.activity_free_charge_list, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one.
   */
  public static ActivityFreeChargeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells ViewDataBinding which binding to build for view; the cast assumes view was
   * inflated from this layout.
   */
  @Deprecated
  public static ActivityFreeChargeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFreeChargeListBinding)bind(component, view, R.layout.activity_free_charge_list);
  }
}
