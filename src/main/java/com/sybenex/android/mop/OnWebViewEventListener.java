package com.sybenex.android.mop;

/**
 * Listener for web view events; receives each event's custom value string.
 */
public interface OnWebViewEventListener {
    void onCustomValueEvent(String customValue);
}
