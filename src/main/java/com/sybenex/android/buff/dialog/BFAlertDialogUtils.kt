/*
 * Shows the app's modal dialogs: text confirmations, button and choice lists, a full-image
 * promotional popup, login prompts, a network-error notice, a first-charge banner and a loading
 * spinner. Most entry points build a DefaultDialog, set whichever title, message and button labels
 * are non-null, and attach an OnBFDialogListener. That listener's onInit customises views inside
 * the layout, and its click handlers react to the buttons. One loading dialog is shared across all
 * callers, so showLoading replaces any spinner still tracked and hideLoading clears it. The image
 * popups load their artwork with Glide from the CDN base URL followed by a relative path.
 */
package com.sybenex.android.buff.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.BFWebViewActivity
import com.sybenex.android.buff.activity.BuffDialogActivity
import com.sybenex.android.buff.activity.LoginActivity
import com.sybenex.android.buff.activity.MoreEventActivity
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.common.PopupData
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.util.BFWebViewUtils

/**
 * As a Kotlin object this holds one set of fields for the whole process; a dialog kept in a field
 * also keeps the context it was built with.
 */
object BFAlertDialogUtils {

    /**
     * The spinner shown by showLoading, or null when none is tracked; hideLoading and isShowLoding
     * read it, and createLoading never touches it.
     */
    private var loadingDialog: AppCompatDialog? = null
    private var onBFDialogListener: OnBFDialogListener? = null
    private var eventAlertDialog: AlertDialog? = null

    /**
     * Single-button dialog with a fixed confirm label and no listener, so any click handling is
     * left to DefaultDialog itself.
     */
    fun show(context: Context?, title: String?, message: String?) {
        onCreateDialog(context, title, message, "확인", null, null)
    }

    /**
     * A null okText is passed through and left unset by onCreateDialog, so DefaultDialog's own
     * label applies.
     */
    fun show(context: Context?, title: String?, message: String?, okText: String?, onBFDialogListener: OnBFDialogListener?) {
        onCreateDialog(context, title, message, okText, null, onBFDialogListener)
    }

    /**
     * A null cancelText is not given to DefaultDialog, so any cancel label comes from its own
     * default.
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
     * The context must be null or an Activity because of the cast, and a destroyed Activity is
     * skipped; buttons come from buttonTextList on the many-buttons layout.
     */
    fun show(context: Context?, title: String?, message: String?, buttonTextList: List<String>?, onBFDialogListener: OnBFDialogListener?) {
        if (context == null || (context as Activity).isDestroyed) return
        val defaultDialog = DefaultDialog(context, onBFDialogListener)
        defaultDialog.setLayout(R.layout.layout_dialog_many_buttons_item)
        if (title != null) defaultDialog.setTitle(title)
        if (message != null) defaultDialog.setMessage(message)
        if (buttonTextList != null) defaultDialog.setButtonTitleList(buttonTextList)
        defaultDialog.show()
    }


    /**
     * Selection dialog: selectList supplies the rows, and the cancel label is always set while no
     * OK label is set here.
     */
    fun show(context: Context?, title: String?, selectList: List<String>, onBFDialogListener: OnBFDialogListener?) {
        if (context == null || (context as Activity).isDestroyed) return
        val defaultDialog = DefaultDialog(context, onBFDialogListener)
        if (title != null) defaultDialog.setTitle(title)
        defaultDialog.setCancelButtonText("취소")
        defaultDialog.setSelectList(selectList)
        defaultDialog.show()
    }

    /**
     * Custom-layout dialog; the caller's non-null listener is passed straight through, so its
     * onInit is where views of layoutId are reached, as showLoginFreePopup does.
     */
    fun show(
        context: Context?,
        layoutId: Int,
        title: String?,
        okText: String?,
        cancelText: String?,
        onBFDialogListener: OnBFDialogListener
    ) {
        if (context == null || (context as Activity).isDestroyed) return
        val defaultDialog = DefaultDialog(context, onBFDialogListener)
        defaultDialog.setLayout(layoutId)
        if (title != null) defaultDialog.setTitle(title)
        if (okText != null) defaultDialog.setOkButtonText(okText)
        if (cancelText != null) defaultDialog.setCancelButtonText(cancelText)
        defaultDialog.show()
    }

