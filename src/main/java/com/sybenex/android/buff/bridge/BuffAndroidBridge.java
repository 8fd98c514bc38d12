/*
 * Exposes methods that page JavaScript can call on a BuffWebView and turns them into app actions.
 * These actions store the background-music flag in AppSession and refresh playback, toggle the web
 * menu and notify an optional listener, and hand scheme strings to SchemeHandler. The web view is
 * required, while the context and listener may be null. When the context is null the music refresh
 * and scheme handling are skipped, and when the listener is null no callback is made.
 */
package com.sybenex.android.buff.bridge;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import com.sybenex.android.buff.AppSession;
import com.sybenex.android.buff.listener.MenuToggleListener;
import com.sybenex.android.buff.view.BuffWebView;
import com.sybenex.android.buff.util.BgmController;
import com.sybenex.android.buff.util.SchemeHandler;

public final class BuffAndroidBridge {
    private final Context context;
    private final BuffWebView webView;
    private final MenuToggleListener menuListener;

    public BuffAndroidBridge( Context context, BuffWebView webView, MenuToggleListener menuListener ) {
        super();
        Intrinsics.checkParameterIsNotNull( webView, "webView" );
        this.context = context;
        this.webView = webView;
        this.menuListener = menuListener;
    }

    @JavascriptInterface
    public final void isBgmPlay( boolean on ) {
        // The flag is saved to the session even when there is no context; in that case only the
        // BgmController refresh is skipped.
        AppSession.Companion.getInstance().setBgmPlay( on );
        Context context;
        if(on) {
            context = this.context;
            if(context == null) {
                return;
            }
        }
        else {
            context = this.context;
            if(context == null) {
                return;
            }
        }

        BgmController.refresh( context );
    }

    @JavascriptInterface
    public final void isShowMenu( boolean on ) {
        // The web view is updated before the listener is told, so a listener that reads the view's
        // menu state sees the new value.
        this.webView.setWebMenu( on );
        MenuToggleListener listener = this.menuListener;
        if(listener != null) {
            listener.onMenuToggled( on );
        }
    }

    @JavascriptInterface
    public final void isShowSearch( boolean on ) {
        // Uses the same setWebMenu call as isShowMenu but does not notify the menu listener.
        this.webView.setWebMenu( on );
    }

    @JavascriptInterface
    public final void runScheme( String scheme ) {
        Intrinsics.checkParameterIsNotNull( scheme, "scheme" );
        Log.d( "BFScheme runScheme", "else!!!!!!!!" );
        Uri uri = Uri.parse( scheme );
        Context context = this.context;
        // Scheme handling is skipped when the bridge was built without a context.
        if(context != null && uri != null) {
            SchemeHandler.handle( context, uri, ((WebView)this.webView) );
        }

    }
}
