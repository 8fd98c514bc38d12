/*
 * Exposes the single ZoomRecyclerView of the fragment_vertical_viewer layout as a typed field.
 * Each public overload without a component argument fills in the default component and delegates
 * to a deprecated overload that inflates or binds through ViewDataBinding.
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
import com.sybenex.android.buff.core.ui.viewer.zoom.ZoomRecyclerView;

public abstract class FragmentVerticalViewerBinding extends ViewDataBinding {

	@NonNull
	public final ZoomRecyclerView viewerVerticalZoomRecyclerview;

	/**
	 * Reached only from a subclass, which hands over the zoom recycler view it found in the
	 * inflated tree.
	 */
	protected FragmentVerticalViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ZoomRecyclerView viewerVerticalZoomRecyclerview) {
		super(_bindingComponent, _root, _localFieldCount);
		this.viewerVerticalZoomRecyclerview = viewerVerticalZoomRecyclerview;
	}

	@NonNull
	public static FragmentVerticalViewerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentVerticalViewerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// attachToRoot decides whether the inflated tree is added to root or only sized by it.
		return ViewDataBinding.<FragmentVerticalViewerBinding>inflateInternal(inflater, R.layout.fragment_vertical_viewer, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentVerticalViewerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentVerticalViewerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// No parent is given, so the tree comes back detached and without parent-derived layout
		// parameters.
		return ViewDataBinding.<FragmentVerticalViewerBinding>inflateInternal(inflater, R.layout.fragment_vertical_viewer, null, false, component);
	}

	@NonNull
	public static FragmentVerticalViewerBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentVerticalViewerBinding bind(@NonNull View view, @Nullable Object component) {
		// Binds an already inflated fragment_vertical_viewer root instead of creating new views.
		return (FragmentVerticalViewerBinding)bind(component, view, R.layout.fragment_vertical_viewer);
	}
}
