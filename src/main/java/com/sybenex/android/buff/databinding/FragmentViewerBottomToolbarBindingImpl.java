/*
 * Keeps the comment count label in step with the commentCount StateFlow of the view model. Three
 * dirty bits record why a rebind is owed: 0x1 when the flow emits, 0x2 when a new view model is
 * set, and 0x4 after invalidateAll. setViewModel, onFieldChange and invalidateAll only raise bits.
 * executeBindings later takes and clears the bits under the lock, subscribes to the current flow
 * and writes its value into the text view.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.feature.series.ViewerBottomToolbarViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentViewerBottomToolbarBindingImpl extends FragmentViewerBottomToolbarBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Maps each view id to its slot in the bindings array; slot 0, the root, and slot 1, the
		// comment label, are not listed here and are found by their tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.viewer_bottom_toolbar, 2);
		sViewsWithIds.put(R.id.run_layout, 3);
		sViewsWithIds.put(R.id.viewer_run_textview, 4);
		sViewsWithIds.put(R.id.viewer_comments_layout, 5);
		sViewsWithIds.put(R.id.prev_layout, 6);
		sViewsWithIds.put(R.id.prev_textview, 7);
		sViewsWithIds.put(R.id.next_layout, 8);
		sViewsWithIds.put(R.id.next_textview, 9);
	}
	/**
	 * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
	 * any binding runs.
	 */
	private long mDirtyFlags = -1;

	@NonNull
	private final ConstraintLayout mboundView0;

	public FragmentViewerBottomToolbarBindingImpl(DataBindingComponent bindingComponent,
			@NonNull View root) {
		// Ten slots: the root, the comment label and the eight ids registered above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private FragmentViewerBottomToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// One local field slot is reserved, used to observe the commentCount flow.
		super(bindingComponent, root, 1
			, (android.widget.LinearLayout) bindings[8]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[9]
			, (android.widget.LinearLayout) bindings[6]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[7]
			, (android.widget.LinearLayout) bindings[3]
			, (androidx.appcompat.widget.Toolbar) bindings[2]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
			, (android.widget.LinearLayout) bindings[5]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[4]
			);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// The tags served only to find these views during mapping, so they are cleared once the
		// views are held.
		this.mboundView0.setTag(null);
		this.viewerCommentCountTextview.setTag(null);
		setRootTag(root);
		// Makes sure the first pass writes the label even if no view model is ever set.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only variable id 2, the view model, is handled; any other id returns false and changes
		// nothing.
		if (2 == variableId) {
			setViewModel((ViewerBottomToolbarViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable ViewerBottomToolbarViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// Slot 0 holds the commentCount flow, the one observable registered in
				// executeBindings.
				return onChangeViewModelCommentCount((StateFlow<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelCommentCount(StateFlow<String> ViewModelCommentCount, int fieldId) {
		// Only field id 0 marks the label dirty; any other id is reported as unhandled.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Because the bits are read and cleared under the lock, a change that arrives during a
			// pass sets a bit again and is picked up by the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		ViewerBottomToolbarViewModel viewModel = mViewModel;
		java.lang.String viewModelCommentCountGetValue = null;
		kotlinx.coroutines.flow.StateFlow<java.lang.String> viewModelCommentCount1 = null;

		// Example: setting a view model right after construction leaves 0x4 | 0x2 = 0x6, and 0x6 &
		// 0x7 is non-zero, so both the subscription and the text are refreshed.
		if ((dirtyFlags & 0x7L) != 0) {

				if (viewModel != null) {
					// read viewModel.commentCount
					viewModelCommentCount1 = viewModel.getCommentCount();
				}
				// Runs even when the flow is null, so a replaced or cleared view model stops
				// driving this label.
				ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelCommentCount1);

				if (viewModelCommentCount1 != null) {
					// read viewModel.commentCount.getValue()
					viewModelCommentCountGetValue = viewModelCommentCount1.getValue();
				}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// A null view model or flow writes null, which leaves the label empty.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewerCommentCountTextview, viewModelCommentCountGetValue);
		}
	}
}
