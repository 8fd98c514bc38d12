/*
 * Abstract binding for layout_popup_full_image_event that exposes its single image view as a final
 * field set once in the constructor. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The returned object is whichever
 * concrete binding the data binding runtime builds for that layout, cast to this type.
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

public abstract class LayoutPopupFullImageEventBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView eventFullImage;

    /**
     * Called by a concrete subclass with the view it has already found; this class does no lookup
     * itself.
     */
    protected LayoutPopupFullImageEventBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView eventFullImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventFullImage = eventFullImage;
    }

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout parameters and may be null.
     */
    @NonNull
    public static LayoutPopupFullImageEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPopupFullImageEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPopupFullImageEventBinding>inflateInternal(inflater, R.layout.layout_popup_full_image_event, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPopupFullImageEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so the root view gets no parent layout
     * parameters.
     */
    @NonNull
    @Deprecated
    public static LayoutPopupFullImageEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutPopupFullImageEventBinding>inflateInternal(inflater, R.layout.layout_popup_full_image_event, null, false, component);
    }

    public static LayoutPopupFullImageEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view already inflated from this layout, and casts the runtime's result to this
     * type.
     */
    @Deprecated
    public static LayoutPopupFullImageEventBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutPopupFullImageEventBinding)bind(component, view, R.layout.layout_popup_full_image_event);
    }
}
