/*
 * Holds 28 public final references to views in the comment detail layout, filled once by a
 * subclass constructor, and offers static entry points to reach them. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.layout_comment_detail_item, and each bind
 * overload ends in the base bind with that same id. Callers either create a new tree or wrap an
 * existing one. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). No variables are declared, so callers set text, images
 * and listeners on the fields directly.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutCommentDetailItemBinding extends ViewDataBinding {

    // views for binding
    @NonNull
    public final AppCompatImageView commentProfileIv;

    @NonNull
    public final AppCompatImageView recommentBestIconIv;

    @NonNull
    public final ConstraintLayout recommentBottomLayout;

    @NonNull
    public final ConstraintLayout recommentContentReportAndDeleteLayout;

    @NonNull
    public final AppCompatImageView recommentContentReportAndDeleteLayoutIv;

    @NonNull
    public final AppCompatTextView recommentContentReportAndDeleteLayoutTv;

    @NonNull
    public final AppCompatTextView recommentContentTv;

    /**
     * This field is typed as plain View rather than a widget subclass, as are recommentDivider and
     * recommentIsMine, so only View methods such as visibility and background are available
     * without a cast.
     */
    @NonNull
    public final View recommentDateDivider;

    @NonNull
    public final AppCompatTextView recommentDateTv;

    @NonNull
    public final AppCompatImageView recommentDeleteIb;

    @NonNull
    public final ConstraintLayout recommentDeleteLayout;

    @NonNull
    public final AppCompatTextView recommentDeleteTv;

    @NonNull
    public final View recommentDivider;

    @NonNull
    public final AppCompatImageView recommentHeartImageview;

    @NonNull
    public final ConstraintLayout recommentHeartLayout;

    @NonNull
    public final AppCompatTextView recommentHeartTextview;

    @NonNull
    public final View recommentIsMine;

    @NonNull
    public final ConstraintLayout recommentLayout;

    @NonNull
    public final ConstraintLayout recommentMidLayout;

    @NonNull
    public final AppCompatImageView recommentMoreImageview;

    @NonNull
    public final ConstraintLayout recommentMoreLayout;

    @NonNull
    public final AppCompatTextView recommentNickNameTv;

    /**
     * This field is typed as CardView, so card methods can be called on it directly.
     */
    @NonNull
    public final CardView recommentProfileCardView;

    @NonNull
    public final AppCompatImageView recommentRecommentIb;

    @NonNull
    public final ConstraintLayout recommentRecommentLayout;

    @NonNull
    public final AppCompatTextView recommentRecommentTv;

    @NonNull
    public final AppCompatTextView recommentTimeTv;

    @NonNull
    public final ConstraintLayout recommentToplayout;

    /**
     * Views are matched to fields by position only, so a subclass must pass them in exactly this
     * order. Two same-typed parameters swapped would still compile but put the wrong view in a
     * field.
     */
    protected LayoutCommentDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView commentProfileIv
        , AppCompatImageView recommentBestIconIv
        , ConstraintLayout recommentBottomLayout
        , ConstraintLayout recommentContentReportAndDeleteLayout
        , AppCompatImageView recommentContentReportAndDeleteLayoutIv
        , AppCompatTextView recommentContentReportAndDeleteLayoutTv
        , AppCompatTextView recommentContentTv
        , View recommentDateDivider
        , AppCompatTextView recommentDateTv
        , AppCompatImageView recommentDeleteIb
        , ConstraintLayout recommentDeleteLayout
        , AppCompatTextView recommentDeleteTv
        , View recommentDivider
        , AppCompatImageView recommentHeartImageview
        , ConstraintLayout recommentHeartLayout
        , AppCompatTextView recommentHeartTextview
        , View recommentIsMine
        , ConstraintLayout recommentLayout
        , ConstraintLayout recommentMidLayout
        , AppCompatImageView recommentMoreImageview
        , ConstraintLayout recommentMoreLayout
        , AppCompatTextView recommentNickNameTv
        , CardView recommentProfileCardView
        , AppCompatImageView recommentRecommentIb
        , ConstraintLayout recommentRecommentLayout
        , AppCompatTextView recommentRecommentTv
        , AppCompatTextView recommentTimeTv
        , ConstraintLayout recommentToplayout
    ) {
        // The base class receives the component, the root and the number of observable local
        // fields. LayoutCommentDetailItemBindingImpl passes 0 for that number.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentProfileIv = commentProfileIv;
        this.recommentBestIconIv = recommentBestIconIv;
        this.recommentBottomLayout = recommentBottomLayout;
        this.recommentContentReportAndDeleteLayout = recommentContentReportAndDeleteLayout;
        this.recommentContentReportAndDeleteLayoutIv = recommentContentReportAndDeleteLayoutIv;
        this.recommentContentReportAndDeleteLayoutTv = recommentContentReportAndDeleteLayoutTv;
        this.recommentContentTv = recommentContentTv;
        this.recommentDateDivider = recommentDateDivider;
        this.recommentDateTv = recommentDateTv;
        this.recommentDeleteIb = recommentDeleteIb;
        this.recommentDeleteLayout = recommentDeleteLayout;
        this.recommentDeleteTv = recommentDeleteTv;
        this.recommentDivider = recommentDivider;
        this.recommentHeartImageview = recommentHeartImageview;
        this.recommentHeartLayout = recommentHeartLayout;
        this.recommentHeartTextview = recommentHeartTextview;
        this.recommentIsMine = recommentIsMine;
        this.recommentLayout = recommentLayout;
        this.recommentMidLayout = recommentMidLayout;
        this.recommentMoreImageview = recommentMoreImageview;
        this.recommentMoreLayout = recommentMoreLayout;
        this.recommentNickNameTv = recommentNickNameTv;
        this.recommentProfileCardView = recommentProfileCardView;
        this.recommentRecommentIb = recommentRecommentIb;
        this.recommentRecommentLayout = recommentRecommentLayout;
        this.recommentRecommentTv = recommentRecommentTv;
        this.recommentTimeTv = recommentTimeTv;
        this.recommentToplayout = recommentToplayout;
    }

    @NonNull
    public static LayoutCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root. With false, root only supplies layout
        // params, which is the usual choice inside a RecyclerView adapter.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload is deprecated and types the component as Object. inflateInternal inflates
        // layout_comment_detail_item and returns the binding created for that tree.
        return ViewDataBinding.<LayoutCommentDetailItemBinding>inflateInternal(inflater, R.layout.layout_comment_detail_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null parent means the root's XML width and height are not turned into container layout
      // params, while the three-argument overload with a parent keeps them.
      return ViewDataBinding.<LayoutCommentDetailItemBinding>inflateInternal(inflater, R.layout.layout_comment_detail_item, null, false, component);
    }

    @NonNull
    public static LayoutCommentDetailItemBinding bind(@NonNull View view) {
      // Wraps a view that was already inflated from layout_comment_detail_item and returns its
      // binding, using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommentDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id selects which binding the base bind builds, so this cast assumes view
      // belongs to layout_comment_detail_item.
      return (LayoutCommentDetailItemBinding)bind(component, view, R.layout.layout_comment_detail_item);
    }
}
