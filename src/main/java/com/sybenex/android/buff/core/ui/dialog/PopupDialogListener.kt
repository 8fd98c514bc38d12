/*
 * Adapts the full-image event popup to DefaultDialog's custom layout. In onInit it strips the
 * wrapper padding and top margins, attaches an inflate listener to the stub and then inflates it,
 * so the image is loaded and its tap wired as soon as the layout exists. Button presses and image
 * taps are reported through callback with an action code, and the per-day button also stores a
 * close record in UserPreference.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutPopupFullImageEventBinding
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * The first argument of callback is 0 after an image tap, 1 after either button, and 2 for a
 * viewer-bottom link of move type 1. The second argument is -1 except in that last case, where it
 * carries the reference index.
 */
class PopupDialogListener (
    private val requestManager: RequestManager?,
    private val popup: PopupData,
    private val context: Context,
    private val isSeriesHome: Boolean,
    private val btnType: String,
    private val callback: (action: Int, referenceIdx: Int) -> Unit) : BFAlertDialogUtils.OnBFDialogListener {

    /**
     * 다이얼로그 onInit
     */
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        // Zeroes the padding and top margins of the wrapper and the scroll view so the popup image
        // fills the custom box.
        defaultDialog.dialogBoxWrapLayout?.apply {
            setPadding(0, 0, 0, 0)
            val lp = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 0
            }
            layoutParams = lp
        }

        defaultDialog.dialogCustomScrollView?.apply {
            val lp = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 0
            }
            layoutParams = lp
        }

        defaultDialog.dialogStub?.apply {
            // Attached before the inflate call below, because the listener only fires on
            // inflation. If the stub's binding is not the full-image event binding, nothing is
            // wired.
            setOnInflateListener { stub, inflated ->
                (binding as? LayoutPopupFullImageEventBinding)?.apply {
                    // The image URL is the CDN base plus popup.imageUrl. With no requestManager,
                    // no image is loaded.
                    if (requestManager != null && eventFullImage != null) {
                        requestManager.load(
                            BFUtils.getCDNUrl(context) + popup.imageUrl).into(
                            eventFullImage)
                    }
                    // The image is tappable only when there is a reference index or a link URL,
                    // and also a link move type. On the series home a tap skips navigation but
                    // still reports 0 and dismisses.
                    if (popup.referenceIdx != null || popup.linkUrl != null) {
                        val code = popup.linkMoveType
                        if (code != null) {
                            eventFullImage?.setOnSingleClickListener(context) {
                                if (!isSeriesHome) {
                                    // Move type 1 from the viewer bottom with a reference index is
                                    // returned to the caller as action 2 instead of following the
                                    // banner link.
                                    if (code.code == 1 && btnType == "viewerBottom") {
                                        popup.referenceIdx?.let { referenceIdx ->
                                            callback(2, referenceIdx)
                                        }
                                    } else {
                                        BFUtils.sendBannerLink(context, code.code, popup.referenceIdx, popup.linkUrl)
                                    }
                                }
                                callback(0, -1)
                                defaultDialog.dismiss()
                            }
                        }
                    }
                }
            }
        }

        defaultDialog.dialogStub?.apply {
            // Inflation happens here because DefaultDialog only sets the stub's layout resource.
            viewStub?.inflate()
        }
    }

    /**
     * 확인 버튼 이벤트
     */
    override fun onClickOk(dlg: DialogInterface, which: Int): Boolean {
        // Reports action 1 and returns the default true, so DefaultDialog dismisses.
        callback(1, -1)
        return super.onClickOk(dlg, which)
    }

    /**
     * 취소 버튼 이벤트
     */
    override fun onClickCancel(dlg: DialogInterface, which: Int): Boolean {
        // The per-day close is stored only when the second button exists, keyed by btnType and the
        // popup idx.
        if (btnType != ""){
            UserPreference.setTodayClose(context, btnType, popup.idx.toString())
        }
        callback(1, -1)
        return super.onClickCancel(dlg, which)
    }
}
