/*
 * Abstract binding for layout_previewer_banner_item that holds a ConstraintLayout, a CardView, an
 * image view and a text view as final fields filled once by a concrete subclass. Callers create it
 * through the static inflate overloads, which call ViewDataBinding.inflateInternal with the layout
 * id, or wrap an already inflated view through bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutPreviewerBannerItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout previewerHomeLayout;

    /**
     * The card and the image view are separate fields, so changes to the card and to the picture
     * go to different objects.
     */
    @NonNull
    public final CardView previewerHomeThumbnailCardview;

    @NonNull
    public final AppCompatImageView previewerHomeThumbnailImageview;

    @NonNull
    public final AppCompatTextView previewerHomeTitleTextview;

    /**
     * Arguments arrive in alphabetical order: layout, card, image, then title. Each is stored once
     * into a final field.
     */
    protected LayoutPreviewerBannerItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout previewerHomeLayout,
            CardView previewerHomeThumbnailCardview,
            AppCompatImageView previewerHomeThumbnailImageview,
            AppCompatTextView previewerHomeTitleTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewerHomeLayout = previewerHomeLayout;
        this.previewerHomeThumbnailCardview = previewerHomeThumbnailCardview;
        this.previewerHomeThumbnailImageview = previewerHomeThumbnailImageview;
        this.previewerHomeTitleTextview = previewerHomeTitleTextview;
    }

    /**
     * attachToRoot true adds the item to root. False only takes layout parameters from root, which
     * may be null.
     */
    @NonNull
    public static LayoutPreviewerBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPreviewerBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPreviewerBannerItemBinding>inflateInternal(inflater, R.layout.layout_previewer_banner_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPreviewerBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout parameters are applied to the item's root.
     */
    @NonNull
    @Deprecated
    public static LayoutPreviewerBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutPreviewerBannerItemBinding>inflateInternal(inflater, R.layout.layout_previewer_banner_item, null, false, component);
    }

    public static LayoutPreviewerBannerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view inflated from this layout, and casts the runtime's binding to this type.
     */
    @Deprecated
    public static LayoutPreviewerBannerItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (LayoutPreviewerBannerItemBinding)bind(component, view, R.layout.layout_previewer_banner_item);
    }
}