    /**
     * callback receives (code, value): (1, -1) from either button; (0, -1) after an image tap; a
     * series link first sends (2, seriesIdx). A non-empty btnType labels the second button and
     * keys the preference it writes. Returns the shown dialog, or null when the context is
     * unusable or popup is null.
     */
    fun showPopup(
        context: Context?,
        requestManager: RequestManager?,
        popup: PopupData?,
        btnType: String = "",
        isSeriesHome: Boolean = false,
        callback: (Int, Int) -> Unit
    ): DefaultDialog? {
        if (context == null || (context as Activity).isDestroyed) return null
        if (popup == null) return null
        val defaultDialog = DefaultDialog(context, object : OnBFDialogListener {

            // Removes the wrapper's padding and the top margins of the wrapper and scroll view so
            // the full image is not inset by the default box spacing.
            override fun onInit(defaultDialog: DefaultDialog) {
                super.onInit(defaultDialog)
                defaultDialog.findViewById<ConstraintLayout>(R.id.dialogBoxWrapLayout)?.let {
                    it.setPadding(0, 0, 0, 0)
                    val lp = it.layoutParams as ConstraintLayout.LayoutParams
                    lp.topMargin = 0
                    it.layoutParams = lp
                }

                defaultDialog.findViewById<ScrollView>(R.id.dialogCustomScrollView)?.let {
                    val lp = it.layoutParams as ConstraintLayout.LayoutParams
                    lp.topMargin = 0
                    it.layoutParams = lp
                }
                // The URL is the CDN base plus popup.imageUrl; without a requestManager the image
                // view is left empty.
                requestManager?.let {
                    requestManager.load(BFUtils.getCDNUrl(context) + popup.imageUrl)
                        .into(defaultDialog.findViewById<AppCompatImageView>(R.id.eventFullImage))
                }

                // With neither a reference index nor a link, and likewise with a null linkMoveType
                // below, the image gets no click listener and tapping it does nothing.
                if (popup.referenceIdx == null && popup.linkUrl == null) return

                // linkMoveType.code picks the target: 1 opens the series screen and 2 the event
                // screen using referenceIdx; 3 to 6 pass linkUrl to the scheme handler, the in-app
                // web view, the URI handler or the external browser. A null required field or any
                // other code opens nothing, but the tap still reports and dismisses.
                popup.linkMoveType?.let { linkMoveType ->
                    defaultDialog.findViewById<AppCompatImageView>(R.id.eventFullImage)
                        .setOnClickListener {
                            // On the series home screen no navigation happens, yet the tap still
                            // reports (0, -1) and closes the popup.
                            if (!isSeriesHome) {
                                when (linkMoveType.code) {
                                    1 -> { //시리즈
                                        popup.referenceIdx?.let {
                                            val intent = Intent(
                                                context,
                                                SeriesHomeActivity::class.java
                                            )
                                            intent.putExtra("seriesIdx", it)
                                            context.startActivity(intent)
                                            // Only the series branch reports its index; for
                                            // example, referenceIdx 42 produces callback(2, 42)
                                            // followed by callback(0, -1) below.
                                            callback.invoke(2, it)
                                        }
                                    }
                                    2 -> { //이벤트
                                        popup.referenceIdx?.let {
                                            val intent = Intent(
                                                context,
                                                MoreEventActivity::class.java
                                            )
                                            intent.putExtra("eventIdx", it)
                                            context.startActivity(intent)
                                        }
                                    }
                                    3 -> {  //스킴
                                        popup.linkUrl?.let {
                                            BFSchemeUtils.handleScheme(
                                                context,
                                                null,
                                                popup.linkUrl ?: ""
                                            )
                                        }
                                    }
                                    4 -> {  //앱 내 웹뷰
                                        popup.linkUrl?.let {
                                            val intent = Intent(context, BFWebViewActivity::class.java)
                                            intent.putExtra("url", popup.linkUrl)
                                            context.startActivity(intent)
                                        }
                                    }
                                    5 -> {  //URL 스킴 데이터
                                        popup.linkUrl?.let {
                                            BFSchemeUtils.handleUrlSchemeData(
                                                context, Uri.parse(
                                                    popup.linkUrl ?: ""
                                                )
                                            )
                                        }
                                    }
                                    6 -> {  //외부 브라우저
                                        popup.linkUrl?.let {
                                            BFWebViewUtils.externalLoadUrl(
                                                context,
                                                popup.linkUrl ?: ""
                                            )
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                            callback.invoke(0, -1)
                            defaultDialog.dismiss()
                        }
                }
            }

            // The close button reports (1, -1), then returns the default value from the listener
            // interface.
            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                callback.invoke(1, -1)
                return super.onClickOk(dialog, which)
            }


            // Writes the "not today" preference only for a non-empty btnType, keyed by btnType and
            // the popup idx as text, then reports the same (1, -1) as the close button.
            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                if(btnType != ""){
                    UserPreference.setTodayClose(context, btnType, popup.idx.toString())
                }
                callback.invoke(1, -1)
                return super.onClickCancel(dialog, which)
            }
        })
        defaultDialog.setLayout(R.layout.layout_popup_full_image_event)
        defaultDialog.setOkButtonText("닫기")
        // Without a btnType no cancel label is set, so the "not today" choice is not labelled.
        if(btnType != ""){
            defaultDialog.setCancelButtonText("오늘 하루 보지 않기")
        }
        defaultDialog.show()
        return defaultDialog
    }

    /**
     * Login gate: OK opens LoginActivity for a result on the calling Activity, and cancel finishes
     * that Activity. Defaults send location "etc" and idx 0.
     */
    fun showLoginWithCloseActivity(context: Context, location: String? = "etc", idx:Int? = 0) {
        onCreateDialog(context, "", "로그인 후 이용할 수 있습니다.", "로그인", "취소", object : OnBFDialogListener {
            override fun onInit(defaultDialog: DefaultDialog) {
                // Making the dialog non-cancelable means back press or an outside tap cannot
                // dismiss it without choosing between logging in and leaving.
                defaultDialog.setCancelable(false)
                super.onInit(defaultDialog)
            }

            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                val intent = Intent(context, LoginActivity::class.java)
                // Only an empty location is skipped, so a null location is still put as an extra;
                // idx is skipped only when null, so the default 0 is sent.
                if(location != ""){
                    intent.putExtra("location", location)
                }
                if(idx != null){
                    intent.putExtra("idx", idx)
                }
                (context as Activity).startActivityForResult(intent, 0)
                return super.onClickOk(dialog, which)
            }

            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                if(context is Activity){
                    context.finish()
                }
                return super.onClickCancel(dialog, which)
            }
        })
    }

