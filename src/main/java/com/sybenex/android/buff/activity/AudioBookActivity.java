/*
 * Hosts a web page loaded from the INTENT_URL extra and stops BgmController whenever a page load
 * finishes or fails. In onCreate a receiver is registered for two actions, and onDestroy
 * unregisters it. AudioReceiver runs a script that calls toggleAudioForApp in the page.
 * AudioReceiverDelete calls pauseAudioForApp in the page and also stops the BGM. Start and stop
 * are reported to ActivityTracker.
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

import com.sybenex.android.buff.util.ActivityTracker;
import com.sybenex.android.buff.util.BgmController;
import com.sybenex.android.buff.util.WebScriptRunner;

public final class AudioBookActivity extends BaseWebActivity {

    private BroadcastReceiver audioReceiver;

    public static final AudioBookActivity.Companion Companion = new AudioBookActivity.Companion();

    /**
     * This error overload and the two callbacks below let the base class handle the event first,
     * then stop the BGM.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        BgmController.stop((Context) this);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        BgmController.stop((Context) this);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        BgmController.stop((Context) this);
    }

    /**
     * Every page load that ends, whether it succeeds or not, ends with BgmController.stop.
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        BgmController.stop((Context) this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        String url = intent.getStringExtra("INTENT_URL");
        this.loadInitialUrl(url);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sybenex.android.buff.AudioReceiver");
        filter.addAction("com.sybenex.android.buff.AudioReceiverDelete");
        // Captured so the anonymous receiver can pass the activity to BgmController. It is the
        // same instance as AudioBookActivity.this.
        final AudioBookActivity activity = this;
        this.audioReceiver = (BroadcastReceiver) (new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent gives a null action, which matches neither branch.
                String action = intent != null ? intent.getAction() : null;
                if("com.sybenex.android.buff.AudioReceiver".equals(action)) {
                    WebScriptRunner.run(AudioBookActivity.this.getWebView(), "javascript:window.appAction('method', 'toggleAudioForApp');");
                } else if("com.sybenex.android.buff.AudioReceiverDelete".equals(action)) {
                    WebScriptRunner.run(AudioBookActivity.this.getWebView(), "javascript:window.appAction('method', 'pauseAudioForApp');");
                    BgmController.stop((Context) activity);
                }

            }
        });
        // The receiver stays registered from here until onDestroy, including while the activity is
        // stopped.
        this.registerReceiver(this.audioReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The BGM is stopped and the receiver removed before the base class tears down.
        BgmController.stop((Context) this);
        this.unregisterReceiver(this.audioReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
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
