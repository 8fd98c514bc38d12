/*
 * Shows an episode page in the shared web screen with the window marked secure and the toolbar
 * hidden. It loads the URL from the INTENT_URL extra at creation, and again on each new intent
 * after recording it in AppSession and resetting the web view. A broadcast receiver, alive from
 * onCreate to onDestroy, turns two audio actions into page script calls. The delete action also
 * stops background music through BgmController. Web errors, URL loads and destruction stop that
 * music too, while onResume reloads once when the session asks for it and refreshes the page on
 * later resumes.
 */
package com.sybenex.android.buff.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sybenex.android.buff.AppSession;
import com.sybenex.android.buff.util.ActivityTracker;
import com.sybenex.android.buff.util.BgmController;
import com.sybenex.android.buff.util.WebScriptRunner;

public final class EpisodeActivity extends BaseWebActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Created and registered in onCreate; onDestroy unregisters this same instance, so it must be
     * set before the activity can be destroyed.
     */
    private BroadcastReceiver audioReceiver;
    /**
     * Set at the end of every onResume and never cleared, so it stays true for the rest of this
     * instance's life.
     */
    private boolean hasResumed;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each of the four web callbacks lets the base class handle the event first and then stops
     * background music, so a failing or navigating page leaves no music playing.
     */
    @Override
    public void onPageError(WebView webView, int i, String description, String failingUrl) {
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(failingUrl, "failingUrl");
        super.onPageError(webView, i, description, failingUrl);
        BgmController.stop((Context) this);
    }

    @Override
    public void onRequestError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        Intrinsics.checkParameterIsNotNull(webResourceRequest, "request");
        Intrinsics.checkParameterIsNotNull(webResourceError, "error");
        super.onRequestError(webView, webResourceRequest, webResourceError);
        BgmController.stop((Context) this);
    }

    @Override
    public void onHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        Intrinsics.checkParameterIsNotNull(webResourceRequest, "request");
        Intrinsics.checkParameterIsNotNull(webResourceResponse, "errorResponse");
        super.onHttpError(webView, webResourceRequest, webResourceResponse);
        BgmController.stop((Context) this);
    }

    @Override
    public void onUrlLoad(WebView webView, String url) {
        Intrinsics.checkParameterIsNotNull(webView, "webView");
        Intrinsics.checkParameterIsNotNull(url, "url");
        super.onUrlLoad(webView, url);
        BgmController.stop((Context) this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE: keep episode content out of screenshots and recent-apps previews
        getWindow().setFlags(8192, 8192);
        String stringExtra = getIntent().getStringExtra("INTENT_URL");
        setToolbarVisible(false);
        // Throws when the starting intent has no INTENT_URL extra, so callers must supply one.
        Intrinsics.checkExpressionValueIsNotNull(stringExtra, "url");
        loadInitialUrl(stringExtra);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sybenex.android.buff.AudioReceiver");
        intentFilter.addAction("com.sybenex.android.buff.AudioReceiverDelete");
        final EpisodeActivity episodeActivity = this;
        this.audioReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action;
                // A null intent gives a null action, which matches neither branch and is ignored.
                if (intent != null) {
                    action = intent.getAction();
                } else {
                    action = null;
                }
                if (Intrinsics.areEqual(action, "com.sybenex.android.buff.AudioReceiver")) {
                    WebScriptRunner.run(EpisodeActivity.this.getWebView(), "javascript:window.appAction('method', 'toggleAudioForApp');");
                } else if (Intrinsics.areEqual(action, "com.sybenex.android.buff.AudioReceiverDelete")) {
                    WebScriptRunner.run(EpisodeActivity.this.getWebView(), "javascript:window.appAction('method', 'pauseAudioForApp');");
                    BgmController.stop((Context) episodeActivity);
                }
            }
        };
        // Registered for the whole created lifetime, not just while visible, so audio broadcasts
        // still reach the page when the activity is stopped.
        registerReceiver(this.audioReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        BgmController.stop((Context) this);
        unregisterReceiver(this.audioReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The URL is stored in the session before the reset; a missing extra is stored as null
            // and then throws at the check below.
            AppSession.companion.getInstance().setCurrentUrl(intent.getStringExtra("INTENT_URL"));
            resetWebView();
            String stringExtra = intent.getStringExtra("INTENT_URL");
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(INTENT_URL)");
            loadNewUrl(stringExtra);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes a reload request kept in the session: one resume reloads and clears it, so the
        // next resume skips this unless the flag is set again.
        if (AppSession.companion.getInstance().isReloadRequired()) {
            reloadPage();
            AppSession.companion.getInstance().setReloadRequired(false);
        }
        // Only refresh when coming back to an already shown screen, not on the first resume
        if (this.hasResumed) {
            resumeWebView();
            refreshPage();
        }
        this.hasResumed = true;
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
