/*
 * Runs the launch screen: it settles which API server and base address to use, asks the presenter
 * for app info, and sends the user to the terms, permission, service-check, update or main screen.
 * onCreate may first ask about a stored server type, then calls init. init looks up the API
 * address, falling back to fixed per-server defaults, then calls startApplication.
 * startApplication sets up error-driven retries and calls the presenter, whose callbacks route the
 * user. isAppLoadSuccess lets only the first outcome act, retryCount and isRetryPopup pace the
 * retries, and every Rx subscription sits in one container that onDestroy clears.
 */
package com.sybenex.android.buff.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.presenterimpl.SplashPresenterImpl
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFEnumUtils
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFNetworkInfoManager
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.SplashView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class SplashActivity : AppCompatActivity(), SplashView.View {

    /**
     * Alias used inside anonymous listener and TimerTask objects, where a bare this would mean the
     * listener rather than the activity.
     */
    val self: SplashActivity = this@SplashActivity
    /**
     * Holds every subscription so onDestroy can dispose them in one call; removing an entry from a
     * CompositeDisposable also disposes it, which init relies on.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Filled by onShowMainActivity and handed on as the "info" extra to TermsActivity,
     * AccessActivity or MainActivity.
     */
    private var buffInfo: Info? = null
    var presenter: SplashPresenterImpl? = null

    private var mIsAgreement = false
    /**
     * Passed through unchanged to MainActivity by startMain.
     */
    private var mBuffUserStatusCode = 0

    var isRetryPopup = false
    /**
     * Set by the first presenter outcome and checked by the later ones, so a late or repeated
     * response cannot open a second screen or dialog; onActivityResult resets it.
     */
    var isAppLoadSuccess = false
    /**
     * Counts automatic retries since the last reset; once it exceeds 2, the next error shows the
     * retry dialog instead.
     */
    var retryCount = 0
    private var retryTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BFUtils.setScreenOrientation(self)
        setContentView(R.layout.activity_splash)

        if ("live" == "live") {
            // A null stored type skips the dialog and forces the live server.
            val serviceType = UserPreference.getServerType(self)
            serviceType?.let {
                BFAlertDialogUtils.show(
                    this,
                    null,
                    "현재: $serviceType" + "망에 접속 중입니다.\nlive망으로 변경하시겠습니까?",
                    "live망으로 변경",
                    "$serviceType" + "망 유지",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            super.onInit(defaultDialog)
                            defaultDialog.setBackButtonLock(true)
                        }

                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            // Clears app data and rebuilds the Retrofit client before init, so
                            // later requests do not use a client built for the old server.
                            BFUtils.appClearData(self, false)
                            RetrofitCreator.resetRetrofit()
                            init()
                            return super.onClickOk(dialog, which)
                        }

                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            // Keep the stored server type; unknown names fall back to live
                            BFUtils.APIServer = when (serviceType) {
                                "rc" -> BFUtils.ServerType.RC
                                "live" -> BFUtils.ServerType.LIVE
                                "opdev" -> BFUtils.ServerType.OPDEV
                                "stage" -> BFUtils.ServerType.STAGE
                                else -> BFUtils.ServerType.LIVE
                            }
                            // The client is rebuilt after APIServer is set and before init sends
                            // any request.
                            RetrofitCreator.resetRetrofit()
                            init()
                            return super.onClickCancel(dialog, which)
                        }
                    })
            } ?: run {
                BFUtils.APIServer = BFUtils.ServerType.LIVE
                RetrofitCreator.resetRetrofit()
                init()
            }
        } else {
            init()
        }
    }

    private fun init() {
        BFAILog.getInstance().init()

        // OPDEV skips the remote address lookup and starts straight away with its fixed address.
        if (BFUtils.APIServer === BFUtils.ServerType.OPDEV) {
            UserPreference.setBuffAPI(
                this,
                "http://opdev-api.webtoon.example:30234"
            )
            startApplication()
        } else {
            var subscribe: Disposable? = null
            var errorSubscribe: Disposable? = null

            // Errors from either stream end the lookup; the 200 ms debounce folds a burst of
            // errors into one, so the fallback runs once per burst.
            val apiError = RxBase.apiError()
            val networkError = RxBase.networkError()

            // When the api info request fails, fall back to the default address of the current server
            errorSubscribe = Observable.merge(apiError, networkError)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Removing both entries disposes them, so whichever of the success or error
                    // path fires first stops the other from also calling startApplication.
                    errorSubscribe?.let { disposable -> subscriptions.remove(disposable) }
                    subscribe?.let { disposable -> subscriptions.remove(disposable) }
                    when (BFUtils.APIServer) {
                        BFUtils.ServerType.OPDEV -> UserPreference.setBuffAPI(
                            this,
                            "http://opdev-api.webtoon.example:30234"
                        )
                        BFUtils.ServerType.RC -> UserPreference.setBuffAPI(
                            this,
                            "https://rc-api.webtoon.example/"
                        )
                        BFUtils.ServerType.STAGE -> UserPreference.setBuffAPI(
                            this,
                            "https://stage-api.webtoon.example/"
                        )
                        BFUtils.ServerType.LIVE -> UserPreference.setBuffAPI(
                            this,
                            "https://api.webtoon.example/"
                        )
                        else -> UserPreference.setBuffAPI(
                            this,
                            "https://api.webtoon.example"
                        )
                    }
                    startApplication()
                }

            val buffRemoteDataSourceImpl = BFRemoteDataSourceImpl()

            // Asks the server for API info; the reported address is trusted only when its version
            // matches the installed app version.
            subscribe = buffRemoteDataSourceImpl.getApiInfo(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { info ->
                    errorSubscribe?.let { disposable -> subscriptions.remove(disposable) }
                    subscribe?.let { disposable -> subscriptions.remove(disposable) }

                    val deviceAppVersion =
                        DevicePreference.getInstallAppVersion(this@SplashActivity)

                    // A missing reported version becomes "", which matches only if the stored
                    // install version is also ""; on a match the reported URL is used when
                    // present, otherwise the per-server default.
                    if ((info.checkBufftoonAppVersion ?: "") == deviceAppVersion) {
                        info.checkBufftoonApiUrl?.let {
                            UserPreference.setBuffAPI(this@SplashActivity, it)
                        } ?: run {
                            when (BFUtils.APIServer) {
                                BFUtils.ServerType.OPDEV -> UserPreference.setBuffAPI(
                                    this@SplashActivity,
                                    "http://opdev-api.webtoon.example:30234"
                                )
                                BFUtils.ServerType.RC -> UserPreference.setBuffAPI(
                                    this@SplashActivity,
                                    "https://rc-api.webtoon.example/"
                                )
                                BFUtils.ServerType.STAGE -> UserPreference.setBuffAPI(
                                    this@SplashActivity,
                                    "https://stage-api.webtoon.example/"
                                )
                                BFUtils.ServerType.LIVE -> UserPreference.setBuffAPI(
                                    this@SplashActivity,
                                    "https://api.webtoon.example/"
                                )
                                else -> UserPreference.setBuffAPI(
                                    this@SplashActivity,
                                    "https://api.webtoon.example"
                                )
                            }
                        }
                    } else {
                        // On a version mismatch any reported URL is ignored and the per-server
                        // default is stored.
                        when (BFUtils.APIServer) {
                            BFUtils.ServerType.OPDEV -> UserPreference.setBuffAPI(
                                this@SplashActivity,
                                "http://opdev-api.webtoon.example:30234"
                            )
                            BFUtils.ServerType.RC -> UserPreference.setBuffAPI(
                                this@SplashActivity,
                                "https://rc-api.webtoon.example/"
                            )
                            BFUtils.ServerType.STAGE -> UserPreference.setBuffAPI(
                                this@SplashActivity,
                                "https://stage-api.webtoon.example/"
                            )
                            BFUtils.ServerType.LIVE -> UserPreference.setBuffAPI(
                                this@SplashActivity,
                                "https://api.webtoon.example/"
                            )
                            else -> UserPreference.setBuffAPI(
                                this@SplashActivity,
                                "https://api.webtoon.example"
                            )
                        }
                    }
                    startApplication()
                }

            // Both are added before any callback can run on the main thread, so the removals in
            // the callbacks find and dispose them.
            subscriptions.add(subscribe)
            subscriptions.add(errorSubscribe)
        }
    }

    private fun startApplication() {
        // Links carrying attribution parameters are not treated as push links
        if (intent.data.toString().contains("af_adset") ||
            intent.data.toString().contains("af_channel") ||
            intent.data.toString().contains("af_deeplink") ||
            intent.data.toString().contains("af_dp")
        ) {
            BuffInfo.getInstance().pushUrl = null
        } else
            BuffInfo.getInstance().pushUrl = intent.data
        // A push click is logged only when a link survived the filter above.
        if (BuffInfo.getInstance().pushUrl != null)
            BFGAClickLog.sendGAClickPushLog(this, BuffInfo.getInstance().pushTitle)

        // From M the theme-aware getColor is used, on Lollipop ContextCompat; below Lollipop the
        // status bar colour is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(R.color.cool_02, theme)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(self, R.color.cool_02)
        }

        // Watches errors from the presenter's getInfoApp calls; the 500 ms debounce answers a
        // burst with one toast, one retry or one dialog.
        val apiError = RxBase.apiError()
        val networkError = RxBase.networkError()
        Observable.merge(apiError, networkError)
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { apiError ->
                if (apiError.error.code == "909092") {
                    // This one error code only shows its message and neither retries nor counts
                    // toward retryCount.
                    BFToast.show(this, apiError.error.message)
                } else {
                    // Worked example: from 0, the first three errors raise retryCount to 1, 2 and
                    // 3, each scheduling a retry; the fourth sees 3 > 2 and shows the dialog.
                    if (retryCount > 2) {
                        // Keeps a second dialog from stacking while one is open.
                        if (isRetryPopup) return@subscribe
                        isRetryPopup = true

                        BFAlertDialogUtils.show(
                            self,
                            null,
                            "네트워크연결에 실패했습니다.\n재시도 해주세요.",
                            "재시도",
                            object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    isRetryPopup = false
                                    retryCount = 0
                                    // If a load succeeded while the dialog was up, nothing is
                                    // requested again.
                                    if (isAppLoadSuccess) return true
                                    presenter?.getInfoApp(self)
                                    return super.onClickOk(dialog, which)
                                }
                            })
                    } else {
                        // No timed retry is scheduled while the dialog is waiting for the user.
                        if (isRetryPopup) return@subscribe
                        ++retryCount

                        (retryTimer ?: Timer().also { retryTimer = it }).schedule(object : TimerTask() {
                            override fun run() {
                                // Re-checked after the 3000 ms wait, since a response may have
                                // arrived in the meantime.
                                if (!isAppLoadSuccess) {
                                    // TimerTask runs on the Timer's own thread, so the toast is
                                    // moved to the main thread through observeOn.
                                    Observable.just("네트워크연결에 실패했습니다. \n재시도 중입니다. 잠시만 기다려주세요.")
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            BFToast.show(self, it)
                                        }
                                    presenter?.getInfoApp(self)
                                }
                            }
                        }, 3000)
                    }
                }
            }.run {
                // Added so onDestroy disposes this error watcher with the rest.
                subscriptions.add(this)
            }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BFNetworkInfoManager.create(this)
            BFNetworkInfoManager.register()
        }

        // The presenter exists only from here on, so presenter?.getInfoApp calls before this point
        // do nothing.
        presenter = SplashPresenterImpl(self)
        presenter?.getInfoApp(self)
    }

    override fun onShowMainActivity(info: Info, isAgreement: Boolean, buffUserStatusCode: Int) {
        // The guard makes only the first successful response forward the user.
        if (isAppLoadSuccess) return
        isAppLoadSuccess = true
        buffInfo = info
        mIsAgreement = isAgreement
        mBuffUserStatusCode = buffUserStatusCode
        checkAgreement()
    }

    override fun onShowForceUpdatePopup() {
        if (isAppLoadSuccess) return
        isAppLoadSuccess = true

        // Single-button dialog; its OK handler opens the store listing through
        // BFUtils.onGoGoogleMarket, and the flag set above ignores later outcomes.
        BFAlertDialogUtils.show(
            this,
            "업데이트 알림",
            "새로운 버전이 출시되었습니다.\n업데이트 후 이용해주시기 바랍니다.",
            "업데이트 하러가기",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView)?.textAlignment =
                        View.TEXT_ALIGNMENT_CENTER
                    defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView)?.textAlignment =
                        View.TEXT_ALIGNMENT_CENTER
                }

                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    BFUtils.onGoGoogleMarket(self)
                    return super.onClickOk(dialog, which)
                }
            })
    }

    override fun onShowServiceCheckActivity() {
        if (isAppLoadSuccess) return
        isAppLoadSuccess = true

        // The result arrives in onActivityResult under SplashRequestCode.
        val serviceCheckIntent = Intent(this, ServiceCheckActivity::class.java)
        startActivityForResult(
            serviceCheckIntent,
            BFEnumUtils.ServiceCheckEnum.SplashRequestCode.value
        )
    }

    override fun onfailure(errorCode: String, errorMessage: String) {
    }

    private fun checkAgreement() {
        // Without agreement the user goes to TermsActivity in splash mode and this screen
        // finishes; otherwise the permission check follows.
        if (!mIsAgreement) {
            val payloadIntent = Intent(this@SplashActivity, TermsActivity::class.java)
            payloadIntent.putExtra("viewType", "splash")
            payloadIntent.putExtra("info", buffInfo)
            startActivity(payloadIntent)
            finish()
        } else {
            checkAccess()
        }
    }

    private fun startMain() {
        val mainIntent = Intent(this@SplashActivity, MainActivity::class.java)
        mainIntent.putExtra("info", buffInfo)
        mainIntent.putExtra("buffUserStatusCode", mBuffUserStatusCode)
        startActivity(mainIntent)
        // Fade transition, and finish keeps Back from returning to the splash screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    private fun checkAccess() {
        val splashAppLogoImageView = findViewById<LottieAnimationView>(R.id.splashAppLogoView)
        splashAppLogoImageView.playAnimation()
        // Starts the logo animation, then waits 1130 ms before deciding where to go.
        subscriptions.add(Observable.just(1)
            .delay(1130, TimeUnit.MILLISECONDS)
            .subscribe {
                // From M both storage permissions must already be granted to skip AccessActivity;
                // below M they are granted at install, so the user goes straight to main.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        startMain()
                    } else {
                        val accessIntent = Intent(this@SplashActivity, AccessActivity::class.java)
                        accessIntent.putExtra("info", buffInfo)
                        startActivity(accessIntent)
                        finish()
                    }
                } else {
                    startMain()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Clears the load flag and retry count so the next presenter response can act again; a new
        // request is made only when the service-check screen returned RESULT_OK.
        isAppLoadSuccess = false
        retryCount = 0

        if (requestCode == BFEnumUtils.ServiceCheckEnum.SplashRequestCode.value &&
            resultCode == Activity.RESULT_OK) {
            presenter?.getInfoApp(self)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription and cancels the timer so no pending retry or navigation
        // fires after destroy.
        subscriptions.clear()
        presenter?.unsubscribe()
        retryTimer?.cancel()
    }
}
