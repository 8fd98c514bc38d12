/*
 * Base for the SDK's dialog fragments: on attach it stores the host context and applies the SDK
 * language and resources, and once the dialog window exists it applies notch handling and, on
 * every resume, the immersive-mode setting.
 */
package com.sybenex.android.mop;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.sybenex.android.mop.utils.ResourceUtils;

/**
 * The abstract base class for the dialog fragment has properties and functions common to all dialogs.
 */
public abstract class BaseNcDialogFragment extends DialogFragment {
    private static final String TAG = BaseNcDialogFragment.class.getSimpleName();

    protected Context mContext;

    /**
     * Stores the context and applies the language code and resources.
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());
        ResourceUtils.setResource(mContext);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and up, the framework's onAttach(Context) also calls this method, so the
        // version check keeps the setup to one pass; older versions only deliver
        // onAttach(Activity).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
            NcPlatformSdk.setLanguageCodeInternal(NcPlatformSdk.getLanguageCodeInternal());
            ResourceUtils.setResource(mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Needs getDialog() to be non-null; it runs on each resume, when the dialog window already
        // exists.
        Utils.setSystemUI(getDialog().getWindow(), NcEnvironment.get().isImmersiveModeEnabled());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By onActivityCreated the dialog has been created, so its window is available for notch
        // handling.
        Utils.setNotchScreen(getDialog().getWindow());
    }
}
