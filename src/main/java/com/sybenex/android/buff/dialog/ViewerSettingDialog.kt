/*
 * Holds a context and a 255 brightness limit; showDialog has an empty body.
 */
package com.sybenex.android.buff.dialog

import android.content.Context

class ViewerSettingDialog(private val context: Context) {
    private val BRIGHTNESS_MAX = 255

    fun showDialog() {
    }
}
