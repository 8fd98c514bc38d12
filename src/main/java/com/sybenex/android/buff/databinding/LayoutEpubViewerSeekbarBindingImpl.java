/*
 * Keeps the seekbar's maximum, its progress and the label beside it in step with three StateFlows
 * read from an EpubViewerViewModel. Setting the model, or an emission from any flow, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and re-reads
 * only the flows whose masks match. It re-registers observation of each re-read flow in slots 0 to
 * 2 and writes the fresh values to the views. The slot numbers, the onFieldChange cases and the
 * flag bits must agree, or a change would update the wrong view or none.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sybenex.android.buff.feature.series.EpubViewerViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class LayoutEpubViewerSeekbarBindingImpl extends LayoutEpubViewerSeekbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutEpubViewerSeekbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutEpubViewerSeekbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, one for each StateFlow slot registered in executeBindings.
        super(bindingComponent, root, 3
            , (SeekBar) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.viewerBottomToolbarSeekbar.setTag(null);
        this.viewerBottomToolbarSeekbarProgressTextview.setTag(null);
        this.viewerSeekbarConstraintlayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit; every mask in executeBindings includes it, so
                // all three views are refreshed.
                mDirtyFlags = 0x10L;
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
        // Id 1 is the id this binding uses for the view model, matching notifyPropertyChanged
        // below; any other id returns false so the caller knows the variable was not taken.
        if (1 == variableId) {
            setEpubViewModel((EpubViewerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEpubViewModel(@Nullable EpubViewerViewModel EpubViewModel) {
        // The field is stored before the flag is set, so a pass triggered by that flag reads the
        // new model.
        this.mEpubViewModel = EpubViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three masks, so a new model, or null, re-reads every flow and
            // re-registers each slot.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEpubViewModelSeekbarMax((StateFlow<Integer>) object, fieldId);
            case 1 :
                return onChangeEpubViewModelSeekbarText((StateFlow<String>) object, fieldId);
            case 2 :
                return onChangeEpubViewModelSeekbarProgress((StateFlow<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEpubViewModelSeekbarMax(StateFlow<Integer> EpubViewModelSeekbarMax, int fieldId) {
        // fieldId 0 means the whole value changed, as a flow emission reports it; any other id is
        // ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEpubViewModelSeekbarText(StateFlow<String> EpubViewModelSeekbarText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEpubViewModelSeekbarProgress(StateFlow<Integer> EpubViewModelSeekbarProgress, int fieldId) {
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
        // Taking and clearing the flags under the lock means an emission during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the model or a flow is null: max and progress 0, text null.
        int epubViewModelSeekbarMaxGetValue = 0;
        int epubViewModelSeekbarProgressGetValue = 0;
        StateFlow<Integer> epubViewModelSeekbarMax = null;
        EpubViewerViewModel epubViewModel = mEpubViewModel;
        String epubViewModelSeekbarTextGetValue = null;
        StateFlow<Integer> epubViewModelSeekbarProgress = null;
        StateFlow<String> epubViewModelSeekbarText = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is the seekbarMax bit 0x1 plus the model bit 0x8 and the full bit 0x10. For
                // example, if only seekbarText emitted, the flags are 0x2, this test gives 0, and
                // only the 0x1a branch runs.
                if((dirtyFlags & 0x19L) != 0) {
                    if (epubViewModel != null) {
                        // read epubViewModel.seekbarMax
                        epubViewModelSeekbarMax = epubViewModel.getSeekbarMax();
                    }
                    // When the model is null this passes null, which drops any listener on the
                    // flow previously held in slot 0.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, epubViewModelSeekbarMax);
                    // Inside, safeUnbox turns a null Integer into 0 instead of throwing.
                    if(epubViewModelSeekbarMax != null) {
                        // read epubViewModel.seekbarMax.getValue()
                        epubViewModelSeekbarMaxGetValue = ViewDataBinding.safeUnbox(epubViewModelSeekbarMax.getValue());
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if (epubViewModel != null) {
                        // read epubViewModel.seekbarText
                        epubViewModelSeekbarText = epubViewModel.getSeekbarText();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, epubViewModelSeekbarText);
                    if(epubViewModelSeekbarText != null) {
                        // read epubViewModel.seekbarText.getValue()
                        epubViewModelSeekbarTextGetValue = epubViewModelSeekbarText.getValue();
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if (epubViewModel != null) {
                        // read epubViewModel.seekbarProgress
                        epubViewModelSeekbarProgress = epubViewModel.getSeekbarProgress();
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, epubViewModelSeekbarProgress);
                    if(epubViewModelSeekbarProgress != null) {
                        // read epubViewModel.seekbarProgress.getValue()
                        epubViewModelSeekbarProgressGetValue = ViewDataBinding.safeUnbox(epubViewModelSeekbarProgress.getValue());
                    }
                }
        }
        // The maximum is set before progress, so a new progress larger than the old maximum is not
        // clamped by the SeekBar.
        if ((dirtyFlags & 0x19L) != 0) {
            this.viewerBottomToolbarSeekbar.setMax(epubViewModelSeekbarMaxGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            SeekBarBindingAdapter.setProgress(this.viewerBottomToolbarSeekbar, epubViewModelSeekbarProgressGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.viewerBottomToolbarSeekbarProgressTextview, epubViewModelSeekbarTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): epubViewModel.seekbarMax
        flag 1 (0x2L): epubViewModel.seekbarText
        flag 2 (0x4L): epubViewModel.seekbarProgress
        flag 3 (0x8L): epubViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
