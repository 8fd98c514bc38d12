/*
 * Wires an inflated viewer layout into ActivityViewerBinding fields through the same 32-slot
 * tables and casts as ActivityViewerBindingImpl. The public constructor maps views into slots, and
 * the private one passes them to the superclass, links the included setting binding and
 * invalidates. The class holds no bound variables. Its dirty flags track only invalidation and
 * change reports from the included binding, and executeBindings clears them and runs that child.
 * Lifecycle owner changes are forwarded to the child as well.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityViewerBindingXlargeImpl extends ActivityViewerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares that within the slot 0 view, the layout_viewer_setting include is bound as a
        // nested binding into slot 2. The array has 32 slots, indices 0 to 31.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"layout_viewer_setting"},
            new int[] {2},
            new int[] {com.sybenex.android.buff.R.layout.layout_viewer_setting});
        // Associates view ids with slot indices. For example, the toolbar id maps to 11, and the
        // constructor casts bindings[11] to Toolbar. No entry exists for slot 0 or slot 2.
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
     * Builds the slot array from root in one mapBindings pass. Any index read in the private
     * constructor must appear in these tables.
     */
    public ActivityViewerBindingXlargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityViewerBindingXlargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass there is one observed local field, the include handled as id
        // 0 in onFieldChange. Argument order follows the superclass constructor, not slot order,
        // and a mismatch misplaces views or fails a cast.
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
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag then attaches
        // this binding to root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The include field is already set from slot 2 by the superclass. It must be linked here
        // before invalidateAll uses it.
        setContainedBinding(this.viewerSettingLayoutInclude);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x2, invalidates the include and requests a rebind. Constructing the
     * binding therefore always leaves work pending.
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
     * Returns false only when neither this binding nor the include has work pending.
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
     * Accepts any id and value without storing them and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Forwards the owner, null or not, to the superclass and to the include.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewerSettingLayoutInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field id 0 is observed, which is the include. Unknown ids leave the flags
     * unchanged and return false.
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
     * When fieldId is 0, bit 0 (0x1) is added under the lock and true is returned so a rebind is
     * scheduled. Other field ids are ignored.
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
     * Resets the flags before executing the include, so a change reported during the run survives
     * as a new bit.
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
