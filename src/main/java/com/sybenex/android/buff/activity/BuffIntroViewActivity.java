/*
 * Web screen that loads the INTENT_URL extra on creation. When an intent is delivered again,
 * loadNewUrl loads that intent's INTENT_URL without resetting the WebView. Start and stop are
 * reported to ActivityTracker.
 */
package com.sybenex.android.buff.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sybenex.android.buff.util.ActivityTracker;

public final class BuffIntroViewActivity extends BaseWebActivity {

    public static final BuffIntroViewActivity.Companion Companion = new BuffIntroViewActivity.Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = this.getIntent().getStringExtra("INTENT_URL");
        this.loadInitialUrl(url);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent is ignored and the current page stays.
        if(intent != null) {
            String url = intent.getStringExtra("INTENT_URL");
            this.loadNewUrl(url);
        }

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
