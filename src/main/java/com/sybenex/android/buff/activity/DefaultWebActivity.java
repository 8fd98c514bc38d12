/*
 * Web screen with its header hidden that loads INTENT_URL on creation. A new intent records its
 * URL in AppSession, resets the WebView and loads the URL. Each resume after the first calls
 * prepareRefresh and then refreshWebView.
 */
package com.sybenex.android.buff.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sybenex.android.buff.AppSession;

public final class DefaultWebActivity extends BaseWebActivity {

    /**
     * Stays false through the first onResume, so the page loaded in onCreate is not refreshed at
     * once.
     */
    private boolean wasResumed;

    public static final DefaultWebActivity.Companion Companion = new DefaultWebActivity.Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = this.getIntent().getStringExtra("INTENT_URL");
        // The header is hidden before the first load starts.
        this.setHeaderVisible(false);
        this.loadInitialUrl(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null) {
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
            this.prepareRefresh();
            this.refreshWebView();
        }

        this.wasResumed = true;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