    /**
     * Same prompt, but cancel does not finish the caller, and an empty message falls back to the
     * standard login text. A non-Activity context instead starts BuffDialogActivity with the
     * standard text, so a custom message is not passed on that path.
     */
    fun showLogin(context: Context, location: String? = "etc", idx:Int? = 0, message: String = "") {
        if(context is Activity){
            onCreateDialog(context, "",
                when (message == ""){
                    true -> "로그인 후 이용할 수 있습니다."
                    false -> message
                },
                "로그인", "취소", object : OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    val intent = Intent(context, LoginActivity::class.java)
                    if(location != ""){
                        intent.putExtra("location", location)
                    }
                    if(idx != null){
                        intent.putExtra("idx", idx)
                    }
                    (context as Activity).startActivityForResult(intent, 0)
                    return super.onClickOk(dialog, which)
                }
            })
        }
        else{
            val intent = Intent(context, BuffDialogActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
            // context; NO_ANIMATION suppresses the transition.
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("message", "로그인 후 이용할 수 있습니다.")
            intent.putExtra("okText", "로그인")
            intent.putExtra("cancelText", "취소")
            intent.putExtra("type", "showLogin")
            intent.putExtra("location", location)
            // Unlike the Activity branch, location and idx are put even when empty or null.
            intent.putExtra("idx", idx)
            context.startActivity(intent)
        }
    }

    /**
     * The context must be null or an Activity; when it is null or destroyed, the tracked spinner
     * is neither dismissed nor cleared.
     */
    fun hideLoading(context: Context?) {
        if(context == null || (context as Activity).isDestroyed) return
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Dismisses any tracked spinner before creating a new non-cancelable one, so two calls in a
     * row still leave a single spinner, which one hideLoading removes.
     */
    fun showLoading(context: Context?) {
        if(context != null) {
            loadingDialog?.let {
                it.dismiss()
                loadingDialog = null
            }

            val builder = AppCompatDialog(context)
            loadingDialog = builder
            builder.setCancelable(false)
            builder.setContentView(R.layout.layout_lottie_loading)
            loadingDialog?.let {
                if (loadingDialog?.isShowing != true) it.show()
            }
        }
    }

    /**
     * Builds an untracked spinner that is not shown; the caller owns showing and dismissing it,
     * and hideLoading has no effect on it.
     */
    fun createLoading(context: Context): AppCompatDialog {
        val builder = AppCompatDialog(context)
        builder.setCancelable(false)
        builder.setContentView(R.layout.layout_lottie_loading)
        return builder
    }

    /**
     * True only while a tracked spinner exists and is showing; false before any showLoading and
     * after hideLoading.
     */
    fun isShowLoding() : Boolean
    {
        if(loadingDialog != null) {
            return loadingDialog?.isShowing ?: false
        }
        return false
    }

    /**
     * Shared builder for the text overloads: null arguments stay unset so DefaultDialog's defaults
     * apply. Unlike the other builders, it accepts any non-null Context and does not check for a
     * destroyed Activity.
     */
    private fun onCreateDialog(context: Context?, title: String?, message: String?, okText: String?, cancelText: String?, onBFDialogListener: OnBFDialogListener?) {
        if (context == null) return
        val defaultDialog = DefaultDialog(context, onBFDialogListener)
        if (title != null) defaultDialog.setTitle(title)
        if (message != null) defaultDialog.setMessage(message)
        if (okText != null) defaultDialog.setOkButtonText(okText)
        if (cancelText != null) defaultDialog.setCancelButtonText(cancelText)
        defaultDialog.show()
    }

    /**
     * Runs the default onInit first, then makes the notice non-cancelable and centres its title
     * and message views.
     */
    fun showNetworkDialog(context: Context) {
        show(context, "네트워크 연결 실패", "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.", "확인", object : OnBFDialogListener{
            override fun onInit(defaultDialog: DefaultDialog) {
                super.onInit(defaultDialog)
                defaultDialog.setCancelable(false)
                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
        })
    }

    /**
     * First-charge banner in a plain AlertDialog with a transparent window behind the round-corner
     * layout. is24HoursPassed selects which stored image URL to use, and a missing URL becomes "",
     * so only the CDN base is requested. Both logs record action 0 on display, 1 on banner tap and
     * 2 on confirm.
     */
    fun showTabletEventFirstChargePopup(context: Context?, is24HoursPassed: Boolean, isShowedCoinPopup: Boolean) {
        if (context == null) return
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_popup_round_corner_imageview, null)
        val dialogBuilder = AlertDialog.Builder(context)
        val imageUrl = if (is24HoursPassed) {
            UserPreference.getFirstPaymentAfter24hPopupImageUrl(context) ?: ""
        } else {
            UserPreference.getFirstPaymentPopupImageUrl(context) ?: ""
        }

        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(false)

        val alertDialog = dialogBuilder.create()
        // An outside tap closes the banner through the dialog itself, so neither the tap nor the
        // confirm log is sent.
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is shown before Glide starts loading, so the banner image appears once the
        // load completes.
        alertDialog.show()

        Glide.with(context)
            .load(BFUtils.getCDNUrl(context) + imageUrl)
            .into(dialogView.findViewById<AppCompatImageView>(R.id.bannerImage))

        BFGAClickLog.sendGAClickFirstPaymentLog(context, is24HoursPassed, isShowedCoinPopup, 0)
        BFMapLog.sendFirstPaymentMapLog(context, is24HoursPassed, isShowedCoinPopup, 0)

        //배너 이미지 클릭시
        dialogView.findViewById<AppCompatImageView>(R.id.bannerImage).setOnClickListener {
            BFGAClickLog.sendGAClickFirstPaymentLog(context, is24HoursPassed, isShowedCoinPopup, 1)
            BFMapLog.sendFirstPaymentMapLog(context, is24HoursPassed, isShowedCoinPopup, 1)

            // A banner tap also logs the coin charge route before opening the charge page and
            // dismissing.
            BFMapLog.sendMapLog(context, "charge_coin_route", "coin", "etc")
            BFSchemeUtils.openCoinChargePage(context)
            alertDialog.dismiss()
        }
        //확인 버튼 클릭시
        dialogView.findViewById<AppCompatButton>(R.id.confirmButton).setOnClickListener {
            BFGAClickLog.sendGAClickFirstPaymentLog(context, is24HoursPassed, isShowedCoinPopup, 2)
            BFMapLog.sendFirstPaymentMapLog(context, is24HoursPassed, isShowedCoinPopup, 2)

            alertDialog.dismiss()
        }
    }

    /**
     * Login incentive popup on the login-free layout; it cannot be cancelled, and its image URL
     * comes from preferences, prefixed with the CDN base. OK notifies the optional listener first
     * and then starts LoginActivity without expecting a result; close only notifies the listener.
     */
    fun showLoginFreePopup(context: Context?, onLoginFreeListener: OnLoginFreeListener? = null) {
        show(context, R.layout.layout_dialog_login_free, null, "로그인 · 회원가입", "닫기", object : OnBFDialogListener {
            override fun onInit(defaultDialog: DefaultDialog) {
                super.onInit(defaultDialog)
                defaultDialog.setCancelable(false)
                if(context != null){
                    Glide.with(context)
                        .load(BFUtils.getCDNUrl(context) + UserPreference.getFreeAfterLoginPopupImageUrl(context))
                        .into(defaultDialog.findViewById<AppCompatImageView>(R.id.loginFreeDialogImageView))
                }
            }

            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                if(onLoginFreeListener != null) {
                    onLoginFreeListener.onClickOk()
                }
                if(context != null){
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                }
                return super.onClickOk(dialog, which)
            }


            override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                if(onLoginFreeListener != null) {
                    onLoginFreeListener.onClickCancel()
                }
                return super.onClickCancel(dialog, which)
            }
        })
    }

    /**
     * Every callback has a default body, so implementers override only what they need. The Boolean
     * handlers return true unless overridden, and the overrides in this object return the super
     * value to keep it.
     */
    interface OnBFDialogListener {
        fun onInit(defaultDialog: DefaultDialog) {

        }

        fun onOpened() {

        }

        fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
            return true
        }

        fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
            return true
        }

        fun onClickListItem(dialog: DialogInterface, index: Int): Boolean {
            return true
        }

        fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
            return true
        }

    }

    /**
     * Lets showLoginFreePopup callers react to its two buttons without DialogInterface; onClickOk
     * fires before LoginActivity is started.
     */
    interface OnLoginFreeListener {
        fun onClickOk()
        fun onClickCancel()
    }
}
