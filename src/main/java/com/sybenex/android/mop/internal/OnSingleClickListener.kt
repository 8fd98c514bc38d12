/*
 * View click listener that passes a click on to onSingleClick only when the inherited
 * isSingleClick() check returns true, ignoring the rest.
 */
package com.sybenex.android.mop.internal

import android.view.View
import com.sybenex.android.mop.utils.LogUtils

abstract class OnSingleClickListener : BaseSingleClickListener(), View.OnClickListener {
    override fun onClick(v: View?) {
        if (isSingleClick()) {
            LogUtils.i(TAG, "onSingleClick!")
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View?)
    companion object {
        private val TAG: String = OnSingleClickListener::class.java.simpleName
    }

}
