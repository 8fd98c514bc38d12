/*
 * Holds a context, an optional secret-popup callback and a popup model, but overrides no callback,
 * so every dialog event gets the interface default.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import com.sybenex.android.buff.core.model.SecretPopup
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

class BFBuyUtilsSecretPopupCancelListener(
        private val context: Context?,
        private val onSecretPopupCalback: BFBuyUtils.OnSecretPopupCallBack?,
        private val secretPopup: SecretPopup
) : BFAlertDialogUtils.OnBFDialogListener {

}
