package com.sybenex.android.mop;

import android.content.Intent;

/**
 * An NcActivity started single-top, so a redirect or tag intent aimed at it arrives through
 * onNewIntent and is handed to the hosted fragment's listener.
 */
public class NcSingleTopActivity extends NcActivity {

    public interface OnNewIntentEventListener {
        void onNewIntent(Intent intent);
    }

    private OnNewIntentEventListener mOnNewIntentEventListener;

    public void setOnNewIntentEventListener(OnNewIntentEventListener listener) {
        mOnNewIntentEventListener = listener;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mOnNewIntentEventListener != null) {
            mOnNewIntentEventListener.onNewIntent(intent);
        }
    }
}
