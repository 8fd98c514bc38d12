/*
 * Wraps layout_more_banner_item, whose only referenced view is moreBannerImageView, and supplies
 * static ways to create or attach the binding. Public overloads without a component forward to
 * deprecated ones carrying DataBindingUtil's default component. Those call ViewDataBinding to
 * inflate the layout or bind an existing view.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

@SuppressWarnings("unchecked")
public abstract class LayoutMoreBannerItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView moreBannerImageView;

    /**
     * Only one view is handed in, so this binding keeps a single field beside the root held by
     * ViewDataBinding.
     */
    protected LayoutMoreBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView moreBannerImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreBannerImageView = moreBannerImageView;
    }

    @NonNull
    public static LayoutMoreBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMoreBannerItemBinding>inflateInternal(inflater, R.layout.layout_more_banner_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMoreBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, leaving the caller to add the returned
        // root to a container.
        return ViewDataBinding.<LayoutMoreBannerItemBinding>inflateInternal(inflater, R.layout.layout_more_banner_item, null, false, component);
    }

    public static LayoutMoreBannerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMoreBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for layout_more_banner_item through the base bind and casts it to
        // this type.
        return (LayoutMoreBannerItemBinding)bind(component, view, R.layout.layout_more_banner_item);
    }
}
