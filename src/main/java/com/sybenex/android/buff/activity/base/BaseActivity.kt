/*
 * Base activity that, on each resume, subscribes to app-wide error and event streams from RxBase
 * and turns them into dialogs, logouts, the service-check screen or a store redirect. It also
 * refreshes app info after a return from the background, and may show first-payment popups. Each
 * subscription goes into one CompositeDisposable, which onStop and onDestroy clear, so onResume
 * builds the set again. The network-check click subscription is also held in clickSubscribe so
 * that onPause can drop it alone. Subclasses register a BaseListener through setListener to hear
 * when an info refresh started in onResume completes.
 */
package com.sybenex.android.buff.activity.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.ServiceCheckActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.model.vo.common.Error
import com.sybenex.android.buff.presenterimpl.BaseActivityPresenterImpl
import com.sybenex.android.buff.presenterimpl.SplashPresenterImpl
import com.sybenex.android.buff.util.BFEnumUtils
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.BaseActivityView
import com.sybenex.android.buff.view.SplashView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

open class BaseActivity : AppCompatActivity(), BaseActivityView.View, SplashView.View {

    /**
     * Created lazily on first use, so activities that never come back from the background or reach
     * onDestroy build it only then.
     */
    private val presenter by lazy {
        BaseActivityPresenterImpl(this)
    }
    var loadingDialog: AppCompatDialog? = null

    /**
     * Cleared with clear() rather than dispose(), so the same container takes new subscriptions on
     * the next onResume.
     */
    private val subscriptions by lazy {
        CompositeDisposable()
    }
    var isNetworkFail: Boolean = false
    private var baseListener: BaseListener? = null
    /**
     * Guards the 909093 dialog so that repeated errors do not stack copies of it.
     */
    private var isNetworkErrorPopupOpened = false
    /**
     * Set only when onResume starts a SplashPresenterImpl info fetch, so onAppInfo notifies the
     * listener only for that fetch.
     */
    var isAppInfoUpdating: Boolean = false

    fun setListener(listener: BaseListener) {
        baseListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BFUtils.setScreenOrientation(this)
        // Starts every new activity with the refresh flag cleared, so onResume only refetches info
        // if the flag is set again after creation.
        BuffInfo.getInstance().isUpdateAppInfo = false
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after the fetch, so each return from the background triggers
        // one getAppInfo call.
        if (BuffInfo.getInstance().isCameBackground) {
            presenter.getAppInfo(context = this)
            BuffInfo.getInstance().isCameBackground = false
        }
        RxBase.bufftoonError().observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Every error handler below first dismisses any loading dialog, so the error
                    // UI never sits behind a spinner.
                    loadingDialog?.dismiss()
                    when (it.type) {
                        RxBase.ContentType.SERVICE_CHECK -> {
                            val intent = Intent(this, ServiceCheckActivity::class.java)
                            // The same screen and request code that onShowServiceCheck uses.
                            startActivityForResult(intent, BFEnumUtils.ServiceCheckEnum.AllRequestCode.value)
                            return@subscribe
                        }
                    }

                }.apply {
                    subscriptions.add(this)
                }

