/*
 * Gson type token for ArrayList<WebLocationVO>, keeping the generic element type that a plain
 * class literal would lose.
 */
package com.sybenex.android.buff.core.webview.bridge;

import com.google.gson.reflect.TypeToken;
import com.sybenex.android.buff.vo.WebLocationVO;

import java.util.ArrayList;

public final class LocationListTypeToken extends TypeToken<ArrayList<WebLocationVO>> {
    LocationListTypeToken() {
        super();
    }
}
