/*
 * Exposes the views of the switch viewer-setting layout as public final fields and offers inflate
 * and bind factories for bottom_fragment_viewer_setting_switch. Each factory that lacks a
 * component argument looks up DataBindingUtil.getDefaultComponent() and delegates to the overload
 * that takes one, which calls into ViewDataBinding.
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

public abstract class BottomFragmentViewerSettingSwitchBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewerSettingSwitchButtonConstraintLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewerSettingSwitchConstraintLayout;
    @NonNull
    public final android.view.View viewerSettingSwitchLine;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat viewerSettingSwitchOnOffSwitchCompat;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView viewerSettingSwitchTitleTextview;

    /**
     * Only a concrete subclass can call this. It passes the root, the local field count and the
     * five views in the alphabetical order of the field names: button layout, layout, line,
     * switch, title.
     */
    protected BottomFragmentViewerSettingSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout viewerSettingSwitchButtonConstraintLayout, androidx.constraintlayout.widget.ConstraintLayout viewerSettingSwitchConstraintLayout, android.view.View viewerSettingSwitchLine, androidx.appcompat.widget.SwitchCompat viewerSettingSwitchOnOffSwitchCompat, androidx.appcompat.widget.AppCompatTextView viewerSettingSwitchTitleTextview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewerSettingSwitchButtonConstraintLayout = viewerSettingSwitchButtonConstraintLayout;
        this.viewerSettingSwitchConstraintLayout = viewerSettingSwitchConstraintLayout;
        this.viewerSettingSwitchLine = viewerSettingSwitchLine;
        this.viewerSettingSwitchOnOffSwitchCompat = viewerSettingSwitchOnOffSwitchCompat;
        this.viewerSettingSwitchTitleTextview = viewerSettingSwitchTitleTextview;
    }

    /**
     * attachToRoot decides whether the new layout becomes a child of root. If root is null,
     * nothing is attached.
     */
    @NonNull
    public static BottomFragmentViewerSettingSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflation goes through inflateInternal with this layout's id, so the returned object is
     * already typed to this binding.
     */
    @Deprecated
    public static BottomFragmentViewerSettingSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BottomFragmentViewerSettingSwitchBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_switch, root, attachToRoot, component);
    }

    /**
     * Parentless inflation: the binding's root is detached and must be added to a view hierarchy
     * by the caller.
     */
    @NonNull
    public static BottomFragmentViewerSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomFragmentViewerSettingSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BottomFragmentViewerSettingSwitchBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_switch, null, false, component);
    }

    /**
     * For a view inflated from this layout by other means. The library resolves the binding by
     * layout id, and the cast narrows the result to this type.
     */
    @NonNull
    public static BottomFragmentViewerSettingSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomFragmentViewerSettingSwitchBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomFragmentViewerSettingSwitchBinding)bind(component, view, R.layout.bottom_fragment_viewer_setting_switch);
    }
}
