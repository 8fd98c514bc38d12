package com.sybenex.android.buff.feature.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.model.EventInfo
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.core.webview.bridge.BFWebApiInterface
import com.sybenex.android.buff.databinding.ActivityWebviewBinding
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.webkit.BFBaseWebView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.system.exitProcess

@AndroidEntryPoint
class BFWebViewActivity : Hilt_BFWebViewActivity()
    , OnWebViewClientListener ,OnWebChromeClientListener ,OnSchemeEventListener, OnWebViewUrlHandleListener, OnPaymentSchemeEventListener, OnLoginAndLogoutObserver {

    internal lateinit var binding : ActivityWebviewBinding
    internal lateinit var webview: BFBaseWebView
    internal var originalUrl: String = ""
    private var screenName: String = ""
    private var mEventInfo: EventInfo? = null
    private var title: String? = null
    private var script: String? = null
    private var needLoginUpdate = false
    private var buffwebviewPositionY = 0
    private var isError = false
    private var isFirstOnCreate = false
    private var isInApp = false
    private var isOnPageFinished = false
    private var isOpenPlayncSSOInApp = false
    private var isPageFinished = false
    internal var isReload = false
    private var loadProgressValue = 0
    private var mCustomView: View? = null
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    private var mFullscreenContainer: FrameLayout? = null
    private var mOriginalOrientation = 0
    private var webApiInterface: BFWebApiInterface? = null
    private val COVER_SCREEN_PARAMS = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

    private var timer : Long = 0L

    private val buyViewModel : BuyViewModel by viewModels()

    internal val bfWebViewViewModel : BFWebViewViewModel by viewModels()
    private var inAppType: BFSchemeUtils.SchemeInAppType? = null

    private fun setObservers() {
        bfWebViewViewModel.mResponse.observe(this){ fetchResult ->
            when(fetchResult){
                is FetchResult.Success -> {
                    mEventInfo = fetchResult.data!!

                    if(intent.getStringExtra("title") == "block_scheme"){
                        val url = fetchResult.data?.linkUrl

                        Log.d("BFWebViewActivity","setObservers: block_scheme");
                        val builder = AlertDialog.Builder(this)
                        val view = layoutInflater.inflate(R.layout.dialog_block_preview, null)
                        builder.setView(view)
                        val appCompatButton = view.findViewById(R.id.btn_ok) as AppCompatButton
                        val cancelButton = view.findViewById(R.id.btn_cancel) as AppCompatButton
                        val dialog = builder.show()
                        cancelButton.setOnClickListener {
                            Log.d("BFWebViewActivity", "setObservers: block_scheme CANCEL")
                            dialog.dismiss()
                            finish()
                        }
                        appCompatButton.setOnClickListener {
                            dialog.dismiss()

                            var isDeepLink = false
                            val supportSchemes = this.getSharedPreferences("buff", MODE_PRIVATE).getString("supportSchemes", "")!!
                            supportSchemes.split(",").forEach{
                                if(url!!.startsWith(it)){
                                    isDeepLink = true
                                    return@forEach
                                }
                            }

                            Log.d("BFWebViewActivity","setObservers: block_scheme $isDeepLink")

                            if(isDeepLink) {
                                BFSchemeUtils.handleScheme(this@BFWebViewActivity, url)
                                finish()
                            }else{
                                loadUrl(url)
                            }
                        }
                    }else if (fetchResult.data?.joinCheck == 0) {   // 참여하지 않은 이벤트
                        buyViewModel.murInAppJoinEvent(fetchResult.data?.eventIdx!!)
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(timer)
                            BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND
                            getLoadingDialog()?.dismiss()
                            startWebViewLoad()
                        }
                    }
                }
                is FetchResult.Loading -> {
                }
                is FetchResult.Error -> {
                    if(fetchResult.cause is NullPointerException){
                        // 이벤트 번호가 없는 경우 : 당첨 번호 안내, RCMD 페이지 등
                        finish()
                    }else{
                        Toast.makeText(this,R.string.NETWORK_ERROR,Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
        }

        buyViewModel.joinInAppEventResult.observe(this) {

            BFAlertDialogUtils.hideLoading(this)

            if (it) {
                bfWebViewViewModel.fetchEventInfo(mEventInfo!!.eventIdx!!, 1)   // 다시 이벤트 정보 조회
            } else if (!needLoginUpdate) { // 로그인에 의하여 종료되지 않은 경우..
                Toast.makeText(this, getString(R.string.FAIL_EVENT_JOIN_MESSAGE), Toast.LENGTH_SHORT).show()
            } else {
                // 자동 로그인으로 참여 했는데... 막은 경우...
                // 특수한 경우이므로 여기서 조치 불필요함..
            }
        }
    }

    internal val self = this
    private fun startWebViewLoad() {
        if (inAppType == BFSchemeUtils.SchemeInAppType.INAPP_BANNER) {
            // 추후 변경 필요...
            webview.loadDataWithBaseURL("http://noops", original_html, "text/html", "utf-8", null)
        }else if(intent.getStringExtra("method")=="POST"  && intent.hasExtra("postData")){
            webview.postUrl(originalUrl,intent.getStringExtra("postData")!!.toByteArray())
        } else loadUrl(originalUrl)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun busObservers() {
        BFBus.events.subscribe { event ->
            when (event) {
                is OnSuperTicketPurchaseEvent -> {
                    Log.d("BFWebViewActivity", "busObservers:  OnSuperTicketPurchaseEvent event ${event.type}")
                    if(event.type == "remain_purchase"){
                        AlertDialog.Builder(this)
                            .setMessage(R.string.remain_purchase_guide)
                            .setPositiveButton(R.string.confirm){ dialog, which ->
                                webview.loadUrl("javascript:remainPurchase()")
                            }
                            .setNegativeButton(R.string.cancel){ dialog, which -> }
                            .show()
                    }

                }
                is OnEventReloadEvent -> {
                    Log.d("BFWebViewActivity", "busObservers: OnEventReloadEvent ")
                    isReload = true
                    loadUrl(originalUrl)
                }
                is OnSuperTicketPurchaseCompletedEvent -> {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.payment_complete)
                        .setMessage(R.string.payment_complete_help_message)
                        .setPositiveButton(R.string.confirm) { dialog, which ->

                            BFCommonData.openAppWithGaAndFirebase(this@BFWebViewActivity, BFCommonData.Scheme_type.PAYMENT)

                            try {
                                val updateIntentFilter1 = Intent("BF_INAPP_PURCHASE_NOTYFY_BROADCAST_RECEIVER")
                                val jsonObject = JSONObject()
                                val flagArray = JSONArray()

                                for (eventFlag in BFCommonData.eventFlagArray) {
                                    val flagMap = JSONObject()
                                    flagMap.putOpt(eventFlag.idx.toString(), mapOf<String,String>(
                                            "1205" to "1",
                                            "1204" to "1",
                                            "1207" to "1"))

                                    flagArray.put(flagMap)
                                }
                                jsonObject.putOpt("flagArray", flagArray)
                                updateIntentFilter1.putExtra("InAppResponse", jsonObject.toString())
                                sendBroadcast(updateIntentFilter1)

                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                        .show()
                }
            }
        }
    }

    @SuppressLint("DiscouragedApi")
    private fun initAppBarAndAppBarButton() {

        if (intent.hasExtra("title")) {
            intent.getStringExtra("title")?.let {
                translateTitle(intent.getStringExtra("title")!!).apply {
                    binding.appbar.toolbarTitle.text = this
                }
            }
        } else {
            binding.appbar.toolbarTitle.setText(R.string.app_name)
        }

        binding.appbar.toolbarLeftBt.setOnClickListener {
            finish()
        }

        binding.appbar.toolbarReload.setOnClickListener {
            webview.loadUrl(webview.url!!)
        }
    }

    fun loadUrl(urlString: String?) {
        if (urlString!!.startsWith("https://www.youtube.com") || urlString.startsWith("https://www.app.example/event/detail")
            || urlString.endsWith(".mp4") || urlString.endsWith(".avi") || urlString.endsWith(".wmv")
            || urlString.endsWith(".png") || urlString.endsWith(".jpg") || urlString.endsWith(
                ".jpeg"
            )
            || urlString.endsWith(".xlsx") || urlString.endsWith(".gif")
        ) {

            ("loadUrl: SCHEME $urlString").logD()
            BFSchemeUtils.handleScheme(this, urlString)
            finish()
        } else {
            "LOADURL $urlString".logD()
            webview.loadUrl(urlString)
        }
        script?.let { webview.loadUrl(it) }
    }

    private fun spreadActiveTaps() {
        val intent = Intent(BFActionConfig.BF_EVENT_FORM_MIDDLE_SCREEN_ACTIVE_TAPS_BROADCAST_RECEIVER)
        sendBroadcast(intent)
    }

    private fun spreadInActiveTaps() {
        val intent = Intent(BFActionConfig.BF_EVENT_FORM_MIDDLE_SCREEN_INACTIVE_TAPS_BROADCAST_RECEIVER)
        sendBroadcast(intent)
    }

    private sealed interface GameClass{
        object PUBG : GameClass
        object LOSTARK : GameClass
    }

    private class GAComparator :Comparator<PlayncObject> {
        override fun compare(o1: PlayncObject, o2: PlayncObject): Int {
            if(o1.starCount == o2.starCount) return 0
            return if(o1.starCount > o2.starCount) -1 else 1
        }
    }

    lateinit var commentActivityResultLauncher : ActivityResultLauncher<Intent>

    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    override fun onDestroy() {
        Log.d("dev_test", "BFWebViewActivity.onDestroy")
        super.onDestroy()
        CookieManager.getInstance().flush()
        BFBuyUtils.unsubscribe()
        BFAlertDialogUtils.hideLoading(this)
        getLoadingDialog()?.dismiss()
        BFLoginAndLogoutObservable.unregisterObserver(this)
        getLoadingDialog()?.dismiss()
        setLoadingDialog(null)
        disableSchemeBlock()
    }

    override fun onBackPressed() {
        Log.d("dev_test:", "BFWebViewActivity.onBackPressed")

        if(buffwebviewPositionY != 0) {
            webview.scrollTo(0, 0)
        }else if (webview.canGoBack() and (originalUrl != webview.url)) {
            webview.goBack()
        } else {
            val scheme = getSharedPreferences("buff", AppCompatActivity.MODE_PRIVATE).getBoolean("scheme", false)
            val windowCloseBroadcast = getSharedPreferences("buff", Context.MODE_PRIVATE).getBoolean("windowCloseBroadcast", false)
            val doAfterWindowClose = getSharedPreferences("buff", Context.MODE_PRIVATE).getBoolean("doAfterWindowClose",false)
            val closeFlag = getSharedPreferences("buff",MODE_PRIVATE).getBoolean("windowCloseDownloadBroadcast",false)

            when {
                closeFlag -> {
                    val intent = Intent("buff.download.broadcast.broadcast.receiver")
                    this@BFWebViewActivity.sendBroadcast(intent)
                }
                scheme -> {
                    val packageManager = this.packageManager
                    val intent = packageManager.getLaunchIntentForPackage(this.packageName)
                    val componentName = intent!!.component
                    val mainIntent = Intent.makeRestartActivityTask(componentName)
                    this.startActivity(mainIntent)
                    exitProcess(0)
                }
                doAfterWindowClose -> {
                    val intent = Intent("doAfterWindowClose")
                    this@BFWebViewActivity.sendBroadcast(intent)
                }
                windowCloseBroadcast -> {
                    this@BFWebViewActivity.sendBroadcast(Intent(
                        "ko.co.ink.buffpromotion.WEB_CLOSE_SUCCESS"))
                }
            }
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun onInapp(value: String) {
        runOnUiThread {
            showToastOrPopup(value)
        }
    }

    private fun showToastOrPopup(msg: String) {
        if (Build.VERSION.SDK_INT < 14) {
            val dialog = AppCompatDialog(this@BFWebViewActivity)
            dialog.window!!.setTitle("")
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setContentView(R.layout.custom_popup)
            dialog.show()
            val title: TextView = dialog.findViewById(R.id.custom_popup_title) as TextView
            title.text = msg
            val btn_login: Button = dialog.findViewById(R.id.custom_popup_btn) as Button
            btn_login.setOnClickListener { dialog.dismiss() }
        } else Toast.makeText(this@BFWebViewActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onLoggedOut() {
        Log.d("dev_test", "BFWebViewActivity.onLoggedOut")
        val url = webview.url
        if (url != null) {
            BFSchemeUtils.handleScheme(this@BFWebViewActivity, url)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }
    override fun onStop() {
        Log.d("dev_test", "BFWebViewActivity.onStop")
        super.onStop()
        getLoadingDialog()?.dismiss()
    }
    override fun onLogined() {
        Log.d("dev_test", "BFWebViewActivity.onLogined")
        needLoginUpdate = true
    }
    fun updateSession() {
        Log.d("dev_test", "BFWebViewActivity.updateSession")
        val url = webview.url
        if (url != null) {
            BFSchemeUtils.handleScheme(this@BFWebViewActivity, url)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("dev_test", "BFWebViewActivity.onCreate")
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)

        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("BFWebViewActivity", "onCreate: resultLauncher result = ${result.resultCode} / data = ${result.data}")
            if (result.resultCode == RESULT_OK) {
                result.data?.let {
                    val getTicket = it.getBooleanExtra("getTicket", false)
                    val superTicketIdx = it.getIntExtra("superTicketIdx", 0)
                    val channel = it.getStringExtra("channel") ?: ""
                    BFIntent.startSuperTicketActivity(this, channel, getTicket, superTicketIdx, null)
                }
            }
        }

        commentActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("BFWebViewActivity", "onCreate: commentActivityResultLauncher resultCode = ${result.resultCode}")
            if (result.resultCode == 100) {
                val eventIdx = result.data?.getStringExtra("eventIdx")
                if (!eventIdx.isNullOrEmpty()) {
                    Log.d("BFWebViewActivity", "onCreate: commentActivityResultLauncher eventIdx = $eventIdx")
                    bfWebViewViewModel.fetchEventInfo(eventIdx.toInt(), 1)
                }
            }
        }

        webview = binding.webview
        BFCommonData.isLoginWithSSoCalled = false
        isFirstOnCreate = true
        BuffInfo.getInstance().isForegrounded = false
        BFLoginAndLogoutObservable.registerObserver(this)
        setUiState()
        setObservers()

        setLoadingDialog(BFAlertDialogUtils.createLoading(this))
        getLoadingDialog()?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }
            false
        }

        title = intent.getStringExtra("title")
        script = intent.getStringExtra("script")
        isInApp = intent.getBooleanExtra("isInApp", false)
        originalUrl = intent.getStringExtra("url") ?: ""
        isOpenPlayncSSOInApp = intent.getBooleanExtra("isOpenPlayncSSOInApp", false)
        screenName = originalUrl
        if (intent.getIntExtra("inAppType", -1) == 0) {
            inAppType = BFSchemeUtils.SchemeInAppType.INAPP_BANNER
        }

        initAppBarAndAppBarButton()
        BFSchemeUtils.setOnSchemeEventListener(this)
        initWebView()
        busObservers()

        if (originalUrl.startsWith("ncbuffapp://")) {
            BFSchemeUtils.handleScheme(this, originalUrl)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return
        }

        if (originalUrl.contains(UserPreference.getOKCashBagURL(this))) {
            isInApp = true
        }

        // 백그라운드에서 진입한 경우 로딩을 지연
        timer = 0L
        if (BuffInfo.getInstance().lifecycleState != BuffInfo.LifecycleState.FOREGROUND) {
            timer = 1500L
        }

        // 이벤트 상세 URL이면 마지막 경로에서 이벤트 번호를 추출
        val eventIdx = if (originalUrl.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getEventsUrl(this)!!)
            && !originalUrl.contains("roulette")
            && !originalUrl.split("?")[0].split("/").last().contains("events")
        ) {
            originalUrl.split("?")[0].split("/").last().toIntOrNull()?.also {
                Log.d("BFWebViewActivity", "value : $it")
            }
        } else null

        if (eventIdx != null) {
            bfWebViewViewModel.fetchEventInfo(eventIdx, 0)
        } else {
            getLoadingDialog()?.show()
            CoroutineScope(Dispatchers.Main).launch {
                delay(timer)
                BuffInfo.getInstance().lifecycleState = BuffInfo.LifecycleState.FOREGROUND
                getLoadingDialog()?.dismiss()
                startWebViewLoad()
            }
        }
    }

}
