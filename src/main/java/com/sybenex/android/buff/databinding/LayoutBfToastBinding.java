/*
 * Holds the box layout and message text view of the layout_bf_toast layout, so callers can set the
 * message without looking views up by id. Instances come only from the static inflate or bind
 * methods, which pass this layout's id to ViewDataBinding.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutBfToastBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout toastBoxLayout;

	@NonNull
	public final AppCompatTextView toastMessageTextView;

	/**
	 * Only a subclass builds the binding, handing over both views from the inflated tree.
	 */
	protected LayoutBfToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout toastBoxLayout, AppCompatTextView toastMessageTextView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.toastBoxLayout = toastBoxLayout;
		this.toastMessageTextView = toastMessageTextView;
	}

	@NonNull
	public static LayoutBfToastBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutBfToastBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// When attachToRoot is false, root only shapes the layout parameters and the tree stays
		// unattached.
		return ViewDataBinding.<LayoutBfToastBinding>inflateInternal(inflater, R.layout.layout_bf_toast, root, attachToRoot, component);
	}

	@NonNull
	public static LayoutBfToastBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutBfToastBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates with no parent at all, so the returned tree must be placed by the caller.
		return ViewDataBinding.<LayoutBfToastBinding>inflateInternal(inflater, R.layout.layout_bf_toast, null, false, component);
	}

	@NonNull
	public static LayoutBfToastBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutBfToastBinding bind(@NonNull View view, @Nullable Object component) {
		// Wraps an existing layout_bf_toast root instead of creating new views.
		return (LayoutBfToastBinding)bind(component, view, R.layout.layout_bf_toast);
	}
}
