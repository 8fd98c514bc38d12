/*
 * Abstract binding for layout_preview_progress that holds final references to twenty-one views.
 * These are four LinearLayouts with four seek bars, two sets of card, icon, badge and title views
 * (the second set suffixed 2), a close view, two ConstraintLayouts t1 and t2, a progress
 * ConstraintLayout and a ViewPager. The constructor assigns them once from arguments a concrete
 * subclass passes in alphabetical field order. Any layout change must therefore keep this
 * parameter list and the subclass call in step. The static inflate and bind overloads all resolve
 * through ViewDataBinding with the layout id, using DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sybenex.android.buff.R;

public abstract class LayoutPreviewProgressBinding extends ViewDataBinding {
    /**
     * item to item4 are LinearLayouts. In LayoutPreviewProgressBindingImpl each takes the slot
     * just before seekBar1 to seekBar4 in turn (13/14, 15/16, 17/18, 19/20).
     */
    @NonNull
    public final LinearLayout item;

    @NonNull
    public final LinearLayout item2;

    @NonNull
    public final LinearLayout item3;

    @NonNull
    public final LinearLayout item4;

    /**
     * Occupies slot 1 in the implementation's id table, the first view after the root.
     */
    @NonNull
    public final ConstraintLayout previewProgressBar;

    @NonNull
    public final AppCompatImageView previewerBadgeIv;

    @NonNull
    public final AppCompatImageView previewerBadgeIv2;

    /**
     * The only close view, with no counterpart in the suffixed set.
     */
    @NonNull
    public final AppCompatImageView previewerCloseBtn;

    /**
     * In the implementation's table the unsuffixed previewer views take slots 3 to 6, right after
     * t1 at 2. The views suffixed 2 take slots 8 to 11, right after t2 at 7.
     */
    @NonNull
    public final CardView previewerIconCardView;

    @NonNull
    public final CardView previewerIconCardView2;

    @NonNull
    public final AppCompatImageView previewerIconIv;

    @NonNull
    public final AppCompatImageView previewerIconIv2;

    @NonNull
    public final AppCompatTextView previewerTitleTv;

    @NonNull
    public final AppCompatTextView previewerTitleTv2;

    /**
     * seekBar1 to seekBar4 are plain SeekBar widgets, and this class attaches no listener to them.
     */
    @NonNull
    public final SeekBar seekBar1;

    @NonNull
    public final SeekBar seekBar2;

    @NonNull
    public final SeekBar seekBar3;

    @NonNull
    public final SeekBar seekBar4;

    @NonNull
    public final ConstraintLayout t1;

    @NonNull
    public final ConstraintLayout t2;

    /**
     * Bound from the id view_pager, so the field name differs from the resource id.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters run in alphabetical field order, not layout order. For example, item (slot 13)
     * comes first and previewProgressBar (slot 1) fifth. Each argument is stored once into a final
     * field.
     */
    protected LayoutPreviewProgressBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout item, LinearLayout item2, LinearLayout item3,
            LinearLayout item4, ConstraintLayout previewProgressBar,
            AppCompatImageView previewerBadgeIv, AppCompatImageView previewerBadgeIv2,
            AppCompatImageView previewerCloseBtn, CardView previewerIconCardView,
            CardView previewerIconCardView2, AppCompatImageView previewerIconIv,
            AppCompatImageView previewerIconIv2, AppCompatTextView previewerTitleTv,
            AppCompatTextView previewerTitleTv2, SeekBar seekBar1, SeekBar seekBar2,
            SeekBar seekBar3, SeekBar seekBar4, ConstraintLayout t1, ConstraintLayout t2,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.previewProgressBar = previewProgressBar;
        this.previewerBadgeIv = previewerBadgeIv;
        this.previewerBadgeIv2 = previewerBadgeIv2;
        this.previewerCloseBtn = previewerCloseBtn;
        this.previewerIconCardView = previewerIconCardView;
        this.previewerIconCardView2 = previewerIconCardView2;
        this.previewerIconIv = previewerIconIv;
        this.previewerIconIv2 = previewerIconIv2;
        this.previewerTitleTv = previewerTitleTv;
        this.previewerTitleTv2 = previewerTitleTv2;
        this.seekBar1 = seekBar1;
        this.seekBar2 = seekBar2;
        this.seekBar3 = seekBar3;
        this.seekBar4 = seekBar4;
        this.t1 = t1;
        this.t2 = t2;
        this.viewPager = viewPager;
    }

    /**
     * attachToRoot true adds the inflated tree to root. False uses root, which may be null, only
     * for layout parameters.
     */
    @NonNull
    public static LayoutPreviewProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPreviewProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPreviewProgressBinding>inflateInternal(inflater, R.layout.layout_preview_progress, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPreviewProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with a null parent, so no parent layout parameters are applied.
     */
    @NonNull
    @Deprecated
    public static LayoutPreviewProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutPreviewProgressBinding>inflateInternal(inflater, R.layout.layout_preview_progress, null, false, component);
    }

    public static LayoutPreviewProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of this layout, and the runtime's result is cast to this type.
     */
    @Deprecated
    public static LayoutPreviewProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutPreviewProgressBinding)bind(component, view, R.layout.layout_preview_progress);
    }
}
