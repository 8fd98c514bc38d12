/*
 * Holds 26 public final view references for the comment list item layout, assigned once by the
 * constructor. It also offers static inflate and bind methods that all resolve to
 * R.layout.layout_comment_item. Inflate overloads create a new tree through
 * ViewDataBinding.inflateInternal, bind overloads wrap an existing one, and overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The fields parallel
 * LayoutCommentDetailItemBinding, except that a single commentDateTimeTv replaces separate date,
 * divider and time views, and the like views are named Like rather than Heart.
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

public abstract class LayoutCommentItemBinding extends ViewDataBinding {

    // views for binding
    @NonNull
    public final AppCompatImageView commentBestIconIv;

    @NonNull
    public final ConstraintLayout commentBottomLayout;

    @NonNull
    public final ConstraintLayout commentContentReportAndDeleteLayout;

    @NonNull
    public final AppCompatImageView commentContentReportAndDeleteLayoutIv;

    @NonNull
    public final AppCompatTextView commentContentReportAndDeleteLayoutTv;

    @NonNull
    public final AppCompatTextView commentContentTv;

    /**
     * One text view covers both date and time here. The detail binding holds recommentDateTv,
     * recommentDateDivider and recommentTimeTv instead.
     */
    @NonNull
    public final AppCompatTextView commentDateTimeTv;

    @NonNull
    public final AppCompatImageView commentDeleteIb;

    @NonNull
    public final ConstraintLayout commentDeleteLayout;

    @NonNull
    public final AppCompatTextView commentDeleteTv;

    @NonNull
    public final View commentDivider;

    /**
     * This field is typed as plain View, like commentDivider, so only View methods are available
     * on it without a cast.
     */
    @NonNull
    public final View commentIsMine;

    @NonNull
    public final ConstraintLayout commentLayout;

    @NonNull
    public final AppCompatImageView commentLikeIb;

    @NonNull
    public final ConstraintLayout commentLikeLayout;

    @NonNull
    public final AppCompatTextView commentLikeTv;

    @NonNull
    public final ConstraintLayout commentMidLayout;

    @NonNull
    public final AppCompatImageView commentMoreImageview;

    @NonNull
    public final ConstraintLayout commentMoreLayout;

    @NonNull
    public final AppCompatTextView commentNickNameTv;

    /**
     * This field is typed as CardView, so card methods can be called on it directly.
     */
    @NonNull
    public final CardView commentProfileCardView;

    @NonNull
    public final AppCompatImageView commentProfileIv;

    @NonNull
    public final AppCompatImageView commentRecommentIb;

    @NonNull
    public final ConstraintLayout commentRecommentLayout;

    @NonNull
    public final AppCompatTextView commentRecommentTv;

    @NonNull
    public final ConstraintLayout commentToplayout;

    /**
     * Parameters follow the alphabetical order of the field names, and a subclass must pass its
     * views in that order. Same-typed parameters swapped would still compile but bind the wrong
     * view without any error.
     */
    protected LayoutCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView commentBestIconIv
        , ConstraintLayout commentBottomLayout
        , ConstraintLayout commentContentReportAndDeleteLayout
        , AppCompatImageView commentContentReportAndDeleteLayoutIv
        , AppCompatTextView commentContentReportAndDeleteLayoutTv
        , AppCompatTextView commentContentTv
        , AppCompatTextView commentDateTimeTv
        , AppCompatImageView commentDeleteIb
        , ConstraintLayout commentDeleteLayout
        , AppCompatTextView commentDeleteTv
        , View commentDivider
        , View commentIsMine
        , ConstraintLayout commentLayout
        , AppCompatImageView commentLikeIb
        , ConstraintLayout commentLikeLayout
        , AppCompatTextView commentLikeTv
        , ConstraintLayout commentMidLayout
        , AppCompatImageView commentMoreImageview
        , ConstraintLayout commentMoreLayout
        , AppCompatTextView commentNickNameTv
        , CardView commentProfileCardView
        , AppCompatImageView commentProfileIv
        , AppCompatImageView commentRecommentIb
        , ConstraintLayout commentRecommentLayout
        , AppCompatTextView commentRecommentTv
        , ConstraintLayout commentToplayout
    ) {
        // The base class receives the component, the root and the observable field count, and the
        // 26 views are stored only after super returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentBestIconIv = commentBestIconIv;
        this.commentBottomLayout = commentBottomLayout;
        this.commentContentReportAndDeleteLayout = commentContentReportAndDeleteLayout;
        this.commentContentReportAndDeleteLayoutIv = commentContentReportAndDeleteLayoutIv;
        this.commentContentReportAndDeleteLayoutTv = commentContentReportAndDeleteLayoutTv;
        this.commentContentTv = commentContentTv;
        this.commentDateTimeTv = commentDateTimeTv;
        this.commentDeleteIb = commentDeleteIb;
        this.commentDeleteLayout = commentDeleteLayout;
        this.commentDeleteTv = commentDeleteTv;
        this.commentDivider = commentDivider;
        this.commentIsMine = commentIsMine;
        this.commentLayout = commentLayout;
        this.commentLikeIb = commentLikeIb;
        this.commentLikeLayout = commentLikeLayout;
        this.commentLikeTv = commentLikeTv;
        this.commentMidLayout = commentMidLayout;
        this.commentMoreImageview = commentMoreImageview;
        this.commentMoreLayout = commentMoreLayout;
        this.commentNickNameTv = commentNickNameTv;
        this.commentProfileCardView = commentProfileCardView;
        this.commentProfileIv = commentProfileIv;
        this.commentRecommentIb = commentRecommentIb;
        this.commentRecommentLayout = commentRecommentLayout;
        this.commentRecommentTv = commentRecommentTv;
        this.commentToplayout = commentToplayout;
    }

    @NonNull
    public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tree is added to root. With false, root only supplies layout
        // params and the caller attaches the view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload is deprecated and types the component as Object. inflateInternal inflates
        // layout_comment_item and returns the binding for that tree.
        return ViewDataBinding.<LayoutCommentItemBinding>inflateInternal(inflater, R.layout.layout_comment_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // A null parent and attachToRoot false leave the root without container-specific layout
      // params from its XML width and height.
      return ViewDataBinding.<LayoutCommentItemBinding>inflateInternal(inflater, R.layout.layout_comment_item, null, false, component);
    }

    @NonNull
    public static LayoutCommentItemBinding bind(@NonNull View view) {
      // Wraps a view already inflated from layout_comment_item and returns its binding, using the
      // default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id decides which binding the base bind builds, so this cast assumes view came
      // from layout_comment_item.
      return (LayoutCommentItemBinding)bind(component, view, R.layout.layout_comment_item);
    }
}
