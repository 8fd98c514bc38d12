/*
 * Gives typed access to one row of the blocked-user list: the id and date labels, a block button
 * with its own label, a divider and the row's constraint layout. No variable field is declared, so
 * a caller fills the rows directly. The static inflate methods create the row and the bind methods
 * wrap a row that already exists. Both go through ViewDataBinding with this layout's id.
 */
package com.sybenex.android.buff.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public abstract class LayoutBlockedUserItemBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView blockedDateTv;

	@NonNull
	public final AppCompatButton blockedUserBlockBtn;

	@NonNull
	public final AppCompatTextView blockedUserBlockBtnTv;

	@NonNull
	public final View blockedUserDivider;

	@NonNull
	public final AppCompatTextView blockedUserIdTv;

	@NonNull
	public final ConstraintLayout blockedUserLayout;

	/**
	 * Called only by a subclass; the six views are assigned once to final fields in the order the
	 * subclass passes them.
	 */
	protected LayoutBlockedUserItemBinding(Object _bindingComponent, View _root,
			int _localFieldCount, AppCompatTextView blockedDateTv, AppCompatButton blockedUserBlockBtn,
			AppCompatTextView blockedUserBlockBtnTv, View blockedUserDivider,
			AppCompatTextView blockedUserIdTv, ConstraintLayout blockedUserLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.blockedDateTv = blockedDateTv;
		this.blockedUserBlockBtn = blockedUserBlockBtn;
		this.blockedUserBlockBtnTv = blockedUserBlockBtnTv;
		this.blockedUserDivider = blockedUserDivider;
		this.blockedUserIdTv = blockedUserIdTv;
		this.blockedUserLayout = blockedUserLayout;
	}

	@NonNull
	public static LayoutBlockedUserItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the default binding component, which is null unless one was set through
		// DataBindingUtil.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutBlockedUserItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// For a list row, attachToRoot is normally false so that the list can add the row itself.
		return ViewDataBinding.<LayoutBlockedUserItemBinding>inflateInternal(inflater, R.layout.layout_blocked_user_item, root, attachToRoot, component);
	}

	@NonNull
	public static LayoutBlockedUserItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutBlockedUserItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// No parent is supplied, so row-level layout parameters that depend on a parent are not
		// applied.
		return ViewDataBinding.<LayoutBlockedUserItemBinding>inflateInternal(inflater, R.layout.layout_blocked_user_item, null, false, component);
	}

	@NonNull
	public static LayoutBlockedUserItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static LayoutBlockedUserItemBinding bind(@NonNull View view,
			@Nullable Object component) {
		// Binds a row view already inflated from layout_blocked_user_item, for example when a row
		// view is reused.
		return (LayoutBlockedUserItemBinding)bind(component, view, R.layout.layout_blocked_user_item);
	}
}
