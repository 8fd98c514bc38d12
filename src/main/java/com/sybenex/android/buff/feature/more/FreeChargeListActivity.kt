/*
 * Shows the free charge screen with three partner buttons and decides on each tap whether that
 * partner may be opened. Each click handler Base64-decodes the JSON held in
 * ViewOptions.freeChargeOptionsStr and copies that partner's isDisabled, minVersion and message
 * into this activity's fields. It then does one of three things: shows the message dialog, shows
 * an update dialog when the built-in version "6.4.30" compares lower than minVersion, or opens the
 * partner. Pincrux opens directly and the event button starts MoreEventActivity. OK Cashbag
 * instead asks the view model for app info and waits for the collector in setObservers, started in
 * onCreate, before opening the OK Cashbag URL.
 */
package com.sybenex.android.buff.feature.more

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFStringUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.ViewOptions
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.ActivityFreeChargeListBinding
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

/**
 * Marked for Hilt so the view model below can be supplied by injection.
 */
@AndroidEntryPoint
class FreeChargeListActivity : Hilt_FreeChargeListActivity() {

    private lateinit var binding: ActivityFreeChargeListBinding
    /**
     * Created lazily on first access and kept for the activity's lifetime, so the OK Cashbag
     * request and the appInfo collector in setObservers share one instance.
     */
    private val freeChargeListViewModel: FreeChargeListViewModel by viewModels()

    /**
     * Decoded text and parsed JSON are overwritten on every button tap and are shared by all three
     * handlers.
     */
    private var freeChargeOptionsStr: String? = null
    private var json: JSONObject? = null
    /**
     * Per-partner state filled from the decoded options. A field is written only when its key is
     * present, so a value read on an earlier tap stays when a later payload omits the key. The
     * null-options and parse-failure branches reset a partner to enabled, no minimum version and
     * no message.
     */
    private var okCashBagIsDisabled = false
    private var okCashBagMinVersion: String? = null
    private var okCashBagMessage: String? = null
    private var pincruxIsDisabled = false
    private var pincruxMinVersion: String? = null
    private var pincruxMessage: String? = null
    private var eventIsDisabled = false
    private var eventMinVersion: String? = null
    private var eventMessage: String? = null


