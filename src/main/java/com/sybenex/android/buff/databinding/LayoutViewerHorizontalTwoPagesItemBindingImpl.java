/*
 * Concrete binding for the two-page item layout. It maps twelve id-bearing views plus the root
 * into a thirteen-slot array, then hands them, cast to their view types, to the abstract parent's
 * fields. No variables or observable fields are declared, so the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears a single bit.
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class LayoutViewerHorizontalTwoPagesItemBindingImpl extends LayoutViewerHorizontalTwoPagesItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 8 go left then right, each side in the order image, YouTube layout, player
        // and last-page text. Slots 9 to 12 hold the reload layouts and their reload images, and
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_viewer_left_page_imageview, 1);
        sViewsWithIds.put(R.id.horizontal_viewer_left_youtube_Layout, 2);
        sViewsWithIds.put(R.id.horizontal_viewer_left_youtube_player_view, 3);
        sViewsWithIds.put(R.id.horizontal_viewer_left_last_page_textview, 4);
        sViewsWithIds.put(R.id.horizontal_viewer_right_page_imageview, 5);
        sViewsWithIds.put(R.id.horizontal_viewer_right_youtube_Layout, 6);
        sViewsWithIds.put(R.id.horizontal_viewer_right_youtube_player_view, 7);
        sViewsWithIds.put(R.id.horizontal_viewer_right_last_page_textview, 8);
        sViewsWithIds.put(R.id.horizontalViewerLeftPageReloadLayout, 9);
        sViewsWithIds.put(R.id.horizontalViewerLeftPageReload, 10);
        sViewsWithIds.put(R.id.horizontalViewerRightPageReloadLayout, 11);
        sViewsWithIds.put(R.id.horizontalViewerRightPageReload, 12);
    }

    public LayoutViewerHorizontalTwoPagesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 covers slot 0 plus the twelve entries above; an added id needs a new entry
        // and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutViewerHorizontalTwoPagesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the indexes jump: the
        // left last-page text view comes first from slot 4, then the left image view from slot 1.
        // A wrong index with a matching type would bind the wrong view without any error.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (YouTubePlayerView) bindings[3]
            , (AppCompatTextView) bindings[8]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[6]
            , (YouTubePlayerView) bindings[7]
            , (ConstraintLayout) bindings[0]
            );
        // Removes the compiler-set tag from the root so that setRootTag can link the view to this
        // binding.
        this.twoPageImageViewLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because nothing else in the layout can change.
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
            // No variables are declared, so the value is ignored for every id.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, there are no observed fields whose changes need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
