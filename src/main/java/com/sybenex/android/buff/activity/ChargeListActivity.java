/*
 * Web screen that loads INTENT_URL on creation. A new intent stores its URL in AppSession, resets
 * the WebView and loads the URL. Every resume after the first refreshes the page.
 */
package com.sybenex.android.buff.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sybenex.android.buff.AppSession;
import com.sybenex.android.buff.util.ActivityTracker;

public final class ChargeListActivity extends BaseWebActivity {

    public static final ChargeListActivity.Companion Companion = new ChargeListActivity.Companion();
    /**
     * Stays false until the first onResume, so the resume right after onCreate does not refresh
     * the page just loaded. Later resumes call refreshWebView.
     */
    private boolean wasResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = this.getIntent().getStringExtra("INTENT_URL");
        this.loadInitialUrl(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null) {
            // AppSession gets the new URL before resetWebView clears the view and loadNewUrl loads
            // the same extra.
            AppSession.Companion.getInstance().setUrl(intent.getStringExtra("INTENT_URL"));
            this.resetWebView();
            String url = intent.getStringExtra("INTENT_URL");
            this.loadNewUrl(url);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(this.wasResumed) {
            this.refreshWebView();
        }

        this.wasResumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.reportStart((Activity) this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.reportStop((Activity) this);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
