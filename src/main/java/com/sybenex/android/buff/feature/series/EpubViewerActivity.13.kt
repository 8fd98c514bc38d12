package com.sybenex.android.buff.feature.series

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityEpubViewerBinding
import dagger.hilt.android.AndroidEntryPoint

// Popups shown on entering the episode, the pin and bottom popups, the error popups,
// and the toolbar and loading display.
@AndroidEntryPoint
class EpubViewerActivity : BaseActivity(R.layout.activity_epub_viewer), OnLoginAndLogoutObserver, BaseFragment.Callbacks {

    private lateinit var epubViewerBinding: ActivityEpubViewerBinding
    private var isPin = false
    private var isShowPinPopup = false
    private var isShowViewerBottomPopup = false

    /**
     * Every path ends in showScrollGuideAnimation. It runs at once when there is no session or no
     * popup, otherwise only after one of the popup's buttons is pressed.
     */
    private fun checkEnterPopup(popup : PopupData?) {
        if (AccountPreference.hasValidLoginSession()) {
            if (popup == null) {
                showScrollGuideAnimation()
            } else {
                BFAlertDialogUtils.showEnterEpisodePopup(this, popup,
                    object : BFAlertDialogUtils.OnBFViewerPopupDialogCallback {
                        override fun onClickImage() {
                            super.onClickImage()
                            showScrollGuideAnimation()
                        }

                        override fun onClickCancel() {
                            super.onClickCancel()
                            showScrollGuideAnimation()
                        }

                        override fun onClickOk(seriesIdx: Int) {
                            super.onClickOk(seriesIdx)
                            showScrollGuideAnimation()
                            // A seriesIdx of -1 means there is no target series, and the viewer
                            // stays open. Otherwise seriesIdx goes back to the caller under result
                            // code 300.
                            if (seriesIdx != -1) {
                                val intent = Intent()
                                intent.putExtra("seriesIdx", seriesIdx)
                                setResult(300, intent)
                                finish()
                            }
                        }
                    })
                if (epubViewerViewModel.initPopupData != null) {
                    epubViewerViewModel.initPopupData = null
                }
            }
        } else {
            showScrollGuideAnimation()
        }
    }

