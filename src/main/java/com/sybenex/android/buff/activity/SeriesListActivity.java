/*
 * Hosts a web page whose address comes from the INTENT_URL extra, loading it on creation and
 * replacing it when a new intent reaches the running instance. On each resume it acts on one-shot
 * refresh and reload requests left as flags on the shared AppSession, and it reports start and
 * stop to ActivityTracker.
 */
package com.sybenex.android.buff.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.sybenex.android.buff.AppSession;
import com.sybenex.android.buff.util.ActivityTracker;

public final class SeriesListActivity extends BaseWebActivity {
    public static final Companion Companion = new Companion( null );

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        String url = this.getIntent().getStringExtra( "INTENT_URL" );
        this.initLayout( false );
        Intrinsics.checkExpressionValueIsNotNull( url, "url" );
        this.loadPage( url );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        if(intent != null) {
            AppSession.Companion.getInstance().setUrl( intent.getStringExtra( "INTENT_URL" ) );
            this.resetPage();
            String url = intent.getStringExtra( "INTENT_URL" );
            Intrinsics.checkExpressionValueIsNotNull( url, "intent.getStringExtra(INTENT_URL)" );
            // A missing INTENT_URL extra throws here, after the session has been updated and the
            // page reset.
            this.openNewUrl( url );
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is cleared right after it is acted on, so a request set elsewhere runs once
        // rather than on every resume. If both flags are set, the refresh happens before the
        // reload in the same resume.
        if(AppSession.Companion.getInstance().isPendingRefresh()) {
            this.refreshPage();
            AppSession.Companion.getInstance().setPendingRefresh( false );
        }

        if(AppSession.Companion.getInstance().isPendingReload()) {
            this.reloadPage();
            AppSession.Companion.getInstance().setPendingReload( false );
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after super.onStart and matched by the ActivityTracker.onStop call in onStop.
        ActivityTracker.onStart(( Activity )this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.onStop(( Activity )this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion( DefaultConstructorMarker marker ) {
            this();
        }
    }
}
