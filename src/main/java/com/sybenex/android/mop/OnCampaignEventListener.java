/*
 * Callback interface that receives a campaign event's custom value string.
 */
package com.sybenex.android.mop;

public interface OnCampaignEventListener {
    void onCustomValueEvent(String customValue);
}