    private fun showPinPopupCheck() {
        Log.d("EpubViewerActivity", "showPinPopupCheck")
        if (!isShowViewerBottomPopup) {
            // isShowPinPopup limits the pin popup to one showing per activity instance. It also
            // needs episodeCount of at least 2.
            if (!isShowPinPopup && epubViewerViewModel.episodeCount >= 2) {
                if (AccountPreference.hasValidLoginSession(this) && !isPin &&
                    !UserPreference.isTodayClosed(
                        this,
                        "pin",
                        epubViewerViewModel.seriesIdx.toString()
                    )
                ) {
                    // The flag is set before the dialog opens, so repeated calls cannot stack a
                    // second pin dialog.
                    isShowPinPopup = true
                    BFAlertDialogUtils.show(this, "",
                        getString(R.string.str_viewer_pin_popup_message),
                        getString(R.string.str_viewer_pin_popup_ok_button),
                        getString(R.string.str_viewer_pin_popup_cancel_button),
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)
                                // The dialog is not cancelable, so the user must press Ok or
                                // Cancel. That is what lets Cancel reliably record the close.
                                defaultDialog.setCancelable(false)
                                defaultDialog.setTitleMessageTextAlignmentCenter()
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                epubViewerViewModel.setIsLike(true)
                                return super.onClickOk(dialog, which)
                            }

                            override fun onClickCancel(
                                dialog: DialogInterface,
                                which: Int
                            ): Boolean {
                                // Only Cancel records a today-close under "pin" for this
                                // seriesIdx, which suppresses the popup for that series. Ok
                                // records nothing and only calls setIsLike(true).
                                UserPreference.setTodayClose(
                                    this@EpubViewerActivity, "pin",
                                    epubViewerViewModel.seriesIdx.toString()
                                )
                                return super.onClickCancel(dialog, which)
                            }
                        })
                }
            }
        } else {
            // When a bottom popup has been flagged, this call shows nothing and only clears the
            // flag, so the pin popup can appear on the next call instead.
            isShowViewerBottomPopup = false
        }
    }

    private fun showViewerBottomPopup() {
        Log.d("EpubViewerActivity", "showViewerBottomPopup")

        val idx = if (epubViewerViewModel.mPopUpItem != null) {
            "${epubViewerViewModel.mPopUpItem!!.idx}"
        } else {
            ""
        }

        // The today-close check is keyed by the popup item's idx, so closing one item does not
        // suppress a different one.
        if (!UserPreference.isTodayClosed(this, "viewerBottom", idx)) {
            BFAlertDialogUtils.showPopup(
                this,
                Glide.with(this),
                epubViewerViewModel.mPopUpItem,
                "viewerBottom"
            ) { type, seriesIdx ->
                if (type == 2) {
                    if (seriesIdx != -1) {
                        val intent = Intent()
                        intent.putExtra("seriesIdx", seriesIdx)
                        setResult(300, intent)
                        finish()
                    }
                }
            }
        }
    }


    private fun showBFApiErrorPopup(
        context: Context?,
        code: Int = -1,
        title: String? = null,
        message: String? = null
    ) {
        when (code) {
            300004 -> {
                // 해당 화차정보가 변경되었습니다.
                BFAlertDialogUtils.show(context,
                    null,
                    "선택한 화차의 판매 정보가 변경되었습니다.",
                    "확인",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            // When the current episode index is known, the same series and episode
                            // are shown again. Otherwise the viewer finishes with result 102, but
                            // only when context is this activity.
                            epubViewerViewModel.contents?.episode?.episodeIdx?.let {
                                showEpisode(
                                    epubViewerViewModel.seriesIdx,
                                    it, 0, false
                                )
                            } ?: context?.run {
                                if (context is EpubViewerActivity) {
                                    context.setResult(102)
                                    context.finish()
                                }
                            }
                            return super.onClickOk(dialog, which)
                        }
                    })
            }
            300010 -> {
                BFAlertDialogUtils.showLoginFreePopup(this, object : BFAlertDialogUtils.OnLoginFreeListener {
                    override fun onClickOk() {}
                    override fun onClickCancel() {
                        if (epubViewerViewModel.contents == null) {
                            if (context is ViewerActivity) {
                                context.finish()
                            }
                        }
                    }
                })
            }
            else -> {
                // A supplied message is shown unchanged. Because the dialog cannot be cancelled,
                // OK is its only exit, and OK closes the viewer when no contents have been loaded.
                if (message != null) {
                    BFAlertDialogUtils.show(context,
                        title,
                        message,
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                defaultDialog.setCancelable(false)
                                super.onInit(defaultDialog)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                if (epubViewerViewModel.contents == null) {
                                    if (context is EpubViewerActivity) {
                                        context.finish()
                                    }
                                }
                                return super.onClickOk(dialog, which)
                            }
                        })

                } else {
                    // With no message, the text comes from the stored per-code messages. Entry 1
                    // is used as is; otherwise entry 0 is appended in parentheses to the generic
                    // text; otherwise the generic text stands alone. For example, an empty entry 1
                    // and an entry 0 of "E12" give the generic text followed by "(E12)".
                    var msg: String? = null
                    val codeCustomizeMessages = BFError.getCustomizeMessagePreference(this, code.toString())
                    if (message.isNullOrEmpty()) {
                        if (!codeCustomizeMessages[1].isNullOrEmpty()) {
                            msg = "${codeCustomizeMessages[1]}"
                        } else if (!codeCustomizeMessages[0].isNullOrEmpty()) {
                            msg = "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${codeCustomizeMessages[0]})"
                        } else {
                            msg = "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                        }
                    }

                    BFAlertDialogUtils.show(context,
                        null,
                        msg,
                        "확인",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                defaultDialog.setCancelable(false)
                                super.onInit(defaultDialog)
                            }

                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                if (epubViewerViewModel.contents == null) {
                                    if (context is EpubViewerActivity) {
                                        context.finish()
                                    }
                                }
                                return super.onClickOk(dialog, which)
                            }
                        })
                }
            }
        }

    }

    private fun showToolbar() {
        Log.d("EpubViewerActivity", "showToolbar")
        // The shown state is stored before the animation starts, so the view model already holds
        // the target state while the bars are moving.
        epubViewerViewModel.setShownToolbar(true)

        if (epubViewerBinding.epubViewerTopAppbarLayout != null && epubViewerBinding.epubViewerBottomToolbarLayout != null) {
            // translationY 0 returns both bars to their layout positions over 300 ms.
            epubViewerBinding.epubViewerTopAppbarLayout.animate()
                .translationY(0f)
                .setDuration(300)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator(2f))
                .start()
            epubViewerBinding.epubViewerBottomToolbarLayout.animate()
                .translationY(0f)
                .setDuration(300)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator(2f))
                .start()
        }
        // The auto-scroll layout only applies to vertical scrolling. It is refreshed on both show
        // and hide, using whether the current scroll is at the bottom.
        if (!epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            showAndHideAutoScrollLayout(epubViewerViewModel.isCurrentScrollBottom())
        }
    }

    private fun hideToolbar() {
        Log.d("EpubViewerActivity", "hideToolbar")
        epubViewerViewModel.setShownToolbar(false)

        if (epubViewerBinding.epubViewerTopAppbarLayout != null && epubViewerBinding.epubViewerBottomToolbarLayout != null) {
            Log.d("EpubViewerActivity", "hideToolbar: not null")
            // Hiding starts after a 100 ms delay. Each bar moves by its own height: the top bar up
            // and the bottom bar down. A 56 px top bar, for example, ends at translationY -56.
            Handler(Looper.getMainLooper()).postDelayed({
                epubViewerBinding.epubViewerTopAppbarLayout.animate()
                    .translationY(-epubViewerBinding.epubViewerTopAppbarLayout.height.toFloat())
                    .setDuration(300)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
                epubViewerBinding.epubViewerBottomToolbarLayout.animate()
                    .translationY(epubViewerBinding.epubViewerBottomToolbarLayout.height.toFloat())
                    .setDuration(300)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            }, 100)

        }
        if (!epubViewerViewModel.epubTextSetting.isHorizontalScroll) {
            showAndHideAutoScrollLayout(epubViewerViewModel.isCurrentScrollBottom())
        }
    }

    fun showLoading() {
        Log.d("EpubViewerActivity", "showLoading: ")

        epubViewerBinding.epubLoadingLayout.visibility = View.VISIBLE
    }
}
