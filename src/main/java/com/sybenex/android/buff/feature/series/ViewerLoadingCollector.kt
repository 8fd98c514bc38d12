/*
 * Maps each Boolean emission to the viewer activity's loading indicator: true shows it and false
 * hides it.
 */
package com.sybenex.android.buff.feature.series

import kotlinx.coroutines.flow.FlowCollector

class ViewerLoadingCollector(
    private val activity: ViewerActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.showLoading()
        } else {
            activity.hideLoading()
        }
    }

}
