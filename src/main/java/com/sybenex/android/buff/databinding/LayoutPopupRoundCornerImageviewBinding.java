/*
 * Abstract binding for layout_popup_round_corner_imageview that exposes an image view and a button
 * as final fields assigned once in the constructor. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The short overloads
 * pass DataBindingUtil.getDefaultComponent() as the component. Callers reach the two views through
 * these fields rather than searching the tree.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutPopupRoundCornerImageviewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView bannerImage;

    @NonNull
    public final AppCompatButton confirmButton;

    /**
     * Subclasses pass the image first, then the button. Both fields are final, so they cannot be
     * replaced later.
     */
    protected LayoutPopupRoundCornerImageviewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView bannerImage, AppCompatButton confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.confirmButton = confirmButton;
    }

    /**
     * If attachToRoot is true the view is added to root. If false, root, which may be null, only
     * supplies layout parameters.
     */
    @NonNull
    public static LayoutPopupRoundCornerImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPopupRoundCornerImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPopupRoundCornerImageviewBinding>inflateInternal(inflater, R.layout.layout_popup_round_corner_imageview, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPopupRoundCornerImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent and no attachment, so no parent layout parameters apply to the root view.
     */
    @NonNull
    @Deprecated
    public static LayoutPopupRoundCornerImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutPopupRoundCornerImageviewBinding>inflateInternal(inflater, R.layout.layout_popup_round_corner_imageview, null, false, component);
    }

    public static LayoutPopupRoundCornerImageviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from this layout, and the result of the runtime's bind is cast to this
     * type.
     */
    @Deprecated
    public static LayoutPopupRoundCornerImageviewBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LayoutPopupRoundCornerImageviewBinding)bind(component, view, R.layout.layout_popup_round_corner_imageview);
    }
}
