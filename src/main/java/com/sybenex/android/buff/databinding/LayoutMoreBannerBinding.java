/*
 * Gives typed access to the RoundedWrapperLayout container, the CustomShapePagerIndicator and the
 * LoopingViewPager declared in layout_more_banner, the last two from the loopingviewpager library.
 * Static inflate overloads create the hierarchy and its binding through
 * ViewDataBinding.inflateInternal, while bind wraps a hierarchy that already exists. In both paths
 * the overloads lacking a component argument substitute DataBindingUtil's default component.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.sybenex.android.buff.R;
import com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout;

@SuppressWarnings("unchecked")
public abstract class LayoutMoreBannerBinding extends ViewDataBinding {

    @NonNull
    public final RoundedWrapperLayout moreBannerContainer;
    @NonNull
    public final CustomShapePagerIndicator moreBannerIndicator;
    @NonNull
    public final LoopingViewPager moreBannerVp;

    /**
     * The three views are stored as final fields here, so the binding holds them for its lifetime
     * and callers need not look them up by id.
     */
    protected LayoutMoreBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedWrapperLayout moreBannerContainer, CustomShapePagerIndicator moreBannerIndicator,
        LoopingViewPager moreBannerVp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreBannerContainer = moreBannerContainer;
        this.moreBannerIndicator = moreBannerIndicator;
        this.moreBannerVp = moreBannerVp;
    }

    @NonNull
    public static LayoutMoreBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The four-argument form is the one place where the layout id and the parent handling
        // meet; the three-argument form reaches it with the default component.
        return ViewDataBinding.<LayoutMoreBannerBinding>inflateInternal(inflater, R.layout.layout_more_banner, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMoreBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutMoreBannerBinding>inflateInternal(inflater, R.layout.layout_more_banner, null, false, component);
    }

    public static LayoutMoreBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMoreBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base bind with this layout id; the cast assumes the view came from
        // layout_more_banner.
        return (LayoutMoreBannerBinding)bind(component, view, R.layout.layout_more_banner);
    }
}