        // debounce(200 ms) collapses bursts: errors at 0 ms and 150 ms emit only the second, at
        // about 350 ms, so one dialog appears per burst.
        RxBase.apiError()
                .filter { listOf("100023", "1003", "100008", "200006").contains(it.error.code) }
                .debounce(200, TimeUnit.MILLISECONDS)
                .flatMap {
                    BFError.getTypeAndMessageObservable(this, it.error.code)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadingDialog?.dismiss()
                    // The first element of the type-and-message result chooses the branch. Any
                    // value other than the three listed codes gets the update dialog.
                    when (it[0]) {
                        "1003" -> {
                            // The logout stream is subscribed outside subscriptions, so clearing
                            // in onStop does not cancel it.
                            BFLoginAndLogoutObservable.logoutAll(this).subscribe { }
                            BFAlertDialogUtils.showLogin(context = this, message = "로그아웃 되었습니다.\n다시 로그인해주세요")
                        }
                        "100008" -> {
                            BFLoginAndLogoutObservable.logoutAll(this).subscribe { }
                            BFAlertDialogUtils.showLogin(context = this)
                        }
                        "200006" -> {
                            BFLoginAndLogoutObservable.logoutAll(this).subscribe { }
                            BFAlertDialogUtils.showLogin(context = this)
                        }
                        else -> {
                            // A null second element falls back to a fixed default message.
                            val message = it[1] ?: "해당 기능은 앱 최신 버전에서 이용 가능합니다."

                            BFAlertDialogUtils.show(context = this,
                                    title = null,
                                    message = message,
                                    buttonTextOk = "업데이트",
                                    buttonTextCancel = "취소",
                                    listener = object : BFAlertDialogUtils.OnBFDialogListener {
                                        override fun onClickOk(dialog: DialogInterface, code: Int): Boolean {
                                            // OK opens the store listing, then returns the
                                            // interface default so its usual dismissal behaviour
                                            // still applies.
                                            BFUtils.onGoGoogleMarket(context = this@BaseActivity)
                                            return super.onClickOk(dialog, code)
                                        }

                                        override fun onInit(defaultDialog: DefaultDialog) {
                                            super.onInit(defaultDialog)
                                            // The !! throws if the dialog layout lacks these view
                                            // ids.
                                            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!.textAlignment = View.TEXT_ALIGNMENT_CENTER
                                            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView)!!.textAlignment = View.TEXT_ALIGNMENT_CENTER

                                        }
                                    }
                            )
                        }
                    }
                }.apply {
                    subscriptions.add(this)
                }

        // Errors from calls named getSeriesInfo or getContents are skipped here, so for those APIs
        // this stream shows no update dialog.
        RxBase.apiErrorWithUrl()
                .filter { listOf("getSeriesInfo", "getContents").contains(it.apiName).not() }
                .filter { listOf("100023",).contains(it.response.error.code) }
                .debounce(200, TimeUnit.MILLISECONDS)
                .flatMap {
                    BFError.getTypeAndMessageObservable(this, it.response.error.code)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadingDialog?.dismiss()
                    val message = it[1] ?: "해당 기능은 앱 최신 버전에서 이용 가능합니다."

                    BFAlertDialogUtils.show(context = this,
                            title = null,
                            message = message,
                            buttonTextOk = "업데이트",
                            buttonTextCancel = "취소",
                            listener = object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, code: Int): Boolean {
                                    BFUtils.onGoGoogleMarket(context = this@BaseActivity)
                                    return super.onClickOk(dialog, code)
                                }

                                override fun onInit(defaultDialog: DefaultDialog) {
                                    super.onInit(defaultDialog)
                                    defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!.textAlignment = View.TEXT_ALIGNMENT_CENTER
                                    defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView)!!.textAlignment = View.TEXT_ALIGNMENT_CENTER

                                }
                            }
                    )
                }.apply {
                    subscriptions.add(this)
                }

        // Info is refetched only when some other code has set isUpdateAppInfo since onCreate
        // cleared it. Otherwise the app is just marked as in the foreground.
        if (BuffInfo.getInstance().isUpdateAppInfo) {
            BuffInfo.getInstance().isUpdateAppInfo = false
            isAppInfoUpdating = true
            SplashPresenterImpl(this).getInfoApp(this)
        } else {
            BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND
        }

        // Drops any earlier click subscription before creating a new one, so there is never more
        // than one network-check listener per activity.
        clickSubscribe?.dispose()
        clickSubscribe?.let {
            subscriptions.remove(it)
        }
        RxBase.clickNetworkCheck().debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadingDialog?.dismiss()
                    BFAlertDialogUtils.show(this,
                            "네트워크 연결 실패",
                            "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.",
                            buttonTextOk = "확인",
                            listener = object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onInit(defaultDialog: DefaultDialog) {
                                    super.onInit(defaultDialog)

                                    defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!.textAlignment = View.TEXT_ALIGNMENT_CENTER
                                    defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView)!!.textAlignment = View.TEXT_ALIGNMENT_CENTER

                                }
                            })
                }.apply {
                    // Kept apart from the composite so onPause can dispose this subscription while
                    // the others stay active until onStop.
                    clickSubscribe = this
                    subscriptions.add(this)
                }

        // The URL-tagged stream is mapped to its response, so all three sources expose the same
        // error.code for the shared filter.
        Observable.merge(RxBase.apiError(),
                RxBase.apiErrorWithUrl().map { it.response },
                RxBase.networkError())

                .filter { listOf("909090", "909093").contains(it.error.code) }
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadingDialog?.dismiss()
                    // Both 909090 and 909093 pass the filter, but only 909093 has a branch. A
                    // 909090 error just dismisses the loading dialog.
                    when (it.error.code) {
                        "909093" -> {
                            // Only one network error popup at a time; reset when it is confirmed
                            if (!isNetworkErrorPopupOpened) {
                                isNetworkErrorPopupOpened = true
                                BFAlertDialogUtils.show(this,
                                        "네트워크 연결 실패",
                                        "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.",
                                        buttonTextOk = "확인",
                                        listener = object : BFAlertDialogUtils.OnBFDialogListener {
                                            override fun onClickOk(dialog: DialogInterface, code: Int): Boolean {
                                                isNetworkErrorPopupOpened = false
                                                return super.onClickOk(dialog, code)
                                            }

                                            override fun onInit(defaultDialog: DefaultDialog) {
                                                super.onInit(defaultDialog)
                                                // A non-cancelable dialog closes through OK, and
                                                // onClickOk clears the one-popup flag.
                                                defaultDialog.setCancelable(false)
                                                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView)!!.textAlignment = View.TEXT_ALIGNMENT_CENTER
                                                defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView)!!.textAlignment = View.TEXT_ALIGNMENT_CENTER
                                            }
                                        })

                            }
                        }
                    }

                }
                .apply {
                    subscriptions.add(this)
                }
        if (BuffInfo.getInstance().isAgreementFirstPayment) {
            BFUtils.getAppInfoObservable(this)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The popups run only when billingCheck is null. Otherwise
                        // isAgreementFirstPayment stays set and the check repeats on the next
                        // resume.
                        if (it.billingCheck == null) {
                            val firstPaymentPopupImageUrl = UserPreference.getFirstPaymentPopupImageUrl(this)

                            // A pending promotion bitmap is shown first. Its callback opens the
                            // first-payment popup only for index 1 with a stored image URL, then
                            // clears the bitmap so it is not shown again.
                            if (BuffInfo.getInstance().bMPromotionPopup != null) {
                                BFAlertDialogUtils.showPopup(
                                        context = this,
                                        glide = Glide.with(this as FragmentActivity),
                                        bitmap = BuffInfo.getInstance().bMPromotionPopup,
                                        message = ""
                                ) { index, _ ->
                                    if (index == 1 && firstPaymentPopupImageUrl != null) {
                                        BFUtils.showFirstPaymentPopup(this@BaseActivity, false, false)
                                    }
                                    BuffInfo.getInstance().bMPromotionPopup = null
                                }
                            } else if (firstPaymentPopupImageUrl != null) {
                                BFUtils.showFirstPaymentPopup(this, false, false)
                            }
                            BuffInfo.getInstance().isAgreementFirstPayment = false
                        }

                    }.apply {
                        subscriptions.add(this)
                    }
        }
    }

    /**
     * Declared here but first assigned in onResume; null until the first resume.
     */
    private var clickSubscribe: Disposable? = null

    override fun onPause() {
        super.onPause()
        // Disposed on every pause, so network-check clicks are handled only while the activity is
        // resumed.
        clickSubscribe?.dispose()
        clickSubscribe?.let {
            subscriptions.remove(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes everything subscribed in onResume, and the next onResume subscribes
        // again.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter's own work. Clearing the composite again is harmless after onStop
        // has already cleared it.
        presenter.unsubscribe()
        subscriptions.clear()
    }

    override fun onAppInfo() {
        // The explicit SplashView.View qualifier runs that interface's default before this class's
        // own handling.
        super<SplashView.View>.onAppInfo()
        // Notifies the listener only when the fetch came from onResume's isUpdateAppInfo branch,
        // and resets the mark so a later onAppInfo is ignored.
        if (isAppInfoUpdating) {
            isAppInfoUpdating = false
            baseListener?.onResumeWithInfoUpdated()
        }
    }



    /**
     * Both methods have default bodies, so implementers override only what they need; onApiError
     * returns true unless overridden.
     */
    interface BaseListener {
        fun onResumeWithInfoUpdated() {

        }
        fun onApiError(error: Error): Boolean {
            return true
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The service-check request code has no handling here, so every result falls through to
        // the superclass.
        when (requestCode) {
            BFEnumUtils.ServiceCheckEnum.AllRequestCode.value -> {
            }
        }
        super.onActivityResult(requestCode, resultCode, data)

    }
    //BaseActivityView.View

    override fun onShowServiceCheck() {
        // Opens the same service-check screen with the same request code as the SERVICE_CHECK
        // branch in onResume.
        val intent = Intent(this, ServiceCheckActivity::class.java)
        startActivityForResult(intent, BFEnumUtils.ServiceCheckEnum.AllRequestCode.value)
    }

    override fun onShowMainActivity(info: Info, isLogin: Boolean, loginType: Int) {
        // Only delegates to the interface default.
        super.onShowMainActivity(info, isLogin, loginType)
    }
    //SplashView.View
    override fun onShowForceUpdatePopup() {
        super.onShowForceUpdatePopup()
    }

    /**
     * Empty body, so failures reported through this callback show nothing from this class.
     */
    override fun onfailure(errorCode: String?, errorMessage: String?) {
    }


}
