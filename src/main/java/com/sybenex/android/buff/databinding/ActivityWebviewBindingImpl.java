/*
 * Binds the webview activity layout. Static tables give each view id, and the one included app bar
 * layout, a slot in a bindings array; the constructor fills that array from the inflated tree and
 * passes the slots to the superclass fields. The included app bar binding is registered as local
 * field 0, so its change notices reach onFieldChange and set dirty bit 0x1, while invalidateAll
 * sets bit 0x2. executeBindings clears the bits and then runs the include's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also pass on to that include.
 */
package com.sybenex.android.buff.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots, one per view the constructor reads: slot 0 is the root, slot 2 is the
        // included app bar, and slots 1 and 3 to 7 come from the ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the slot 0 view and fills slot 2 with a binding for
        // bf_base_appbar.
        sIncludes.setIncludes(0, 
            new String[] {"bf_base_appbar"},
            new int[] {2},
            new int[] {com.sybenex.android.buff.R.layout.bf_base_appbar});
        // Maps view ids to slots; an id not found in the inflated tree leaves its slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sybenex.android.buff.R.id.webview_progressbar, 1);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.webview, 3);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.webivew_event_bottom_bar_constraint_layout, 4);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.webview_event_comment_constraint_layout, 5);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.webview_event_comment_imageview, 6);
        sViewsWithIds.put(com.sybenex.android.buff.R.id.webview_event_comment_count_textview, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object[8] using both tables; the private constructor
        // then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which here is only the included app bar
        // with id 0. Casts follow the superclass parameter order, not slot order: for example,
        // slot 4 (webivew_event_bottom_bar_constraint_layout) comes before slot 3, the web view.
        super(bindingComponent, root, 1
            , (com.sybenex.android.buff.databinding.BfBaseAppbarBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.sybenex.android.buff.webkit.BFBaseWebView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root container's view tag; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        // Registers the include as local field 0, so its change notices arrive in onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.webViewAppbar);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings true; the include is invalidated
                // separately because its flags live in its own binding.
                mDirtyFlags = 0x2L;
        }
        webViewAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that every writer of mDirtyFlags uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, because executeBindings runs it.
        if (webViewAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding.
        webViewAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id and value yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included app bar, is handled; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewAppbar((com.sybenex.android.buff.databinding.BfBaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewAppbar(com.sybenex.android.buff.databinding.BfBaseAppbarBinding WebViewAppbar, int fieldId) {
        // For fieldId 0, sets bit 0x1 and returns true, which asks for a rebind; for example,
        // flags of 0 become 0x1 and hasPendingBindings turns true. Other field ids return false.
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

    @Override
    protected void executeBindings() {
        // Flags are zeroed before the include runs, so a notice that arrives meanwhile sets a
        // fresh bit instead of being wiped out.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Running the include's pending bindings is the only work in this pass.
        executeBindingsOn(webViewAppbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webViewAppbar
        flag 1 (0x2L): null
    flag mapping end*/
}
