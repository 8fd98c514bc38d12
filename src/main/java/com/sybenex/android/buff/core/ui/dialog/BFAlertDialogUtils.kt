/*
 * Builds and shows the app's alert, notice, popup, login and loading dialogs from any Context.
 * Most builders fill a DefaultDialog through its setters and then call show(), which leaves the
 * choice of layout and the button wiring to DefaultDialog.onCreate. Listener objects implementing
 * OnBFDialogListener receive the onInit, button and list callbacks, and their Boolean result
 * decides whether DefaultDialog dismisses itself. One loading dialog is kept in loadingDialog and
 * shared by showLoading, hideLoading and isShowLoding; the alert builders hide it before they show
 * anything. Most builders return early on a null context or a destroyed Activity, while
 * onCreateDialog catches and logs any exception instead.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFIndentLeadingMarginSpan
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFPadding
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.model.Redirect
import com.sybenex.android.buff.core.model.enums.BFNoticeDialogCallbackType
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.LayoutPopupRoundCornerImageviewBinding
import com.sybenex.android.buff.isActivity
import com.sybenex.android.buff.setOnSingleClickListener

object BFAlertDialogUtils {
    private var onBFDialogListener: OnBFDialogListener? = null
    /**
     * The single tracked loading dialog. showLoading replaces it, hideLoading closes it through
     * isActivity actions, and isShowLoding reads it. Dialogs from createLoading are never assigned
     * here.
     */
    internal var loadingDialog: AppCompatDialog? = null

    /**
     * Receives the user's choice from the block/report menu: onClickReporter for the report entry,
     * and onClickBlock when the ok button of the block or unblock confirmation is pressed.
     */
    interface OnBFDialogUserBlockCallback {
        fun onClickReporter()
        fun onClickBlock()
    }

    /**
     * Callbacks for viewer popups. Every method has an empty default, so callers override only
     * what they need. The epub guide popup calls onClickOk with 0, and calls onClickImage when the
     * image is tapped.
     */
    interface OnBFViewerPopupDialogCallback {
        fun onClickCancel() {}
        fun onClickOk(seriesIdx: Int) {}
        fun onClickImage() {}
    }

    /**
     * Hooks that DefaultDialog calls during its life. onOpened runs at the end of onCreate, and
     * onInit runs after the views are bound and the texts applied. Each click hook returns true to
     * let DefaultDialog dismiss itself and false to keep it open. The ok hook gets which 0, the
     * cancel hook which 1, and the many-button and list hooks get the tapped index.
     */
    interface OnBFDialogListener {
        fun onOpened() {}
        fun onInit(defaultDialog: DefaultDialog) {}
        fun onClickButtons(dialog: DialogInterface, which: Int): Boolean = true
        fun onClickCancel(dialog: DialogInterface, which: Int): Boolean = true
        fun onClickOk(dialog: DialogInterface, which: Int): Boolean = true
        fun onClickListItem(dialog: DialogInterface, index: Int): Boolean = true
    }

    /**
     * Ok and cancel callbacks that showLoginFreePopup hands to LoginFreePopupDialogListener.
     */
    interface OnLoginFreeListener {
        fun onClickOk()
        fun onClickCancel()
    }

    /**
     * Shared body of the ok/cancel show overloads. It closes any loading dialog, then builds a
     * DefaultDialog with no layout id, so onCreate picks the default item layout. Each text is
     * applied only when it is non-null, and a null ok or cancel text leaves that button hidden. A
     * null context shows nothing, and any exception while building or showing is logged at debug
     * level and dropped rather than thrown.
     */
    internal fun onCreateDialog(context: Context?, title: String?, message: String?, ok: String?, cancel: String?, listener: OnBFDialogListener?) {
        if (loadingDialog != null) {
            hideLoading(context)
        }

        context?.let {
            try {
                DefaultDialog(context, listener).apply {
                    title?.let {
                        setTitle(it)
                    }
                    message?.let {
                        setMessage(it)
                    }
                    ok?.let {
                        setOkButtonText(it)
                    }
                    cancel?.let {
                        setCancelButtonText(it)
                    }
                }.show()
            } catch (e: Exception) {
                Log.d("BFAlertDialogUtils", "onCreateDialog Exception : $e")
            }
        }
    }

    /**
     * Title and message with a fixed Korean confirm label and no listener, so tapping the ok
     * button simply dismisses the dialog.
     */
    fun show(
            context: Context?,
            title: String?,
            message: String?
    ) {
        onCreateDialog(context, title, message, "확인", null, null)
    }

    /**
     * Single-button alert. cancel is null, so only the ok button is shown.
     */
    fun show(
            context: Context?,
            title: String?,
            message: String?,
            okText: String?,
            onBFDialogListener: OnBFDialogListener?
    ) {
        onCreateDialog(context, title, message, okText, null, onBFDialogListener)
    }

    /**
     * Two-button alert. The listener's onClickOk gets which 0 and its onClickCancel gets which 1.
     */
    fun show(
            context: Context?,
            title: String?,
            message: String?,
            okText: String?,
            cancelText: String?,
            onBFDialogListener: OnBFDialogListener?
    ) {
        onCreateDialog(context, title, message, okText, cancelText, onBFDialogListener)
    }

    /**
     * Stacked-button dialog. The button list makes DefaultDialog build one full-width button per
     * entry, and each tap reaches onClickButtons with that entry's index. If buttonTextList is
     * null, only the layout id is set, so DefaultDialog falls to its custom branch and uses this
     * layout as its stub resource. isUserBlockDialog hides the title/message area and changes how
     * the buttons are spaced and coloured.
     */
    fun show(context: Context?,
             title: String?,
             message: String?,
             buttonTextList: List<String>?,
             onBFDialogListener: OnBFDialogListener?,
             isUserBlockDialog: Boolean = false
    ) {
        // Returns without showing anything when there is no context or the Activity is already
        // destroyed.
        if(context == null || (context is Activity && context.isDestroyed)) return

        val dlg = DefaultDialog(context, onBFDialogListener)
        dlg.setLayout(R.layout.layout_dialog_many_buttons_item)

        title?.let { dlg.setTitle(title) }
        message?.let { dlg.setMessage(message) }
        buttonTextList?.let { dlg.setButtonTitleList(buttonTextList) }
        dlg.setUserBlockDialog(isUserBlockDialog)
        dlg.show()
    }

    /**
     * Selection list dialog. Entries go into a RecyclerView, and a tap calls onClickListItem with
     * the entry index. A fixed Korean cancel label is also set.
     */
    fun show(
        context: Context?,
        title: String?,
        selectList: List<String>,
        onBFDialogListener: OnBFDialogListener?
    ) {
        if(context == null || (context is Activity && context.isDestroyed)) return

        val dlg = DefaultDialog(context, onBFDialogListener)
        title?.let { dlg.setTitle(title) }
        dlg.setCancelButtonText("취소")
        dlg.setSelectList(selectList)
        dlg.show()
    }

    /**
     * Custom-layout dialog: layoutId becomes the stub resource of the custom item layout. An empty
     * okText hides the ok button, while a null one leaves it visible. padding, if given, replaces
     * the default wrapper padding of 20/20/20/40 dp.
     */
    fun show(
            context: Context?,
            layoutId: Int,
            title: String?,
            okText: String?,
            cancelText: String?,
            onBFDialogListener: OnBFDialogListener,
            padding: BFPadding? = null,
    ) {
        if(context == null || (context is Activity && context.isDestroyed)) return

        val dlg = DefaultDialog(context, onBFDialogListener, padding)
        dlg.setLayout(layoutId)
        title?.let { dlg.setTitle(title) }
        okText?.let { dlg.setOkButtonText(it) }
        cancelText?.let { dlg.setCancelButtonText(it) }
        dlg.show()
    }

    /* ---------- BFViewer Popping ------------------------- */
    fun showEnterEpisodePopup(context: Context?, popup: PopupData?, callback: OnBFViewerPopupDialogCallback) {
        context?.let {
            // Uses a Glide request manager bound to this context and an empty btnType, so no
            // per-day button is added. EnterEpisodePopupAction, built from callback, receives the
            // popup's (action, index) reports.
            showPopup(context, Glide.with(context), popup, "", callback = EnterEpisodePopupAction(callback))
        }
    }

    /**
     * Shows a full-image event popup and returns it so the caller can dismiss it. It returns null
     * when the context is missing, the Activity is destroyed or popup is null. PopupDialogListener
     * loads the image and handles taps. callback receives 0 after an image tap, 1 after either
     * button, and 2 with the reference index for a viewer-bottom link of move type 1.
     */
    fun showPopup(context: Context?,
                  requestManager: RequestManager?,
                  popup: PopupData?,
                  btnType: String = "",
                  isSeriesHome: Boolean = false,
                  callback: (seriesIdx: Int, popupSource: Int) -> Unit): DefaultDialog? {
        Log.d("BFAlertDialogUtils", "showPopup: ")
        if (context == null || (context is Activity && context.isDestroyed) || popup == null) return null

        val dlg = DefaultDialog(context, PopupDialogListener(requestManager, popup, context, isSeriesHome, btnType, callback))
        dlg.setLayout(R.layout.layout_popup_full_image_event)
        dlg.setOkButtonText("닫기")
        // A non-empty btnType adds the second button. When it is pressed, PopupDialogListener
        // stores a per-day close under btnType and the popup idx.
        if (btnType != "") dlg.setCancelButtonText("오늘 하루 보지 않기")

        if (dlg.isShowing.not()) dlg.show()
        return dlg
    }


    /**
     * Shows a notice with the notice layout and returns it, or returns null for a missing context
     * or a destroyed Activity. NoticeDialogListener gets the type, title and message and reports
     * back through callback. Scrolling is turned off, so a tall body wraps its content instead of
     * being capped at 320 dp in DefaultDialog.onWindowFocusChanged.
     */
    fun showNoticeDialog(context: Context?,
                         title: String?,
                         message: String?,
                         confirmText: String? = "확인",
                         type: BFNoticeDialogCallbackType,
                         callback: (type: BFNoticeDialogCallbackType) -> Unit): DefaultDialog? {
        Log.d("BFAlertDialogUtils", "showNoticeDialog: title = $title / message = $message")

        if (context == null || (context is Activity && context.isDestroyed)) return null

        val dlg = DefaultDialog(context, NoticeDialogListener(type, callback, title, message, context))
        dlg.setLayout(R.layout.layout_dialog_notice)

        // In the custom layout an empty ok text hides the ok button, so the first type shows only
        // the cancel button, labelled confirmText. Every other type shows ok with confirmText and
        // leaves the cancel text unset.
        when (type) {
            BFNoticeDialogCallbackType.PINCRUX -> {
                dlg.setOkButtonText("")
                dlg.setCancelButtonText(confirmText)
            }
            BFNoticeDialogCallbackType.SUPERTICKET -> {
                dlg.setOkButtonText(confirmText)
                dlg.setCancelButtonText(null)
            }
            else -> {
                dlg.setOkButtonText(confirmText)
                dlg.setCancelButtonText(null)
            }
        }
        dlg.setIsScrollable(false)
        dlg.show()
        return dlg
    }

    /**
     * Builds the styled notice body for the two highlighted types. The whole message gets a
     * BFIndentLeadingMarginSpan, and the fixed marker text gets a fixed colour plus clickableSpan,
     * from its first occurrence to its end. For example, a marker of length 4 found at index 5
     * gets spans over 5 until 9. Other types get back the plain message with no spans.
     */
    internal fun setNoticeDialogSpan(context: Context, type: BFNoticeDialogCallbackType, message: String, clickableSpan: ClickableSpan): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(message)
        val startIndex: Int
        val lastIndex: Int
        when (type) {
            BFNoticeDialogCallbackType.PINCRUX -> {
                startIndex = message.indexOf("ad_biz@pincrux.com")
                lastIndex = startIndex + "ad_biz@pincrux.com".length

                spannableStringBuilder.setSpan(
                    BFIndentLeadingMarginSpan(context = context),
                    0,
                    message.length,
                    0
                )
                // With SPAN_EXCLUSIVE_EXCLUSIVE the colour does not grow onto text inserted at
                // either edge. The clickable span uses SPAN_INCLUSIVE_EXCLUSIVE, so it does extend
                // over text inserted at its start.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#3574fd")),
                    startIndex,
                    lastIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    clickableSpan,
                    startIndex,
                    lastIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            BFNoticeDialogCallbackType.SUPERTICKET -> {
                startIndex = message.indexOf("MY > 사용 가능한 이용권")
                lastIndex = startIndex + "MY > 사용 가능한 이용권".length

                spannableStringBuilder.setSpan(
                    BFIndentLeadingMarginSpan(context = context),
                    0,
                    message.length,
                    0
                )
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#3574fd")),
                    startIndex,
                    lastIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    clickableSpan,
                    startIndex,
                    lastIndex,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            else -> { }
        }
        return spannableStringBuilder
    }

    /**
     * Scroll-guide kinds passed to startViewerActionScrollLottieAnimation. Each one maps to a
     * single bundled Lottie JSON file.
     */
    const val VERTICAL_ANIMATION = 0
    const val HORIZONTAL_LEFT_TO_RIGHT_ANIMATION = 1
    const val HORIZONTAL_RIGHT_TO_LEFT_ANIMATION = 2
    var IS_NEED_ACTION_SCROLL_ANIMATION = false
    /**
     * Shows the guide layout and the Lottie view, loads the file for animationScrollType and plays
     * it. An unknown type keeps the vertical file. repeatCount 1 plays the animation twice, and
     * when it ends ScrollGuideAnimatorListener hides both views again.
     */
    private fun startViewerActionScrollLottieAnimation(scrollGuideLayout: ConstraintLayout, lotttieAnimationView: LottieAnimationView?, animationScrollType: Int) {
        var animationFileName = "EpisodeVerticalAnimation.json"

        when (animationScrollType) {
            VERTICAL_ANIMATION -> { animationFileName = "EpisodeVerticalAnimation.json" }
            HORIZONTAL_LEFT_TO_RIGHT_ANIMATION-> { animationFileName = "EpisodeLeftToRightAnimation.json" }
            HORIZONTAL_RIGHT_TO_LEFT_ANIMATION -> { animationFileName = "EpisodeRightToLeftAnimation.json" }
        }

        scrollGuideLayout.visibility = View.VISIBLE
        lotttieAnimationView?.visibility = View.VISIBLE
        lotttieAnimationView?.setAnimation(animationFileName)
        lotttieAnimationView?.repeatCount = 1
        lotttieAnimationView?.playAnimation()

        lotttieAnimationView?.addAnimatorListener(ScrollGuideAnimatorListener(scrollGuideLayout, lotttieAnimationView))
    }

    fun showLoginAlertAndCloseActivity(
            context: Context,
            message: String = ""
    ) {
        Log.d("dev_test", "BFAlertDialogUtils.showLoginAlertAndCloseActivity : message = $message")
        // Passes only a success action, CloseActivityAlertAction carrying message, to
        // context.isActivity.
        context.isActivity(success = CloseActivityAlertAction(message))
    }

    fun showLogin(
            context: Context,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            location: String? = "etc",
            idx: Int? = 0,
            message: String = "",
            redirect: Redirect? = null
    ) {
        Log.d("dev_test", "BFAlertDialogUtils.showLogin : message = $message")
        // LoginAlertAction is the success action and also receives resultLauncher;
        // LoginRedirectAction is the fail action and does not. A null location becomes an empty
        // string, while an omitted one stays etc.
        context.isActivity(
                success = LoginAlertAction(message, context, location ?: "", idx, redirect, resultLauncher),
                fail = LoginRedirectAction(context, location ?: "", idx, redirect)
        )
    }

    fun showLoginWithLogoutEvent(
            context: Context,
            resultLauncher: ActivityResultLauncher<Intent>? = null,
            location: String? = "etc",
            idx: Int? = 0,
            message: String = "",
            redirect: Redirect? = null
    ) {
        Log.d("dev_test", "BFAlertDialogUtils.showLogin : message = $message")
        // Same routing as showLogin, but both the success and the fail path use the logout-event
        // actions.
        context.isActivity(
                success = LoginWithLogoutEventActivityAction(message, context, location ?: "", idx, redirect, resultLauncher),
                fail = LoginWithLogoutEventIntentAction(context, location ?: "", idx, redirect)
        )
    }

    /**
     * Replaces the tracked loading dialog. Any current one is dismissed and dropped, then a new
     * non-cancelable dialog is stored and shown, with a transparent window and the Lottie loading
     * layout. A null context does nothing. Because it is not cancelable, back presses do not close
     * it, so hideLoading has to be called.
     */
    fun showLoading(context: Context?) {
        context?.let {
            loadingDialog?.let {
                it.dismiss()
                loadingDialog = null
            }
            loadingDialog = AppCompatDialog(context).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
                setContentView(R.layout.layout_lottie_loading)
            }
            loadingDialog?.let {
                if(!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    fun hideLoading(context: Context?) {
        Log.d("dev_test", "BFAlertDialogUtils.hideLoading")
        // Passes HideLoadingAction as the success action and HideLoadingDialogAction as the fail
        // action to context.isActivity. A null context does nothing.
        context?.let {
            it.isActivity(
                success = HideLoadingAction
                , fail = HideLoadingDialogAction
            )
        }
    }

    /**
     * Builds a loading dialog identical to showLoading's, but neither stores nor shows it. The
     * caller owns showing and dismissing it, and isShowLoding does not see it.
     */
    fun createLoading(context: Context): AppCompatDialog {
        Log.d("dev_test", "BFAlertDialogUtils.createLoading")
        val loadingDialog = AppCompatDialog(context).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setContentView(R.layout.layout_lottie_loading)
        }
        return loadingDialog
    }

    fun isShowLoding(): Boolean {
        // True only while the tracked loading dialog exists and is showing. It is false when none
        // was created or when showLoading's replacement dropped the reference.
        return loadingDialog?.isShowing ?: false
    }

    /**
     * Shows the epub guide over a transparent window. Before the guide appears, UserPreference
     * records that it has been shown. An image tap calls onClickImage and the submit button calls
     * onClickOk(0); both then dismiss. A null context shows nothing and records nothing.
     */
    fun showEpubViewerGuidePopup(context: Context?, callback: OnBFViewerPopupDialogCallback? = null) {
        context?.let {
            val dialog = AppCompatDialog(it).apply {
                window?.setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent))
                setContentView(R.layout.layout_dialog_epub_guide)
            }

            UserPreference.setIsShowEpubGuidePopup(it, true)

            dialog.findViewById<AppCompatImageView>(R.id.dialog_epup_guide_imageview)?.setOnSingleClickListener(context) {
                callback?.onClickImage()
                dialog.dismiss()
            }
            dialog.findViewById<AppCompatButton>(R.id.dialog_epup_guide_submit_button)?.setOnSingleClickListener(context) {
                callback?.onClickOk(0)
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    /**
     * 뷰어액션 타입 별 Lottie View를 보여주기 위한 함수
     */
    fun showViewerActionScrollTypeLottieView(scrollGuideLayout: ConstraintLayout, lottieAnimationView: LottieAnimationView?) {
        // In the novel viewer, orientation mode 1 gives the vertical guide and any other value
        // gives left-to-right. In other viewers, a scroll system other than 1 together with a
        // non-zero BFCommonData.viewType gives a horizontal guide, right-to-left only for viewType
        // 2. Scroll system 1 or viewType 0 gives vertical. Example: scroll system 0 with viewType
        // 2 picks HORIZONTAL_RIGHT_TO_LEFT_ANIMATION.
        val animationActionScrollType = if (BFViewerSettings.isNovelViewer) {
            if (EpubViewerPreference.getOrientationMode(BuffApplication.getApplicationContext()) != 1) {
                BFAlertDialogUtils.HORIZONTAL_LEFT_TO_RIGHT_ANIMATION
            } else {
                BFAlertDialogUtils.VERTICAL_ANIMATION
            }
        } else {
            if (ViewerPreference.getScrollSystem(BuffApplication.getApplicationContext()) != 1 && BFCommonData.viewType != 0) {
                when (BFCommonData.viewType) {
                    1 -> {
                        BFAlertDialogUtils.HORIZONTAL_LEFT_TO_RIGHT_ANIMATION
                    }
                    2 -> {
                        BFAlertDialogUtils.HORIZONTAL_RIGHT_TO_LEFT_ANIMATION
                    }
                    else -> {
                        BFAlertDialogUtils.HORIZONTAL_LEFT_TO_RIGHT_ANIMATION
                    }
                }

            } else {
                BFAlertDialogUtils.VERTICAL_ANIMATION
            }
        }
        startViewerActionScrollLottieAnimation(scrollGuideLayout, lottieAnimationView, animationActionScrollType)
    }

    /**
     * Shows the first-charge promotion with the round-corner image layout. The banner is loaded
     * from the CDN base plus a stored image path, which is the after-24h path when is24HoursPassed
     * is true. sendGAClickFirstPaymentLog is sent with type 0 on show, 1 on a banner tap and 2 on
     * confirm. A banner tap also sends a map log, opens the coin charge page and dismisses. A null
     * context shows nothing.
     */
    fun showTabletEventFirstChargePopup(context: Context?, is24HoursPassed: Boolean, isShowedCoinPopup: Boolean) {
        if(context != null) {
            val binding = LayoutPopupRoundCornerImageviewBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_popup_round_corner_imageview, null))
            val builder = AlertDialog.Builder(context, R.style.WrapContentDialog).apply {
                setView(binding.root)
                setCancelable(false)
            }
            val dialog = builder.create()

            dialog.apply {
                setCanceledOnTouchOutside(true)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                // The dialog is shown before the image request starts, so the banner fills in
                // whenever Glide delivers it.
                show()
            }


            val image = if (is24HoursPassed) {
                // A missing path becomes an empty string, in which case only the CDN base URL is
                // requested.
                UserPreference.getFirstPaymentAfter24hPopupImageUrl(context) ?: ""
            } else {
                UserPreference.getFirstPaymentPopupImageUrl(context) ?: ""
            }

            Glide.with(context).load("${BFUtils.getCDNUrl(context)}${image}").into(binding.bannerImage)
            BFGAClickLog.sendGAClickFirstPaymentLog(context, is24HoursPassed, isShowedCoinPopup, type = 0)

            binding.bannerImage.setOnClickListener {
                BFGAClickLog.sendGAClickFirstPaymentLog(context, is24HoursPassed, isShowedCoinPopup, type = 1)
                BFMapLog.sendMapLog(context, "경로", "코인충전", "프로모션")
                BFSchemeUtils.openCoinChargePage(context)

                dialog.dismiss()
            }

            binding.confirmButton.setOnClickListener {
                BFGAClickLog.sendGAClickFirstPaymentLog(context, is24HoursPassed, isShowedCoinPopup, type = 2)
                dialog.dismiss()
            }
        }
    }


    fun showLoginFreePopup(context: Context?, onLoginFreeListener: OnLoginFreeListener? = null) {
        context?.let {
            // Custom-layout popup with no title and the login-free ok and cancel strings. Clicks
            // are handled by LoginFreePopupDialogListener with onLoginFreeListener. A null context
            // shows nothing.
            BFAlertDialogUtils.show(
                context,
                R.layout.layout_dialog_login_free,
                null,
                context.getString(R.string.str_login_free_dialog_ok_button),
                context.getString(R.string.str_login_free_dialog_cancel_button),
                LoginFreePopupDialogListener(context, onLoginFreeListener)
            )
        }
    }

   fun showNetworkDialog(context: Context) {
        // Closes the loading dialog first, then shows a fixed network-failure alert whose single
        // button is handled by NetworkDialogListener.
        if (loadingDialog != null) {
            hideLoading(context)
        }
       show(
           context,
           "네트워크 연결 실패",
           "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.",
           "확인",
           NetworkDialogListener()
       )
    }

    fun showErrorDialogwithErrorCode(context: Context, errorCode : String) {
        if (loadingDialog != null) {
            hideLoading(context)
        }
        // Element 1 of the stored lookup is the message. When it is null or empty, a fixed
        // fallback text is shown with element 0 appended in parentheses. For example, if element 0
        // is E1 and element 1 is empty, the message ends with (E1). The empty title hides the
        // title view.
        val customizedInformation = BFError.getCustomizeMessagePreference(context, errorCode)
        show(
          context,
          "",
          if(customizedInformation[1].isNullOrEmpty()) "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${customizedInformation[0]})"
          else customizedInformation[1].toString(),
          context.getString(R.string.txt_confirm),
          ErrorDialogWithErrorCodeListener()
      )
    }

    fun showErrorDialogwithErrorCodeBuyUtil(context: Context, errorCode : String) {
        if (loadingDialog != null) {
            hideLoading(context)
        }
        // Same lookup and fallback as showErrorDialogwithErrorCode; only the button handling
        // differs, going to ErrorDialogBuyUtilListener.
        val customizedInformation = BFError.getCustomizeMessagePreference(context, errorCode)
        show(
            context,
            "",
            if(customizedInformation[1].isNullOrEmpty()) "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${customizedInformation[0]})"
            else customizedInformation[1].toString(),
            context.getString(R.string.txt_confirm),
            ErrorDialogBuyUtilListener()
        )
    }

    //  유저 차단/신고하기 버튼 다이얼로그
    fun showUserBlockButtonsDialog(context: Context, blockStatusCode : Int?, isBlockUserStatus : Boolean, blockUserNickName: String, callback : OnBFDialogUserBlockCallback) {
        // The menu shapes that UserBlockButtonsDialogListener reads by index. With blockStatusCode
        // 1 the menu is [block toggle, cancel]. Otherwise a blocked user gets [unblock, cancel]
        // and an unblocked one gets [report, block, cancel]. The last entry is always cancel.
        val listMenu = mutableListOf<String>()

        if(blockStatusCode == 1) {
            listMenu.apply {
                add(if(isBlockUserStatus) context.getString(R.string.str_popup_block_off) else context.getString(R.string.str_popup_block_on))
                add(context.getString(R.string.str_popup_cancel))
            }
        } else {
            if(isBlockUserStatus) {
                listMenu.apply {
                    add(if(isBlockUserStatus.not()) context.getString(R.string.str_popup_block_on) else context.getString(R.string.str_popup_block_off))
                    add(context.getString(R.string.str_popup_cancel))
                }
            } else {
                listMenu.apply {
                    add(context.getString(R.string.str_popup_reporter))
                    add(if(isBlockUserStatus.not()) context.getString(R.string.str_popup_block_on) else context.getString(R.string.str_popup_block_off))
                    add(context.getString(R.string.str_popup_cancel))
                }
            }
        }

        // Passing true hides the title/message wrapper, drops the first button's top margin and
        // draws only the last entry in regular gray.
        show(
            context,
            null,
            null,
            listMenu,
            UserBlockButtonsDialogListener(blockStatusCode, context, isBlockUserStatus, blockUserNickName, callback),
            true
        )
    }

    // 유저 차단/해제 다이얼로그
    internal fun showUserBlockDialog(context: Context, isBlockUserStatus: Boolean, blockUserNickName: String, callback: OnBFDialogUserBlockCallback) {
        // Without a valid login session the user is sent to showLogin instead. Otherwise the
        // title, message and ok label are the blocking versions when isBlockUserStatus is false
        // and the unblocking versions when it is true. In both cases UserBlockDialogListener calls
        // onClickBlock when ok is pressed.
        if (AccountPreference.hasValidLoginSession(context)) {
            val title = if(!isBlockUserStatus) context.getString(R.string.str_sub_popup_block_user_title_on, blockUserNickName) else context.getString(R.string.str_sub_popup_block_user_title_off, blockUserNickName)
            val message = context.getString(if(!isBlockUserStatus) R.string.str_sub_popup_block_user_message_on else R.string.str_sub_popup_block_user_message_off)
            val okBtnText = context.getString(if(!isBlockUserStatus) R.string.str_sub_popup_block_user_ok_on else R.string.str_sub_popup_block_user_ok_off)

            BFAlertDialogUtils.show(
                context,
                title,
                message,
                okBtnText,
                "취소",
                UserBlockDialogListener(callback)
            )
        } else {
            BFAlertDialogUtils.showLogin(context)
        }
    }
}
