/*
 * Exposes the two margin views, the thumbnail image and the title text of layout_mobile_game_item
 * as final fields, together with static factories for creating or attaching this binding. Each
 * factory ends in one of two calls: ViewDataBinding.inflateInternal, which inflates the layout and
 * builds the binding, or the base bind, which wraps an existing root view. The component-free
 * overloads supply DataBindingUtil's default component first.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

@SuppressWarnings("unchecked")
public abstract class LayoutMobileGameItemBinding extends ViewDataBinding {

    @NonNull
    public final View contentEndMargin;
    @NonNull
    public final View contentStartMargin;
    @NonNull
    public final AppCompatImageView gameThumbnailImageview;
    @NonNull
    public final AppCompatTextView gameTitleTextview;

    /**
     * The views arrive already found in the hierarchy, so each field is set once here and, being
     * final, is never reassigned.
     */
    protected LayoutMobileGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View contentEndMargin, View contentStartMargin, AppCompatImageView gameThumbnailImageview,
        AppCompatTextView gameTitleTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEndMargin = contentEndMargin;
        this.contentStartMargin = contentStartMargin;
        this.gameThumbnailImageview = gameThumbnailImageview;
        this.gameTitleTextview = gameTitleTextview;
    }

    @NonNull
    public static LayoutMobileGameItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params, and a null root supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMobileGameItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMobileGameItemBinding>inflateInternal(inflater, R.layout.layout_mobile_game_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMobileGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the two-argument overload, which inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMobileGameItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutMobileGameItemBinding>inflateInternal(inflater, R.layout.layout_mobile_game_item, null, false, component);
    }

    public static LayoutMobileGameItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMobileGameItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of layout_mobile_game_item; the result is cast from the base
        // binding type.
        return (LayoutMobileGameItemBinding)bind(component, view, R.layout.layout_mobile_game_item);
    }
}
