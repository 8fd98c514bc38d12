/*
 * Function object that takes a push device token, an active flag and a type, encrypts the token
 * with AES-CBC and posts all three to the view model.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFUtils

class EpubViewerPushDeviceCallback(
    private val activity: EpubViewerActivity
) : (String, String, String) -> Unit {
    override fun invoke(deviceToken: String, pushActive: String, pushType: String) {
        val encToken = BFUtils.getBFEncryptAESCBC(activity, deviceToken)
        // If encryption returns null, no update is posted.
        encToken?.let {
            activity.epubViewerViewModel.postUpdatePushDevice(it, pushActive, pushType)
        }
    }
}
