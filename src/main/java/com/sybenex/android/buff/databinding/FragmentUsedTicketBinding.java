/*
 * Binds the fragment_used_ticket layout to typed fields: a recycler view for the list, and a
 * constraint layout that holds an image and a text view. All four come from one inflated view
 * tree. Callers get an instance only through the static inflate and bind methods, which pass the
 * layout id to ViewDataBinding. No variable field is declared, so the binding carries view
 * references only.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sybenex.android.buff.R;

public abstract class FragmentUsedTicketBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout myTicketHistoryUsedEmptyConstraintlayout;

	@NonNull
	public final AppCompatImageView myTicketHistoryUsedEmptyImageview;

	@NonNull
	public final AppCompatTextView myTicketHistoryUsedEmptyTextview;

	@NonNull
	public final RecyclerView myTicketHistoryUsedRecyclerview;

	/**
	 * Only a subclass calls this, passing views already found in the inflated tree; each is stored
	 * once in a final field, so the references stay fixed for the binding's lifetime.
	 */
	protected FragmentUsedTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout myTicketHistoryUsedEmptyConstraintlayout,
			AppCompatImageView myTicketHistoryUsedEmptyImageview, AppCompatTextView myTicketHistoryUsedEmptyTextview,
			RecyclerView myTicketHistoryUsedRecyclerview) {
		super(_bindingComponent, _root, _localFieldCount);
		this.myTicketHistoryUsedEmptyConstraintlayout = myTicketHistoryUsedEmptyConstraintlayout;
		this.myTicketHistoryUsedEmptyImageview = myTicketHistoryUsedEmptyImageview;
		this.myTicketHistoryUsedEmptyTextview = myTicketHistoryUsedEmptyTextview;
		this.myTicketHistoryUsedRecyclerview = myTicketHistoryUsedRecyclerview;
	}

	@NonNull
	public static FragmentUsedTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Uses the process-wide default binding component, which is null unless one was set
		// through DataBindingUtil.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentUsedTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// With attachToRoot true the new tree is added to root; with false, root only supplies
		// layout parameters for the tree's top view.
		return ViewDataBinding.<FragmentUsedTicketBinding>inflateInternal(inflater, R.layout.fragment_used_ticket, root, attachToRoot, component);
	}

	@NonNull
	public static FragmentUsedTicketBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentUsedTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null root with attachToRoot false returns an unparented tree, so parent-dependent
		// layout parameters are not applied until the caller adds it to a parent.
		return ViewDataBinding.<FragmentUsedTicketBinding>inflateInternal(inflater, R.layout.fragment_used_ticket, null, false, component);
	}

	@NonNull
	public static FragmentUsedTicketBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentUsedTicketBinding bind(@NonNull View view, @Nullable Object component) {
		// Wraps a view tree that already exists instead of inflating one; the view passed in is
		// expected to be the root of fragment_used_ticket.
		return (FragmentUsedTicketBinding)bind(component, view, R.layout.fragment_used_ticket);
	}
}
