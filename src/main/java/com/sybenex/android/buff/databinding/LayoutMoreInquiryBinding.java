/*
 * Binds layout_more_inquiry, exposing its two ConstraintLayout views and two text views as final
 * fields. Callers get an instance by inflating the layout through the static inflate overloads,
 * which end in ViewDataBinding.inflateInternal. They can also wrap an existing root with bind.
 * Overloads lacking a component argument supply DataBindingUtil's default component and forward to
 * the deprecated forms.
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
public abstract class LayoutMoreInquiryBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout moreCompetitionInquiryLayout;
    @NonNull
    public final AppCompatTextView moreCompetitionInquiryTv;
    @NonNull
    public final ConstraintLayout moreSeriesInquiryLayout;
    @NonNull
    public final AppCompatTextView moreSeriesInquiryTv;

    /**
     * The four views are assigned in declaration order; they are final, so a binding never swaps
     * them after construction.
     */
    protected LayoutMoreInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout moreCompetitionInquiryLayout, AppCompatTextView moreCompetitionInquiryTv,
        ConstraintLayout moreSeriesInquiryLayout, AppCompatTextView moreSeriesInquiryTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreCompetitionInquiryLayout = moreCompetitionInquiryLayout;
        this.moreCompetitionInquiryTv = moreCompetitionInquiryTv;
        this.moreSeriesInquiryLayout = moreSeriesInquiryLayout;
        this.moreSeriesInquiryTv = moreSeriesInquiryTv;
    }

    @NonNull
    public static LayoutMoreInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent
        // was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The only path to the inflater that takes a parent; root and attachToRoot are forwarded
        // unchanged to inflateInternal.
        return ViewDataBinding.<LayoutMoreInquiryBinding>inflateInternal(inflater, R.layout.layout_more_inquiry, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMoreInquiryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutMoreInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutMoreInquiryBinding>inflateInternal(inflater, R.layout.layout_more_inquiry, null, false, component);
    }

    public static LayoutMoreInquiryBinding bind(@NonNull View view) {
        // For a view already inflated from layout_more_inquiry; goes through the deprecated
        // overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMoreInquiryBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMoreInquiryBinding)bind(component, view, R.layout.layout_more_inquiry);
    }
}
