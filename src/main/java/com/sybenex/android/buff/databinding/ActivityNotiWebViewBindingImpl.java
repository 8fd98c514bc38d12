/*
 * Binds the notice web view layout: a root ConstraintLayout, a loading View, an included app bar
 * and a WebView, handed to the parent's fields. Only the app bar is observed. Its change callbacks
 * set a dirty bit, hasPendingBindings checks both this binding and the app bar, and
 * executeBindings clears the bits and runs the app bar's binding. No layout variables are held.
 */
package com.sybenex.android.buff.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sybenex.android.buff.R;

public class ActivityNotiWebViewBindingImpl extends ActivityNotiWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots, and their order differs from the constructor's arguments. Slot 0
        // is the root, 1 the loading view, 2 the bf_base_appbar include inside the root, and 3 the
        // WebView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {2},
            new int[] {R.layout.bf_base_appbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.series_notice_webview_loading_view, 1);
        sViewsWithIds.put(R.id.series_notice_webview, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNotiWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNotiWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order of WebView, app bar, loading view,
        // so the indices read 3, 2, 1. If the layout changes, these casts must stay aligned with
        // the slot table above.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[3]
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.seriesNoticeWebviewAppbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0x2, the flag with no bound expression, only so that the binding
                // counts as pending.
                mDirtyFlags = 0x2L;
        }
        seriesNoticeWebviewAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (seriesNoticeWebviewAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The app bar gets the same lifecycle owner, so any LiveData it observes follows this
        // binding's owner.
        seriesNoticeWebviewAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSeriesNoticeWebviewAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeriesNoticeWebviewAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding SeriesNoticeWebviewAppbar, int fieldId) {
        // Only field 0, the included binding as a whole, sets bit 0x1. Returning true asks the
        // framework to schedule a rebind.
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
        synchronized(this) {
            // Clearing first means a change reported while the app bar executes sets a bit anew
            // and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(seriesNoticeWebviewAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SeriesNoticeWebviewAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
