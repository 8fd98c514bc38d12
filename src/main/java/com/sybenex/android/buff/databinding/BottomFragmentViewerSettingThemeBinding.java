/*
 * Gives typed access to the views of the theme viewer-setting layout: five theme radio buttons, a
 * radio group, a title text, a line and two constraint layouts. Static inflate overloads create
 * the view tree from bottom_fragment_viewer_setting_theme through ViewDataBinding.inflateInternal,
 * while bind overloads attach a binding to a view that already exists. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(), and a subclass fills the fields
 * through the protected constructor.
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

public abstract class BottomFragmentViewerSettingThemeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton viewerSettingBlackThemeRadioButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton viewerSettingGrey06ThemeRadioButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton viewerSettingGrey09ThemeRadioButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton viewerSettingIvoryThemeRadioButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewerSettingThemeButtonConstraintLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewerSettingThemeConstraintLayout;
    @NonNull
    public final android.view.View viewerSettingThemeLine;
    @NonNull
    public final android.widget.RadioGroup viewerSettingThemeRadioGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView viewerSettingThemeTitleTextview;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton viewerSettingWhiteThemeRadioButton;

    /**
     * Parameters come in alphabetical order of the field names, Black through White, not in layout
     * order, so a subclass must pass views in that order. _localFieldCount is forwarded to
     * ViewDataBinding.
     */
    protected BottomFragmentViewerSettingThemeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatRadioButton viewerSettingBlackThemeRadioButton, androidx.appcompat.widget.AppCompatRadioButton viewerSettingGrey06ThemeRadioButton, androidx.appcompat.widget.AppCompatRadioButton viewerSettingGrey09ThemeRadioButton, androidx.appcompat.widget.AppCompatRadioButton viewerSettingIvoryThemeRadioButton, androidx.constraintlayout.widget.ConstraintLayout viewerSettingThemeButtonConstraintLayout, androidx.constraintlayout.widget.ConstraintLayout viewerSettingThemeConstraintLayout, android.view.View viewerSettingThemeLine, android.widget.RadioGroup viewerSettingThemeRadioGroup, androidx.appcompat.widget.AppCompatTextView viewerSettingThemeTitleTextview, androidx.appcompat.widget.AppCompatRadioButton viewerSettingWhiteThemeRadioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewerSettingBlackThemeRadioButton = viewerSettingBlackThemeRadioButton;
        this.viewerSettingGrey06ThemeRadioButton = viewerSettingGrey06ThemeRadioButton;
        this.viewerSettingGrey09ThemeRadioButton = viewerSettingGrey09ThemeRadioButton;
        this.viewerSettingIvoryThemeRadioButton = viewerSettingIvoryThemeRadioButton;
        this.viewerSettingThemeButtonConstraintLayout = viewerSettingThemeButtonConstraintLayout;
        this.viewerSettingThemeConstraintLayout = viewerSettingThemeConstraintLayout;
        this.viewerSettingThemeLine = viewerSettingThemeLine;
        this.viewerSettingThemeRadioGroup = viewerSettingThemeRadioGroup;
        this.viewerSettingThemeTitleTextview = viewerSettingThemeTitleTextview;
        this.viewerSettingWhiteThemeRadioButton = viewerSettingWhiteThemeRadioButton;
    }

    /**
     * Forwards to the component overload with the default component; attachToRoot true makes the
     * inflated layout a child of root.
     */
    @NonNull
    public static BottomFragmentViewerSettingThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null component is passed through unchanged. When root is null, attachToRoot has no effect
     * and the layout is created without a parent.
     */
    @Deprecated
    public static BottomFragmentViewerSettingThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BottomFragmentViewerSettingThemeBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_theme, root, attachToRoot, component);
    }

    /**
     * Inflates detached from any parent using the default component, so the caller adds getRoot()
     * to its hierarchy.
     */
    @NonNull
    public static BottomFragmentViewerSettingThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Fixes root to null and attachToRoot to false before calling inflateInternal with the theme
     * layout id.
     */
    @Deprecated
    public static BottomFragmentViewerSettingThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BottomFragmentViewerSettingThemeBinding>inflateInternal(inflater, R.layout.bottom_fragment_viewer_setting_theme, null, false, component);
    }

    /**
     * Wraps an existing view from this layout using the default component.
     */
    @NonNull
    public static BottomFragmentViewerSettingThemeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The library chooses the concrete binding by layout id, and callers receive it cast to this
     * abstract type.
     */
    @Deprecated
    public static BottomFragmentViewerSettingThemeBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomFragmentViewerSettingThemeBinding)bind(component, view, R.layout.bottom_fragment_viewer_setting_theme);
    }
}
