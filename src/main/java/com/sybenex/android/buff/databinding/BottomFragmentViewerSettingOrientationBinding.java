/*
 * Declares typed, final references to the views of the orientation viewer-setting layout, along
 * with the static entry points that produce them. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with the layout id bottom_fragment_viewer_setting_orientation,
 * and the bind overloads wrap an existing view. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * protected constructor.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class BottomFragmentViewerSettingOrientationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewerSettingOrientationButtonConstraintlayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewerSettingOrientationConstraintlayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton viewerSettingOrientationHorizontalRadioButton;
    @NonNull
    public final android.view.View viewerSettingOrientationLine;
    @NonNull
    public final android.widget.RadioGroup viewerSettingOrientationRadioGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView viewerSettingOrientationTitleTextview;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton viewerSettingOrientationVerticalRadioButton;

    /**
     * Receives the views already located by a concrete subclass and keeps them for the life of the
     * binding. _localFieldCount is handed to ViewDataBinding, which sizes its observable-field
     * listeners from it.
     */
    protected BottomFragmentViewerSettingOrientationBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout viewerSettingOrientationButtonConstraintlayout, androidx.constraintlayout.widget.ConstraintLayout viewerSettingOrientationConstraintlayout, androidx.appcompat.widget.AppCompatRadioButton viewerSettingOrientationHorizontalRadioButton, android.view.View viewerSettingOrientationLine, android.widget.RadioGroup viewerSettingOrientationRadioGroup, androidx.appcompat.widget.AppCompatTextView viewerSettingOrientationTitleTextview, androidx.appcompat.widget.AppCompatRadioButton viewerSettingOrientationVerticalRadioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewerSettingOrientationButtonConstraintlayout = viewerSettingOrientationButtonConstraintlayout;
        this.viewerSettingOrientationConstraintlayout = viewerSettingOrientationConstraintlayout;
        this.viewerSettingOrientationHorizontalRadioButton = viewerSettingOrientationHorizontalRadioButton;
        this.viewerSettingOrientationLine = viewerSettingOrientationLine;
        this.viewerSettingOrientationRadioGroup = viewerSettingOrientationRadioGroup;
        this.viewerSettingOrientationTitleTextview = viewerSettingOrientationTitleTextview;
        this.viewerSettingOrientationVerticalRadioButton = viewerSettingOrientationVerticalRadioButton;
    }

    /**
     * With attachToRoot true the inflated layout is added to root. With false, root only supplies
     * layout params and the caller adds the view later.
     */
    @NonNull
    public static BottomFragmentViewerSettingOrientationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null root skips both attaching and layout-param creation. The component is forwarded
     * unchanged, so a null one means no binding component is used.
     */
    @Deprecated
    public static BottomFragmentViewerSettingOrientationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BottomFragmentViewerSettingOrientationBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_orientation, root, attachToRoot, component);
    }

    /**
     * Same as the two-argument component overload with the default component. The root is never
     * attached, so the caller must add getRoot() to a hierarchy.
     */
    @NonNull
    public static BottomFragmentViewerSettingOrientationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomFragmentViewerSettingOrientationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BottomFragmentViewerSettingOrientationBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_orientation, null, false, component);
    }

    /**
     * Wraps a view that was inflated from this layout without data binding. The library builds the
     * binding for the layout id, and the result is cast to this abstract type.
     */
    @NonNull
    public static BottomFragmentViewerSettingOrientationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomFragmentViewerSettingOrientationBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomFragmentViewerSettingOrientationBinding)bind(component, view, R.layout.bottom_fragment_viewer_setting_orientation);
    }
}
