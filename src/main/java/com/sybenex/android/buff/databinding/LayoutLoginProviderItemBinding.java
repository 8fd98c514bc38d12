/*
 * Keeps final references to the loginItemLayout and loginLogo views of layout_login_provider_item,
 * and offers static factories that inflate that layout or attach to a view already inflated from
 * it. Overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those pass the fixed layout id to ViewDataBinding, which
 * builds the concrete binding.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

@SuppressWarnings("unchecked")
public abstract class LayoutLoginProviderItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout loginItemLayout;
    @NonNull
    public final AppCompatImageView loginLogo;

    /**
     * A subclass passes views it has already located in the inflated tree; _localFieldCount tells
     * ViewDataBinding how many observed fields to track.
     */
    protected LayoutLoginProviderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout loginItemLayout, AppCompatImageView loginLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginItemLayout = loginItemLayout;
        this.loginLogo = loginLogo;
    }

    @NonNull
    public static LayoutLoginProviderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLoginProviderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutLoginProviderItemBinding>inflateInternal(inflater, R.layout.layout_login_provider_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutLoginProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutLoginProviderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false means the returned root is detached and its layout
        // params are not resolved against any parent.
        return ViewDataBinding.<LayoutLoginProviderItemBinding>inflateInternal(inflater, R.layout.layout_login_provider_item, null, false, component);
    }

    public static LayoutLoginProviderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLoginProviderItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a root view of layout_login_provider_item fits; the base bind resolves the binding
        // for that layout id and the cast narrows it.
        return (LayoutLoginProviderItemBinding)bind(component, view, R.layout.layout_login_provider_item);
    }
}
