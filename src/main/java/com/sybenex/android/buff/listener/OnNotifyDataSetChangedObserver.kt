/*
 * Receives an activity result's request code, result code and nullable Intent.
 */
package com.sybenex.android.buff.listener

import android.content.Intent

interface OnNotifyDataSetChangedObserver {

    fun onResult(requestCode: Int, resultCode: Int, data: Intent?)

}
