/*
 * Abstract binding for layout_previewer_item whose only field is one image view, set once by a
 * concrete subclass. The four inflate overloads call ViewDataBinding.inflateInternal with that
 * layout id, and the two bind overloads call ViewDataBinding.bind. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutPreviewerItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView previewerItemImageview;

    /**
     * Stores the image view once; the field is final and cannot be swapped later.
     */
    protected LayoutPreviewerItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatImageView previewerItemImageview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewerItemImageview = previewerItemImageview;
    }

    /**
     * With attachToRoot true the result is added to root. With false, root, which may be null,
     * only supplies layout parameters.
     */
    @NonNull
    public static LayoutPreviewerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPreviewerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPreviewerItemBinding>inflateInternal(inflater, R.layout.layout_previewer_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPreviewerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Null parent and no attachment, so no parent layout parameters reach the inflated root.
     */
    @NonNull
    @Deprecated
    public static LayoutPreviewerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutPreviewerItemBinding>inflateInternal(inflater, R.layout.layout_previewer_item, null, false, component);
    }

    public static LayoutPreviewerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use only on a view inflated from this layout; the result is cast to this type.
     */
    @Deprecated
    public static LayoutPreviewerItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutPreviewerItemBinding)bind(component, view, R.layout.layout_previewer_item);
    }
}
