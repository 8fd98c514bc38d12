/*
 * Gson type token for ArrayList<String>, used for the gaDimension list read with user info.
 */
package com.sybenex.android.buff.core.webview.bridge;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class UserGaDimensionTypeToken extends TypeToken<ArrayList<String>> {
    UserGaDimensionTypeToken() {
        super();
    }
}