    private var isShowFreeChargeList = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_free_charge_list)
        val appbar = binding.freeChargeListAppbar
        appbar.bfTitleTextview.text = "무료충전"
        appbar.bfPrevBtn.setOnClickListener {
            finish()
        }

        // Help Notice Layout
        val templateStrList = listOf(
            if (BFUtils.isTablet(this)) "무료충전을 통한 버프톡코인은 ‘이벤트코인’으로 지급되며, 전환 완료 후 취소가 불가능합니다."
            else "무료충전을 통한 버프톡코인은 ‘이벤트코인’으로 지급되며,\n" +
                    "전환 완료 후 취소가 불가능합니다.", "전환된 ‘이벤트코인’은 환불 및 현금인출이 불가합니다.", "코인의 전환비율 및 한도, 유효기간은 제휴사별로 상이합니다."
        )
        val noticeContentsLinearLayout = binding.freeChargeListNoticeContentsLinearlayout
        BFLayoutUtils.createHelpContents(this, noticeContentsLinearLayout, templateStrList)


        binding.freeChargeListFreeChargeButton.setOnClickListener {

            // Options are read again on each tap, so whatever ViewOptions holds at click time is
            // used.
            if (ViewOptions.freeChargeOptionsStr != null) {

                try {
                    // Malformed Base64 makes decode throw IllegalArgumentException and bad JSON
                    // text makes the JSONObject constructor throw JSONException. Both land in the
                    // catch below, leaving Pincrux enabled with no version limit.
                    freeChargeOptionsStr = String(Base64.decode(ViewOptions.freeChargeOptionsStr, Base64.DEFAULT))
                    json = JSONObject(freeChargeOptionsStr)
                    // Both data and data.pincrux must exist, or nothing is assigned and the fields
                    // keep their earlier values. Example: {"data":{"pincrux":{"isDisabled":true}}}
                    // sets only the flag, so the dialog below falls back to the default string
                    // resource.
                    if (json?.has("data") == true && json?.getJSONObject("data")?.has("pincrux") == true) {
                        // data 키 값 있으니까 패스
                        if (json?.getJSONObject("data")?.getJSONObject("pincrux")?.has("isDisabled") == true) {
                            // getBoolean also accepts the strings "true" and "false"; any other
                            // value throws and is handled by the catch.
                            pincruxIsDisabled = json?.getJSONObject("data")?.getJSONObject("pincrux")?.getBoolean("isDisabled") ?: false
                        }
                        if (json?.getJSONObject("data")?.getJSONObject("pincrux")?.has("minVersion") == true) {
                            pincruxMinVersion = json?.getJSONObject("data")?.getJSONObject("pincrux")?.getString("minVersion")
                        }
                        if (json?.getJSONObject("data")?.getJSONObject("pincrux")?.has("message") == true) {
                            pincruxMessage = json?.getJSONObject("data")?.getJSONObject("pincrux")?.getString("message")
                        }
                    }
                } catch (e: Exception) {
                    pincruxIsDisabled = false
                    pincruxMinVersion = null
                    pincruxMessage = null
                }
            } else {
                pincruxIsDisabled = false
                pincruxMinVersion = null
                pincruxMessage = null
            }

            // 더 불가능해?
            if (pincruxIsDisabled) {

                // The disabled flag is checked before the version, so while it is set there is no
                // update prompt and no launch.
                if (pincruxMessage != null) {
                    BFAlertDialogUtils.show(this, null, pincruxMessage!!, "확인", null, null)
                } else {
                    BFAlertDialogUtils.show(this, null, getString(R.string.buff_freecharge_use_default_message), "확인", null, null)
                }
            } else {

                // 더 가능하다면 버전이 문제다.
                if (pincruxMinVersion != null) {
                    // The app version is a fixed literal here rather than one read from the
                    // package; the update dialog appears when versionCompare returns a negative
                    // value for it against minVersion.
                    if (BFStringUtils.versionCompare("6.4.30", pincruxMinVersion!!) < 0) {
                        // 버전이 문제
                        BFSchemeUtils.showSchemeDialog (this, null, "해당 기능은 앱 최신 버전에서 이용 가능합니다.", "업데이트", "취소", null, "minVersion", BFSchemeUtils.SchemeMoveType.NEW)
                        // Leaving the lambda here skips openPincrux, so the partner is not opened
                        // after the update dialog.
                        return@setOnClickListener
                    }
                }

                BFSchemeUtils.openPincrux(this)
            }
        }

        binding.freeChargeListOkCashbagButton.setOnClickListener {

            // JSON으로 디코드하고 상태값 분리한다.
            if (ViewOptions.freeChargeOptionsStr != null) {

                try {
                    freeChargeOptionsStr = String(Base64.decode(ViewOptions.freeChargeOptionsStr, Base64.DEFAULT))
                    json = JSONObject(freeChargeOptionsStr)
                    // Only data is checked here. If data.oKCashBag is absent, getJSONObject throws
                    // JSONException and the catch resets OK Cashbag to enabled with no limits, so
                    // a missing entry behaves like an empty one.
                    if (json?.has("data") == true) {
                        // data 키 값 있으니까 패스
                        if (json?.getJSONObject("data")?.getJSONObject("oKCashBag")?.has("isDisabled") == true) {
                            okCashBagIsDisabled = json?.getJSONObject("data")?.getJSONObject("oKCashBag")?.getBoolean("isDisabled") ?: false
                        }
                        if (json?.getJSONObject("data")?.getJSONObject("oKCashBag")?.has("minVersion") == true) {
                            okCashBagMinVersion = json?.getJSONObject("data")?.getJSONObject("oKCashBag")?.getString("minVersion")
                        }
                        if (json?.getJSONObject("data")?.getJSONObject("oKCashBag")?.has("message") == true) {
                            okCashBagMessage = json?.getJSONObject("data")?.getJSONObject("oKCashBag")?.getString("message")
                        }
                    }
                } catch (e: Exception) {
                    okCashBagIsDisabled = false
                    okCashBagMinVersion = null
                    okCashBagMessage = null
                }
            } else {
                okCashBagIsDisabled = false
                okCashBagMinVersion = null
                okCashBagMessage = null
            }

            // 더 불가능해?
            if (okCashBagIsDisabled) {

                if (okCashBagMessage != null) {
                    BFAlertDialogUtils.show(this, null, okCashBagMessage!!, "확인", null, null)
                } else {
                    BFAlertDialogUtils.show(this, null, getString(R.string.buff_freecharge_use_default_message), "확인", null, null)
                }
            } else {

                // 더 가능하다면 버전이 문제다.
                if (okCashBagMinVersion != null) {
                    if (BFStringUtils.versionCompare("6.4.30", okCashBagMinVersion!!) < 0) {
                        // 버전이 문제
                        BFSchemeUtils.showSchemeDialog (this, null, "해당 기능은 앱 최신 버전에서 이용 가능합니다.", "업데이트", "취소", null, "minVersion", BFSchemeUtils.SchemeMoveType.NEW)
                        return@setOnClickListener
                    }
                }

                // Opens nothing by itself; the launch happens later in the appInfo collector once
                // the info request returns.
                openOkCashBag()
            }

        }

        binding.freeChargeListEventButton.setOnClickListener {
            if (ViewOptions.freeChargeOptionsStr != null) {
                try {
                    freeChargeOptionsStr = String(Base64.decode(ViewOptions.freeChargeOptionsStr, Base64.DEFAULT))
                    json = JSONObject(freeChargeOptionsStr)
                    // Same rules as the Pincrux handler, read from data.event, with a missing
                    // event entry leaving the fields unchanged.
                    if (json?.has("data") == true && json?.getJSONObject("data")?.has("event") == true) {
                        // data 키 값 있으니까 패스
                        if (json?.getJSONObject("data")?.getJSONObject("event")?.has("isDisabled") == true) {
                            eventIsDisabled = json?.getJSONObject("data")?.getJSONObject("event")?.getBoolean("isDisabled") ?: false
                        }
                        if (json?.getJSONObject("data")?.getJSONObject("event")?.has("minVersion") == true) {
                            eventMinVersion = json?.getJSONObject("data")?.getJSONObject("event")?.getString("minVersion")
                        }
                        if (json?.getJSONObject("data")?.getJSONObject("event")?.has("message") == true) {
                            eventMessage = json?.getJSONObject("data")?.getJSONObject("event")?.getString("message")
                        }
                    }
                } catch (e: Exception) {
                    eventIsDisabled = false
                    eventMinVersion = null
                    eventMessage = null
                }
            } else {
                eventIsDisabled = false
                eventMinVersion = null
                eventMessage = null
            }

            // 더 불가능해?
            if (eventIsDisabled) {

                if (eventMessage != null) {
                    BFAlertDialogUtils.show(this, null, eventMessage!!, "확인", null, null)
                } else {
                    BFAlertDialogUtils.show(this, null, getString(R.string.buff_freecharge_use_default_message), "확인", null, null)
                }
            } else {

                // 더 가능하다면 버전이 문제다.
                if (eventMinVersion != null) {
                    if (BFStringUtils.versionCompare("6.4.30", eventMinVersion!!) < 0) {
                        // 버전이 문제
                        BFSchemeUtils.showSchemeDialog (this, null, "해당 기능은 앱 최신 버전에서 이용 가능합니다.", "업데이트", "취소", null, "minVersion", BFSchemeUtils.SchemeMoveType.NEW)
                        return@setOnClickListener
                    }
                }

                // Reached only when the event is not disabled and no newer minVersion is required.
                openEvent()
            }
        }

        setObservers()
    }

    fun setObservers() {
        // launchWhenStarted pauses collection while the activity is stopped and cancels it when
        // the lifecycle is destroyed, so a result arriving in the background is handled after the
        // screen starts again.
        lifecycleScope.launchWhenStarted {
            freeChargeListViewModel.appInfo.collect { result ->
                when (result) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        // A Success whose result is null does nothing: no dialog and no
                        // navigation.
                        result.data.result?.let { info ->
                            BFUtils.setInfo(info)
                            // A non-null billingCheck blocks OK Cashbag: the user sees the
                            // maintenance message and the scheme is never handled.
                            val billingCheckResult = info.billingCheck
                            if (billingCheckResult != null) {
                                // Builds an optional suffix holding the formatted end time. With
                                // endDt present, the dialog text is the message, a blank line,
                                // then the end time in parentheses; without endDt the suffix is
                                // empty. A null message falls back to the built-in maintenance
                                // text.
                                val note = billingCheckResult.endDt?.let { endDt -> "\n\n" + "(점검 종료 일시: ${BFDateUtils.parseByNoticeType(this@FreeChargeListActivity, BFDateUtils.parse(this@FreeChargeListActivity, endDt))})" } ?: ""
                                BFAlertDialogUtils.show(this@FreeChargeListActivity, null, (billingCheckResult.message ?: "버프톡 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n") + note, "확인", null, null)
                            } else {
                                // Continues only when checkLoginPopup returns true; otherwise this
                                // branch ends without navigating.
                                if (BFUtils.checkLoginPopup(this@FreeChargeListActivity)) {
                                    // The target is the stored home URL with the stored OK Cashbag
                                    // path appended, passed to the scheme handler as one string.
                                    BFSchemeUtils.handleScheme(this@FreeChargeListActivity, UserPreference.getHomeUrl(this@FreeChargeListActivity) + UserPreference.getOKCashBagURL(this@FreeChargeListActivity))
                                }
                            }
                        }
                    }
                    else -> baseViewModel.apiResultError(result)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, so returning from MoreEventActivity or another launched screen
        // records the home view again.
        BFGALog.sendGAMoreLog(this, "무료충전소_홈")
    }

    private fun openEvent() {
        val intent = Intent(this, MoreEventActivity::class.java)
        startActivity(intent)
    }

    private fun openOkCashBag() {
        // Each tap sends a new request; the response comes back through appInfo, where
        // setObservers runs the billing and login checks.
        freeChargeListViewModel.getInfoApp()
    }


}
