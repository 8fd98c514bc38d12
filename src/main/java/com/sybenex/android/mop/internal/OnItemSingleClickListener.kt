/*
 * Item click listener for adapter views that passes a click on to onItemSingleClick only when the
 * inherited isSingleClick() check returns true; other clicks are dropped.
 */
package com.sybenex.android.mop.internal

import android.view.View
import android.widget.AdapterView
import com.sybenex.android.mop.utils.LogUtils

abstract class OnItemSingleClickListener : BaseSingleClickListener(), AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (isSingleClick()) {
            LogUtils.i(TAG, "onSingleClick!")
            onItemSingleClick(parent, view, position, id)
        }
    }

    /**
     * Subclasses put their item handling here instead of overriding onItemClick.
     */
    abstract fun onItemSingleClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long)

    companion object {
        private val TAG: String = OnItemSingleClickListener::class.java.simpleName
    }
}
