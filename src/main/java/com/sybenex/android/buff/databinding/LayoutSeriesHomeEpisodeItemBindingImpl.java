/*
 * Maps the views of the episode-item layout into the slots of a bindings array and passes them to
 * the parent class's typed fields. The static table assigns 17 view ids to slots 1–17, and the
 * root ConstraintLayout takes slot 0. The layout has no variables or observables, so a binding
 * pass only clears the dirty flag that invalidateAll set.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class LayoutSeriesHomeEpisodeItemBindingImpl extends LayoutSeriesHomeEpisodeItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Null because the layout has no included sub-layouts with bindings.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Example: the view with id episodeItemPreviewLayout fills bindings[1], which becomes the
		// parent's episodeItemPreviewLayout argument.
		sViewsWithIds.put(R.id.episodeItemPreviewLayout, 1);
		sViewsWithIds.put(R.id.episodeItemPreviewLabelTextView, 2);
		sViewsWithIds.put(R.id.episodeItemPreviewCountTextView, 3);
		sViewsWithIds.put(R.id.episodeItemPreviewFoldButton, 4);
		sViewsWithIds.put(R.id.episodeItemFoldingImageView, 5);
		sViewsWithIds.put(R.id.episodeItem, 6);
		sViewsWithIds.put(R.id.episodeImageView, 7);
		sViewsWithIds.put(R.id.episodePreviewLockImageView, 8);
		sViewsWithIds.put(R.id.episodeInfoLayout, 9);
		sViewsWithIds.put(R.id.episodeUpBadgeImageView, 10);
		sViewsWithIds.put(R.id.episodeTextView, 11);
		sViewsWithIds.put(R.id.episodeBGMIconImageView, 12);
		sViewsWithIds.put(R.id.episodeDateTextView, 13);
		sViewsWithIds.put(R.id.episodeStateTextView, 14);
		sViewsWithIds.put(R.id.episodeTopLine, 15);
		sViewsWithIds.put(R.id.episodeBottomLine, 16);
		sViewsWithIds.put(R.id.episodeBookmarkIcon, 17);
	}

	private final ConstraintLayout mboundView0;

	/**
	 * All bits start set, so the binding counts as pending until the first executeBindings.
	 */
	private long mDirtyFlags = -1L;

	public LayoutSeriesHomeEpisodeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 18 slots are the root plus ids 1 through 17.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
	private LayoutSeriesHomeEpisodeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the parent's parameter order, so slot 12 comes first. Each cast must
		// match the layout's widget class.
		super(bindingComponent, root, 0
			, (AppCompatImageView) bindings[12]
			, (AppCompatImageView) bindings[17]
			, (View) bindings[16]
			, (AppCompatTextView) bindings[13]
			, (AppCompatImageView) bindings[7]
			, (ConstraintLayout) bindings[9]
			, (ConstraintLayout) bindings[6]
			, (AppCompatImageView) bindings[5]
			, (AppCompatTextView) bindings[3]
			, (ConstraintLayout) bindings[4]
			, (AppCompatTextView) bindings[2]
			, (ConstraintLayout) bindings[1]
			, (AppCompatImageView) bindings[8]
			, (AppCompatTextView) bindings[14]
			, (AppCompatTextView) bindings[11]
			, (View) bindings[15]
			, (AppCompatImageView) bindings[10]
		);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		// Clears the root's mapping tag before setRootTag records this binding on the root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This is the single flag bit in use, written under the instance lock.
				mDirtyFlags = 0x1L;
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
		// No variables exist, so nothing is stored and true is returned for any id.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// No expressions exist, so clearing the flag is the whole binding pass.
			mDirtyFlags = 0;
		}
	}
}
