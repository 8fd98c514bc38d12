/*
 * Gives typed access to the three views of the layout_allday_custom_tab layout: a background view,
 * a constraint layout and a title text view. The static inflate methods create the tree and the
 * bind methods wrap an existing one. Both reach ViewDataBinding with this layout's id and return
 * the subclass it builds.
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

public abstract class LayoutAlldayCustomTabBinding extends ViewDataBinding {

	@NonNull
	public final View allDayTabBackgroundView;

	@NonNull
	public final ConstraintLayout allDayTabConstraintlayout;

	@NonNull
	public final AppCompatTextView allDayTabTitleTextview;

	/**
	 * Subclass-only constructor; the three views are fixed once the binding is built.
	 */
	protected LayoutAlldayCustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
			View allDayTabBackgroundView, ConstraintLayout allDayTabConstraintlayout,
			AppCompatTextView allDayTabTitleTextview) {
		super(_bindingComponent, _root, _localFieldCount);
		this.allDayTabBackgroundView = allDayTabBackgroundView;
		this.allDayTabConstraintlayout = allDayTabConstraintlayout;
		this.allDayTabTitleTextview = allDayTabTitleTextview;
	}

	@NonNull
	public static LayoutAlldayCustomTabBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// The default component stands in for an explicit one and may be null.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutAlldayCustomTabBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// attachToRoot true adds the tree to root; false uses root only to build layout
		// parameters.
		return ViewDataBinding.<LayoutAlldayCustomTabBinding>inflateInternal(inflater, R.layout.layout_allday_custom_tab, root, attachToRoot, component);
	}

	@NonNull
	public static LayoutAlldayCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutAlldayCustomTabBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Returns a detached tree that has no parent-based layout parameters.
		return ViewDataBinding.<LayoutAlldayCustomTabBinding>inflateInternal(inflater, R.layout.layout_allday_custom_tab, null, false, component);
	}

	@NonNull
	public static LayoutAlldayCustomTabBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutAlldayCustomTabBinding bind(@NonNull View view,
			@Nullable Object component) {
		// Expects the root of an inflated layout_allday_custom_tab, not an arbitrary view.
		return (LayoutAlldayCustomTabBinding)bind(component, view, R.layout.layout_allday_custom_tab);
	}
}
