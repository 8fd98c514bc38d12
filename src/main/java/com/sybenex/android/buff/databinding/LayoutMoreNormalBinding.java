/*
 * Gives typed access to the ConstraintLayout and text view of layout_more_normal, plus static
 * factories that inflate the layout or bind an existing root. Each component-free overload adds
 * DataBindingUtil's default component and calls its deprecated twin, which invokes ViewDataBinding
 * with the fixed layout id.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

@SuppressWarnings("unchecked")
public abstract class LayoutMoreNormalBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout moreNormalLayout;
    @NonNull
    public final AppCompatTextView moreNormalTv;

    /**
     * Both views come in already resolved, with _localFieldCount telling ViewDataBinding how many
     * observed fields it tracks.
     */
    protected LayoutMoreNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout moreNormalLayout, AppCompatTextView moreNormalTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreNormalLayout = moreNormalLayout;
        this.moreNormalTv = moreNormalTv;
    }

    @NonNull
    public static LayoutMoreNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot reach the inflater unchanged: true attaches the new view to root,
        // while false at most borrows its layout params.
        return ViewDataBinding.<LayoutMoreNormalBinding>inflateInternal(inflater, R.layout.layout_more_normal, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMoreNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Returns a detached hierarchy, because no parent is given.
        return ViewDataBinding.<LayoutMoreNormalBinding>inflateInternal(inflater, R.layout.layout_more_normal, null, false, component);
    }

    public static LayoutMoreNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMoreNormalBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of layout_more_normal; the base bind's result is cast to
        // this class.
        return (LayoutMoreNormalBinding)bind(component, view, R.layout.layout_more_normal);
    }
}
