/*
 * Provides the ConstraintLayout and two image views of layout_more_image_tag_series_item as final
 * fields, plus the static factories that create or attach the binding. Inflation goes through
 * ViewDataBinding.inflateInternal with this layout's id, and attaching to an existing hierarchy
 * goes through the base bind. Each overload without a component argument fills in
 * DataBindingUtil's default component before delegating.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

@SuppressWarnings("unchecked")
public abstract class LayoutMoreImageTagSeriesItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout allViewSeriesLayout;
    @NonNull
    public final AppCompatImageView moreSeriesTagImage;
    @NonNull
    public final AppCompatImageView moreSeriesTagSubImage;

    /**
     * Receives the views already resolved from the inflated tree and the count of observed fields
     * for ViewDataBinding; nothing here searches by id.
     */
    protected LayoutMoreImageTagSeriesItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout allViewSeriesLayout,
        AppCompatImageView moreSeriesTagImage, AppCompatImageView moreSeriesTagSubImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allViewSeriesLayout = allViewSeriesLayout;
        this.moreSeriesTagImage = moreSeriesTagImage;
        this.moreSeriesTagSubImage = moreSeriesTagSubImage;
    }

    @NonNull
    public static LayoutMoreImageTagSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false still lets the inflater read layout params from
        // root without adding the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreImageTagSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMoreImageTagSeriesItemBinding>inflateInternal(inflater, R.layout.layout_more_image_tag_series_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMoreImageTagSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreImageTagSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false attachment: the caller adds the returned root wherever it belongs.
        return ViewDataBinding.<LayoutMoreImageTagSeriesItemBinding>inflateInternal(inflater, R.layout.layout_more_image_tag_series_item, null, false, component);
    }

    public static LayoutMoreImageTagSeriesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMoreImageTagSeriesItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Relies on view being the root of layout_more_image_tag_series_item; the base result is
        // cast to this type.
        return (LayoutMoreImageTagSeriesItemBinding)bind(component, view, R.layout.layout_more_image_tag_series_item);
    }
}
