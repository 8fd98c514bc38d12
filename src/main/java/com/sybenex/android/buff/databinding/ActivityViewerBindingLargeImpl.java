/*
 * Turns an inflated viewer layout into an ActivityViewerBinding, using the same include table, id
 * table and slot casts as ActivityViewerBindingImpl. mapBindings fills 32 slots from root, and the
 * private constructor hands them to the superclass in its parameter order. The included setting
 * layout binding is the only child watched for changes. Its change reports set dirty bits, and
 * rebinding clears them before running that child. Invalidation, pending checks and lifecycle
 * owner updates likewise pass through to the child.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityViewerBindingLargeImpl extends ActivityViewerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Marks slot 2 as the nested binding for the layout_viewer_setting include found within
        // slot 0, with 32 slots in total (0 to 31).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"layout_viewer_setting"},
            new int[] {2},
            new int[] {com.sybenex.android.buff.R.layout.layout_viewer_setting});
        // Maps each listed view id to its slot index. For example, the episode title text view id
        // goes to 13, which the constructor casts to AppCompatTextView. Slots 0 and 2 are filled
        // without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_loading_lottie_view, 1);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_container_framelayout, 3);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_horizontal_viewer_left_page_scroll_button_view, 4);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_horizontal_viewer_right_page_scroll_button_view, 5);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_bgm_on_off_button_cardview, 6);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_bgm_on_off_imageview, 7);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_scroll_guide_rounded_layout, 8);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_scroll_guide_lottie_animation_view, 9);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_top_appbar_layout, 10);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_top_appbar_toolbar, 11);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_top_appbar_prev_imagebutton, 12);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_top_appbar_episode_title_textview, 13);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_top_appbar_share_imagebutton, 14);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_top_appbar_setting_imagebutton, 15);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_bottom_toolbar_layout_constraintlayout, 16);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_layout_constraintlayout, 17);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X1_cardview, 18);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X1_textview, 19);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X1_5_cardview, 20);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X1_5_textview, 21);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X2_cardview, 22);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X2_textview, 23);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X2_5_cardview, 24);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X2_5_textview, 25);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X3_cardview, 26);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_autoscroll_X3_textview, 27);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_bottom_toolbar_seekbar_layout_constraintlayout, 28);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_bottom_toolbar_seekbar, 29);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_bottom_toolbar_seekbar_progress_textview, 30);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.viewer_bottom_toolbar_fragment_container, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Runs mapBindings once over root with both tables, so the indices used below must stay in
     * step with them.
     */
    public ActivityViewerBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityViewerBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which must match the single case handled in
        // onFieldChange. The remaining arguments follow the superclass parameter order, so a
        // swapped pair assigns views to the wrong fields.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.SeekBar) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout) bindings[8]
            , (com.sybenex.android.buff.databinding.LayoutViewerSettingBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // Slot 0 holds the root ConstraintLayout. Its tag is reset before setRootTag records this
        // binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The include came from slot 2 via the superclass. Linking it must precede invalidateAll,
        // which dereferences it.
        setContainedBinding(this.viewerSettingLayoutInclude);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, dropping any pending 0x1, invalidates the include and
     * schedules a rebind. During construction this replaces the all-ones initializer.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        viewerSettingLayoutInclude.invalidateAll();
        requestRebind();
    }

    /**
     * True while any local bit is set or the include still has pending work; false only when both
     * are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewerSettingLayoutInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ignores the id and value and always reports success.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Keeps the include on the same lifecycle owner as this binding, including a null owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewerSettingLayoutInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field id 0, the include, is handled; other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewerSettingLayoutInclude((com.sybenex.android.buff.databinding.LayoutViewerSettingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 ORs in bit 0 (0x1) and returns true so a rebind follows. The lock stops this
     * read-modify-write racing with invalidateAll or executeBindings.
     */
    private boolean onChangeViewerSettingLayoutInclude(com.sybenex.android.buff.databinding.LayoutViewerSettingBinding ViewerSettingLayoutInclude, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing the bits first means a change arriving while the include executes is kept for the
     * next pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewerSettingLayoutInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewerSettingLayoutInclude
        flag 1 (0x2L): null
    flag mapping end*/
}
