/*
 * Implements the epub viewer binding by wiring inflated views into the base fields and keeping the
 * toolbar title and the seekbar include in step with the view model. mapBindings fills a 20-slot
 * array using the include and id tables, and the constructor hands those slots to the base class.
 * Inputs mark bits in mDirtyFlags under a lock: the view model setter sets 0x8, observed changes
 * set 0x1 to 0x4, and invalidateAll sets 0x10. executeBindings takes and clears those bits, then
 * subscribes to the episodeTitle StateFlow and copies its value into the toolbar text view. It
 * also passes the model to the seekbar include before running both includes' own bindings.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.sybenex.android.buff.R;
import com.sybenex.android.buff.feature.series.EpubViewerViewModel;

public class ActivityEpubViewerBindingImpl extends ActivityEpubViewerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 20 slots, indices 0 to 19: 0 is the root, 1 and 2 are tagged views, 3 and 4 are
    // includes, and 5 to 19 are views found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // Both includes sit inside the view in slot 2 (the bottom toolbar layout) and take slots 3 and
    // 4, in the same order as the layout names.
    sIncludes.setIncludes(2, 
            new String[] {"layout_epub_viewer_autoscroll", "layout_epub_viewer_seekbar"},
            new int[] {3, 4},
            new int[] {R.layout.layout_epub_viewer_autoscroll,
                R.layout.layout_epub_viewer_seekbar});
    // Slots 0, 1 and 2 are not in this table; those are exactly the views whose tags the
    // constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.epub_viewer_fragment_container, 5);
    sViewsWithIds.put(R.id.epub_viewer_scroll_guide_rounded_layout, 6);
    sViewsWithIds.put(R.id.epub_viewer_action_lottie_animation_view, 7);
    sViewsWithIds.put(R.id.epub_viewer_horizontal_viewer_left_button, 8);
    sViewsWithIds.put(R.id.epub_viewer_horizontal_viewer_right_button, 9);
    sViewsWithIds.put(R.id.epub_viewer_bgm_cardview, 10);
    sViewsWithIds.put(R.id.epub_viewer_bgm_ImageView, 11);
    sViewsWithIds.put(R.id.epub_viewer_top_appbar_layout, 12);
    sViewsWithIds.put(R.id.epub_viewer_top_toolbar, 13);
    sViewsWithIds.put(R.id.epub_viewer_toolbar_prev_button, 14);
    sViewsWithIds.put(R.id.epub_viewer_toolbar_share_image_button, 15);
    sViewsWithIds.put(R.id.epub_viewer_toolbar_setting_button, 16);
    sViewsWithIds.put(R.id.epub_viewer_bottom_toolbar_fragment_container, 17);
    sViewsWithIds.put(R.id.epub_loading_layout, 18);
    sViewsWithIds.put(R.id.epub_lottie_loding, 19);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * mapBindings walks the inflated tree once and returns the slot array that the private
   * constructor unpacks.
   */
  public ActivityEpubViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityEpubViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 3 covers the observed slots 0 (seekbar include), 1 (autoscroll include) and 2
    // (episodeTitle flow) used by onFieldChange.
    super(bindingComponent, root, 3
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
      , (com.airbnb.lottie.LottieAnimationView) bindings[19]
      , (com.airbnb.lottie.LottieAnimationView) bindings[7]
      , (com.sybenex.android.buff.databinding.LayoutEpubViewerAutoscrollBinding) bindings[3]
      , (androidx.cardview.widget.CardView) bindings[10]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
      , (androidx.fragment.app.FragmentContainerView) bindings[17]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.widget.FrameLayout) bindings[5]
      , (android.view.View) bindings[8]
      , (android.view.View) bindings[9]
      , (com.sybenex.android.buff.core.ui.view.RoundedWrapperLayout) bindings[6]
      , (com.sybenex.android.buff.databinding.LayoutEpubViewerSeekbarBinding) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
      , (com.google.android.material.appbar.AppBarLayout) bindings[12]
      , (androidx.appcompat.widget.Toolbar) bindings[13]
      );
    // This registers the include as a child, so its changes and pending bindings are tracked
    // together with this binding.
    setContainedBinding(this.epubViewerAutoscrollContainer);
    // The tag was needed only to find this view during mapBindings, so it is cleared afterwards.
    this.epubViewerBottomToolbarLayout.setTag(null);
    setContainedBinding(this.epubViewerSeekbarContainer);
    this.epubViewerToolbarEpisodeTextview.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This queues a first full binding pass, so the title and seekbar get values before the first
    // frame is drawn.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is flag 4, which both masks in executeBindings include (0x1c and 0x18), so every
        // binding runs again. For example, 0x10 & 0x18 = 0x10, which is nonzero.
        mDirtyFlags = 0x10L;
    }
    // The includes are invalidated as well, because their own flags are separate from this class's
    // flags.
    epubViewerAutoscrollContainer.invalidateAll();
    epubViewerSeekbarContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This binding's own flags are checked first, then each include's flags, so a change
        // anywhere counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (epubViewerAutoscrollContainer.hasPendingBindings()) {
        return true;
    }
    if (epubViewerSeekbarContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the same id this class passes to notifyPropertyChanged for the view model. Any other
    // id changes nothing and returns false.
    if (1 == variableId) {
      setEpubViewModel((com.sybenex.android.buff.feature.series.EpubViewerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEpubViewModel(@Nullable EpubViewerViewModel EpubViewModel) {
    this.mEpubViewModel = EpubViewModel;
    synchronized(this) {
        // Bit 0x8 is in both masks, so a new model refreshes the title subscription and the
        // seekbar include on the next pass.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    // requestRebind only schedules executeBindings, so several setter calls in a row end up in a
    // single binding pass.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is passed down so the included bindings observe with the same lifecycle as this
    // one.
    epubViewerAutoscrollContainer.setLifecycleOwner(lifecycleOwner);
    epubViewerSeekbarContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given at registration; slot 2 is registered in executeBindings
    // through updateStateFlowRegistration. Returning true tells the base class that the change
    // concerns this binding.
    switch (localFieldId) {
      case 0 :
        return onChangeEpubViewerSeekbarContainer((com.sybenex.android.buff.databinding.LayoutEpubViewerSeekbarBinding) object, fieldId);
      case 1 :
        return onChangeEpubViewerAutoscrollContainer((com.sybenex.android.buff.databinding.LayoutEpubViewerAutoscrollBinding) object, fieldId);
      case 2 :
        return onChangeEpubViewModelEpisodeTitle((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEpubViewerSeekbarContainer(com.sybenex.android.buff.databinding.LayoutEpubViewerSeekbarBinding EpubViewerSeekbarContainer, int fieldId) {
    // Only fieldId 0 counts as a change to the whole object; any other id returns false and sets
    // no flag.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEpubViewerAutoscrollContainer(com.sybenex.android.buff.databinding.LayoutEpubViewerAutoscrollBinding EpubViewerAutoscrollContainer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEpubViewModelEpisodeTitle(kotlinx.coroutines.flow.StateFlow<java.lang.String> EpubViewModelEpisodeTitle, int fieldId) {
    // Bit 0x4 is in mask 0x1c but not in 0x18, so a new title updates only the text view and
    // leaves the seekbar untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the same lock the setters use. A change that arrives
    // during binding therefore sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String epubViewModelEpisodeTitleGetValue = null;
    com.sybenex.android.buff.feature.series.EpubViewerViewModel epubViewModel = mEpubViewModel;
    kotlinx.coroutines.flow.StateFlow<java.lang.String> epubViewModelEpisodeTitle = null;

    // 0x1c covers flag 2 (title changed), flag 3 (model replaced) and flag 4 (full invalidate).
    if ((dirtyFlags & 0x1cL) != 0) {

            if (epubViewModel != null) {
                // read epubViewModel.episodeTitle
                epubViewModelEpisodeTitle = epubViewModel.getEpisodeTitle();
            }
        // Registering on slot 2 replaces any earlier flow subscription. When there is no view
        // model, null is passed, so the old flow stops being watched.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, epubViewModelEpisodeTitle);

        // Without a flow, the title stays null and null is what reaches setText.
        if (epubViewModelEpisodeTitle != null) {
            // read epubViewModel.episodeTitle.getValue()
            epubViewModelEpisodeTitleGetValue = epubViewModelEpisodeTitle.getValue();
        }
    }
    // 0x18 covers only model replacement or full invalidate. For example, a title change alone
    // gives 0x4 & 0x18 = 0, so this step is skipped.
    if ((dirtyFlags & 0x18L) != 0) {
                this.epubViewerSeekbarContainer.setEpubViewModel(epubViewModel);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.epubViewerToolbarEpisodeTextview, epubViewModelEpisodeTitleGetValue);
    }
    // The includes run after the model has been handed to the seekbar, so they bind using the
    // current model.
    executeBindingsOn(epubViewerAutoscrollContainer);
    executeBindingsOn(epubViewerSeekbarContainer);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): epubViewerSeekbarContainer
      flag 1 (0x2L): epubViewerAutoscrollContainer
      flag 2 (0x4L): epubViewModel.episodeTitle
      flag 3 (0x8L): epubViewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
