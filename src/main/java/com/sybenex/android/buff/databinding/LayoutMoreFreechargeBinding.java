/*
 * Declares typed access to the five views of layout_more_freecharge: an image, the
 * ConstraintLayout root and three text views. LayoutMoreFreechargeBindingImpl reaches the
 * constructor with these views taken from its mapped bindings array. The static inflate and bind
 * overloads produce a binding through ViewDataBinding, with the component-free overloads supplying
 * DataBindingUtil's default component.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

@SuppressWarnings("unchecked")
public abstract class LayoutMoreFreechargeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView moreFreeBcoin;
    @NonNull
    public final ConstraintLayout moreFreeChargeLayout;
    @NonNull
    public final AppCompatTextView moreFreeTv1;
    @NonNull
    public final AppCompatTextView moreFreeTv2;
    @NonNull
    public final AppCompatTextView moreFreeTv3;

    /**
     * Parameter order differs from the Impl's bindings array order: moreFreeBcoin comes first here
     * but sits at index 2 there, so any reordering must change both places.
     */
    protected LayoutMoreFreechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView moreFreeBcoin, ConstraintLayout moreFreeChargeLayout,
        AppCompatTextView moreFreeTv1, AppCompatTextView moreFreeTv2, AppCompatTextView moreFreeTv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreFreeBcoin = moreFreeBcoin;
        this.moreFreeChargeLayout = moreFreeChargeLayout;
        this.moreFreeTv1 = moreFreeTv1;
        this.moreFreeTv2 = moreFreeTv2;
        this.moreFreeTv3 = moreFreeTv3;
    }

    @NonNull
    public static LayoutMoreFreechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root, if any, only for
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreFreechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMoreFreechargeBinding>inflateInternal(inflater, R.layout.layout_more_freecharge, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMoreFreechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with the default component to the two-argument overload, which inflates
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreFreechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutMoreFreechargeBinding>inflateInternal(inflater, R.layout.layout_more_freecharge, null, false, component);
    }

    public static LayoutMoreFreechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMoreFreechargeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of layout_more_freecharge, since the base bind
        // resolves the binding by that id.
        return (LayoutMoreFreechargeBinding)bind(component, view, R.layout.layout_more_freecharge);
    }
}
