/*
 * Loads the ncplatformsdk_base native library on first use, exposing its one native getter.
 */
package com.sybenex.android.mop.ndk

object BaseNdk {
    init {
        System.loadLibrary("ncplatformsdk_base")
    }

    @JvmStatic external fun getConfigPrivateKey(): String
}
