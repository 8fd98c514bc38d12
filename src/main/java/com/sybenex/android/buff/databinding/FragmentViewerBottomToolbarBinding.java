/*
 * Holds typed references to the viewer's bottom toolbar: previous, next and run controls, and a
 * comments area with a count label. It also stores the ViewerBottomToolbarViewModel that the
 * layout reads from. The view model sits in mViewModel but is written only through setViewModel,
 * which a subclass implements so that it can schedule a rebind; getViewModel returns whatever was
 * last set. Instances come from the static inflate and bind methods, which give the layout id to
 * ViewDataBinding to build the concrete subclass.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.feature.series.ViewerBottomToolbarViewModel;

public abstract class FragmentViewerBottomToolbarBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout nextLayout;

	@NonNull
	public final AppCompatTextView nextTextview;

	@NonNull
	public final LinearLayout prevLayout;

	@NonNull
	public final AppCompatTextView prevTextview;

	@NonNull
	public final LinearLayout runLayout;

	@NonNull
	public final Toolbar viewerBottomToolbar;

	@NonNull
	public final AppCompatTextView viewerCommentCountTextview;

	@NonNull
	public final LinearLayout viewerCommentsLayout;

	@NonNull
	public final AppCompatTextView viewerRunTextview;

	@Bindable
	protected ViewerBottomToolbarViewModel mViewModel;

	/**
	 * The subclass passes the views in this argument order; swapping two of them would put a view
	 * in the wrong field or make its casts fail.
	 */
	protected FragmentViewerBottomToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout nextLayout, AppCompatTextView nextTextview, LinearLayout prevLayout,
			AppCompatTextView prevTextview, LinearLayout runLayout, Toolbar viewerBottomToolbar,
			AppCompatTextView viewerCommentCountTextview, LinearLayout viewerCommentsLayout,
			AppCompatTextView viewerRunTextview) {
		super(_bindingComponent, _root, _localFieldCount);
		this.nextLayout = nextLayout;
		this.nextTextview = nextTextview;
		this.prevLayout = prevLayout;
		this.prevTextview = prevTextview;
		this.runLayout = runLayout;
		this.viewerBottomToolbar = viewerBottomToolbar;
		this.viewerCommentCountTextview = viewerCommentCountTextview;
		this.viewerCommentsLayout = viewerCommentsLayout;
		this.viewerRunTextview = viewerRunTextview;
	}

	/**
	 * Abstract so the concrete binding can mark itself dirty and request a rebind; null is
	 * accepted and clears what the layout reads.
	 */
	public abstract void setViewModel(@Nullable ViewerBottomToolbarViewModel viewModel);

	@Nullable
	public ViewerBottomToolbarViewModel getViewModel() {
		// Returns null until setViewModel has been called.
		return mViewModel;
	}

	@NonNull
	public static FragmentViewerBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentViewerBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// Whether the tree joins root depends on attachToRoot; root may be null only when nothing
		// is attached.
		return ViewDataBinding.<FragmentViewerBottomToolbarBinding>inflateInternal(inflater, R.layout.fragment_viewer_bottom_toolbar, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentViewerBottomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentViewerBottomToolbarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates without a parent, so the caller must attach the returned root itself.
		return ViewDataBinding.<FragmentViewerBottomToolbarBinding>inflateInternal(inflater, R.layout.fragment_viewer_bottom_toolbar, null, false, component);
	}

	@NonNull
	public static FragmentViewerBottomToolbarBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentViewerBottomToolbarBinding bind(@NonNull View view,
			@Nullable Object component) {
		// Binds a view that was already inflated from fragment_viewer_bottom_toolbar.
		return (FragmentViewerBottomToolbarBinding)bind(component, view, R.layout.fragment_viewer_bottom_toolbar);
	}
}
