/*
 * Exposes the bottom banner layout's FrameLayout and image view as public final fields. The
 * inflate overloads call ViewDataBinding.inflateInternal with R.layout.layout_bottom_banner_item,
 * and bind wraps a view already inflated from that layout. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent().
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutBottomBannerItemBinding extends ViewDataBinding {

    // views for binding
    @NonNull
    public final FrameLayout bannerBackgroundLayout;

    @NonNull
    public final AppCompatImageView bannerImageView;

    /**
     * A subclass passes views it has already found in the inflated tree, and the two fields are
     * set once here.
     */
    protected LayoutBottomBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout bannerBackgroundLayout
        , AppCompatImageView bannerImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerBackgroundLayout = bannerBackgroundLayout;
        this.bannerImageView = bannerImageView;
    }

    @NonNull
    public static LayoutBottomBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root. With false, root only supplies
        // layout params and the caller adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBottomBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutBottomBannerItemBinding>inflateInternal(inflater, R.layout.layout_bottom_banner_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutBottomBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBottomBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // With a null parent and attachToRoot false, the root's XML layout_width and layout_height
      // are not turned into container-specific layout params.
      return ViewDataBinding.<LayoutBottomBannerItemBinding>inflateInternal(inflater, R.layout.layout_bottom_banner_item, null, false, component);
    }

    @NonNull
    public static LayoutBottomBannerItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBottomBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id tells the base bind which binding to build, so the cast assumes view was
      // inflated from layout_bottom_banner_item.
      return (LayoutBottomBannerItemBinding)bind(component, view, R.layout.layout_bottom_banner_item);
    }
}
