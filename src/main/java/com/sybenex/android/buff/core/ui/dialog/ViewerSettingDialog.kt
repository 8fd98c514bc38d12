/*
 * Holds a context and a brightness limit of 255; showDialog has an empty body.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.Context

class ViewerSettingDialog(private val context: Context) {

    private val BRIGHTNESS_MAX = 255

    fun showDialog() {
    }
}
