/*
 * Displays the INTENT_URL page in the shared web screen with its toolbar hidden. New intents
 * record the URL in AppSession, reset the web view and load the new address, and onStart and
 * onStop report to ActivityTracker.
 */
package com.sybenex.android.buff.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sybenex.android.buff.AppSession;
import com.sybenex.android.buff.util.ActivityTracker;

public final class PolicyPrivacyActivity extends BaseWebActivity {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra = getIntent().getStringExtra("INTENT_URL");
        // The toolbar is hidden before the first load, and the check below throws if no URL extra
        // was given.
        setToolbarVisible(false);
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "url");
        loadInitialUrl(stringExtra);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A null extra is written to the session before the check throws, since the setter
            // runs first.
            AppSession.companion.getInstance().setCurrentUrl(intent.getStringExtra("INTENT_URL"));
            resetWebView();
            String stringExtra = intent.getStringExtra("INTENT_URL");
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(INTENT_URL)");
            loadNewUrl(stringExtra);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.activityStart((Activity) this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.activityStop((Activity) this);
    }
}
