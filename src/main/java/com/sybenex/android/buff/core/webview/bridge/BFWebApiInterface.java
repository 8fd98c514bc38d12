/*
 * Receives login and user JSON from page JavaScript and keeps the parsed login info, location list
 * and gaDimension strings. Every method is synchronized on the instance, because JavaScript
 * interface calls arrive on a thread other than the UI thread. getUserInfo fills this state only
 * once, guarded by the loaded flag, until reset or setLoaded(false) clears the flag. getLoginInfo
 * overwrites the login info and dimensions on every non-empty call.
 */
package com.sybenex.android.buff.core.webview.bridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;


import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sybenex.android.buff.vo.WebLocationVO;
import com.sybenex.android.buff.vo.WebLoginInfoVO;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BFWebApiInterface {
    private boolean loaded;
    private WebLoginInfoVO loginInfo;
    private ArrayList<WebLocationVO> locations;
    private final Gson gson;
    private final JsonParser jsonParser;
    private final WebView webView;
    private ArrayList<String> gaDimensions;

    public BFWebApiInterface( WebView webView ) {
        Intrinsics.checkNotNullParameter( webView, "webView" );
        this.webView = webView;
        this.jsonParser = new JsonParser();
        this.gson = new Gson();
    }

    public final synchronized void setLoaded( boolean loaded ) {
        this.loaded = loaded;
    }

    public final synchronized boolean isLoaded() {
        return this.loaded;
    }

    public final synchronized WebLoginInfoVO getWebLoginInfo() {
        return this.loginInfo;
    }

    /**
     * Clears the flag, the locations and the dimensions but keeps loginInfo, so getWebLoginInfo
     * still returns the last login after a reset.
     */
    public final synchronized void reset() {
        this.loaded = false;
        this.locations = null;
        this.gaDimensions = null;
    }

    @JavascriptInterface
    public final synchronized void getLoginInfo( String jsonString ) {
        Intrinsics.checkNotNullParameter( jsonString, "jsonString" );
        // Expects an object such as {"loginInfo":{...},"state":{"gaDimension":["a","b"]}}, and an
        // empty string is ignored. A missing loginInfo key leaves loginInfo null. A missing state
        // key throws after loginInfo has already been replaced.
        if(!jsonString.equals( "" )) {
            JsonElement element = this.jsonParser.parse( jsonString );
            Intrinsics.checkNotNullExpressionValue( element, "element" );
            JsonElement jsonObj = element.getAsJsonObject().get( "loginInfo" );
            this.loginInfo = this.gson.fromJson( jsonObj, WebLoginInfoVO.class );
            jsonObj = element.getAsJsonObject().get( "state" );
            Intrinsics.checkNotNullExpressionValue( jsonObj, "element.asJsonObject.get(\"state\")" );
            jsonObj = jsonObj.getAsJsonObject().get( "gaDimension" );
            this.gaDimensions = this.gson.fromJson( jsonObj, new LoginGaDimensionTypeToken().getType() );
        }

    }

    @JavascriptInterface
    public final synchronized void getUserInfo( String jsonString ) {
        Intrinsics.checkNotNullParameter( jsonString, "jsonString" );
        // Skipped once loaded is true, so repeated calls keep the first result. Because loaded is
        // set only as the last step, an exception partway through, such as a missing state key,
        // leaves it false and a later call parses again.
        if(!this.loaded && !jsonString.equals( "" )) {
            JsonElement element = this.jsonParser.parse( jsonString );
            Intrinsics.checkNotNullExpressionValue( element, "element" );
            JsonElement jsonObj = element.getAsJsonObject().get( "loginInfo" );
            this.loginInfo = this.gson.fromJson( jsonObj, WebLoginInfoVO.class );
            jsonObj = element.getAsJsonObject().get( "location" );
            this.locations = this.gson.fromJson( jsonObj, new LocationListTypeToken().getType() );
            jsonObj = element.getAsJsonObject().get( "state" );
            Intrinsics.checkNotNullExpressionValue( jsonObj, "element.asJsonObject.get(\"state\")" );
            jsonObj = jsonObj.getAsJsonObject().get( "gaDimension" );
            this.gaDimensions = this.gson.fromJson( jsonObj, new UserGaDimensionTypeToken().getType() );
            this.loaded = true;
        }

    }
}
