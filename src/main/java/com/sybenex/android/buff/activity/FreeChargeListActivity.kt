/*
 * Shows the free-charge screen: an app bar with a title and back button, a list of notice tips,
 * and three free-charge buttons. Each click re-reads the Base64-encoded JSON held in
 * ViewOptions.freeChargeOptionsStr and writes that button's disabled flag, minimum version and
 * message into this activity's fields. It then shows a disabled notice, shows an update-required
 * dialog, or opens the target. The first button opens through BFSchemeUtils and the third starts
 * MoreEventActivity. The second first fetches app info to check for a billing maintenance notice
 * before handing a URL to BFSchemeUtils.
 */
package com.sybenex.android.buff.activity

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.BillingCheck
import com.sybenex.android.buff.model.vo.ViewOptions
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFStringUtils
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.text.Charsets

import org.json.JSONObject

class FreeChargeListActivity : BaseActivity() {

    /**
     * Holds the UTF-8 text decoded from the shared options on the latest click of any button, and
     * json holds its parsed form; every successful decode overwrites both, whichever button was
     * clicked.
     */
    private var freeChargeOptionsStr: String? = null
    private var json: JSONObject? = null
    /**
     * Each of the three buttons owns a flag, minimum version and message triple like this one. A
     * value is written only when its key is present, so a key missing from later options keeps the
     * value read on an earlier click. A null options string or any parse error resets the triple
     * to false, null, null.
     */
    private var pincruxIsDisabled: Boolean = false
    private var pincruxMinVersion: String? = null
    private var pincruxMessage: String? = null
    private var okCashBagIsDisabled: Boolean = false
    private var okCashBagMinVersion: String? = null
    private var okCashBagMessage: String? = null
    private var eventIsDisabled: Boolean = false
    private var eventMinVersion: String? = null
    private var eventMessage: String? = null
    private var isShowFreeChargeList = false

    /**
     * Builds the static parts of the screen once and wires the three buttons. Config reading is
     * deferred to click time, so each click sees the current value of
     * ViewOptions.freeChargeOptionsStr.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_charge_list)

        // The title and back button are looked up inside the included app bar view, so their ids
        // resolve within that subtree; the back button only finishes this activity.
        findViewById<View>(R.id.freeChargeListAppBar).apply {
            findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "무료충전"
            findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener {
                finish()
            }
        }

        // Three notice lines; only the first varies by device, with tablets getting it on one line
        // and other devices getting an embedded line break after the first clause.
        val tip = listOf(
            if (BFUtils.isTablet(this@FreeChargeListActivity))
                "무료충전을 통한 버프툰코인은 ‘이벤트코인’으로 지급되며, 전환 완료 후 취소가 불가능합니다."
            else
                "무료충전을 통한 버프툰코인은 ‘이벤트코인’으로 지급되며,\n전환 완료 후 취소가 불가능합니다.",
            "전환된 ‘이벤트코인’은 환불 및 현금인출이 불가합니다.",
            "코인의 전환비율 및 한도, 유효기간은 제휴사별로 상이합니다."
        )
        val helpContents = findViewById<LinearLayout>(R.id.freeChargeListNoticeContents)
        // Fills the notice container from the tip list, so the list order is the display order.
        BFLayoutUtils.createHelpContents(this@FreeChargeListActivity, helpContents, tip)

        //핀크럭스
        findViewById<AppCompatTextView>(R.id.freeChargeListFreeChargeButton).setOnClickListener {
            // Snapshot of the shared Base64 options; when it is null the button behaves as enabled
            // with no version gate.
            val optionsStr = ViewOptions.freeChargeOptionsStr
            if (optionsStr == null) {
                pincruxIsDisabled = false
                pincruxMinVersion = null
                pincruxMessage = null
            } else {
                try {
                    // Decodes Base64 (DEFAULT flags), then UTF-8 text, then JSON. Malformed Base64
                    // throws IllegalArgumentException and malformed JSON throws JSONException, and
                    // both land in the catch below.
                    val actualString: ByteArray = Base64.decode(optionsStr, Base64.DEFAULT)
                    freeChargeOptionsStr = actualString.toString(Charsets.UTF_8)
                    json = JSONObject(freeChargeOptionsStr)
                    // Each key is tested with has before it is read, because getJSONObject,
                    // getBoolean and getString throw on a missing key. Here the partner object is
                    // checked too, so options without it leave the fields as they were.
                    if (json?.has("data") == true) {
                        if (json?.getJSONObject("data")?.has("pincrux") == true) {
                            if (json?.getJSONObject("data")?.getJSONObject("pincrux")?.has("isDisabled") == true) {
                                // In org.json, getBoolean also accepts the strings true and false;
                                // any other value type throws and sends control to the catch,
                                // which resets all three fields.
                                pincruxIsDisabled =
                                    json?.getJSONObject("data")?.getJSONObject("pincrux")
                                        ?.getBoolean("isDisabled") ?: false
                            }
                            if (json?.getJSONObject("data")?.getJSONObject("pincrux")
                                    ?.has("minVersion") == true
                            ) {
                                pincruxMinVersion =
                                    json?.getJSONObject("data")?.getJSONObject("pincrux")
                                        ?.getString("minVersion")
                            }
                            if (json?.getJSONObject("data")?.getJSONObject("pincrux")
                                    ?.has("message") == true
                            ) {
                                pincruxMessage =
                                    json?.getJSONObject("data")?.getJSONObject("pincrux")
                                        ?.getString("message")
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any decode or parse failure falls back to enabled, no minimum version and no
                    // message, so a broken config never shows the disabled notice.
                    pincruxIsDisabled = false
                    pincruxMinVersion = null
                    pincruxMessage = null
                }
            }
            // The disabled flag is checked before the version, so a disabled entry shows its
            // notice even when a minVersion is also set.
            if (pincruxIsDisabled) {
                // Copied to a local so the null check smart-casts for the dialog call; with no
                // configured message, the default string resource is shown instead.
                val message = pincruxMessage
                if (message != null) {
                    BFAlertDialogUtils.show(
                        this@FreeChargeListActivity, null, message, "확인", null, null
                    )
                } else {
                    BFAlertDialogUtils.show(
                        this@FreeChargeListActivity,
                        null,
                        getString(R.string.buff_freecharge_use_default_message),
                        "확인",
                        null,
                        null
                    )
                }
            } else {
                // The fixed build string 6.2.9 is compared against the configured minimum, and a
                // negative result from versionCompare leads to the update dialog; with a null
                // minVersion there is no gate.
                if (pincruxMinVersion != null && BFStringUtils.versionCompare(
                        "6.2.9", pincruxMinVersion
                    ) < 0
                ) {
                    BFSchemeUtils.showSchemeDialog(
                        this@FreeChargeListActivity,
                        null,
                        "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                        "업데이트",
                        "취소",
                        null,
                        "minVersion",
                        BFSchemeUtils.SchemeMoveType.NEW
                    )
                    // Returning from the listener skips opening, so the user only sees the update
                    // dialog, passed the minVersion tag and the NEW move type.
                    return@setOnClickListener
                }
                // Reached only when the entry is enabled and not version-gated; the BFSchemeUtils
                // call performs the launch.
                BFSchemeUtils.openPincrux(this@FreeChargeListActivity)
            }
        }

        findViewById<AppCompatImageView>(R.id.freeChargeListOkCashbagButton).setOnClickListener {
            // Same decode and decision flow as the first button, writing this button's own three
            // fields.
            val optionsStr = ViewOptions.freeChargeOptionsStr
            if (optionsStr == null) {
                okCashBagIsDisabled = false
                okCashBagMinVersion = null
                okCashBagMessage = null
            } else {
                try {
                    val actualString: ByteArray = Base64.decode(optionsStr, Base64.DEFAULT)
                    freeChargeOptionsStr = actualString.toString(Charsets.UTF_8)
                    json = JSONObject(freeChargeOptionsStr)
                    if (json?.has("data") == true) {
                        // Unlike the other two buttons, the partner object is read here without a
                        // has check, so a data object lacking it makes getJSONObject throw and the
                        // catch resets this button's fields to enabled.
                        if (json?.getJSONObject("data")?.getJSONObject("oKCashBag")
                                ?.has("isDisabled") == true
                        ) {
                            okCashBagIsDisabled =
                                json?.getJSONObject("data")?.getJSONObject("oKCashBag")
                                    ?.getBoolean("isDisabled") ?: false
                        }
                        if (json?.getJSONObject("data")?.getJSONObject("oKCashBag")
                                ?.has("minVersion") == true
                        ) {
                            okCashBagMinVersion =
                                json?.getJSONObject("data")?.getJSONObject("oKCashBag")
                                    ?.getString("minVersion")

                        }
                        if (json?.getJSONObject("data")?.getJSONObject("oKCashBag")
                                ?.has("message") == true
                        ) {
                            okCashBagMessage =
                                json?.getJSONObject("data")?.getJSONObject("oKCashBag")
                                    ?.getString("message")
                        }
                    }
                } catch (e: java.lang.Exception) {
                    okCashBagIsDisabled = false
                    okCashBagMinVersion = null
                    okCashBagMessage = null
                }
            }
            // Disabled notice, version gate and open follow the same order as the first button.
            if (okCashBagIsDisabled) {
                val message = okCashBagMessage
                if (message != null) {
                    BFAlertDialogUtils.show(
                        this@FreeChargeListActivity, null, message, "확인", null, null
                    )
                } else {
                    BFAlertDialogUtils.show(
                        this@FreeChargeListActivity,
                        null,
                        getString(R.string.buff_freecharge_use_default_message),
                        "확인",
                        null,
                        null
                    )
                }
            } else {
                if (okCashBagMinVersion != null && BFStringUtils.versionCompare(
                        "6.2.9", okCashBagMinVersion
                    ) < 0
                ) {
                    BFSchemeUtils.showSchemeDialog(
                        this@FreeChargeListActivity,
                        null,
                        "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                        "업데이트",
                        "취소",
                        null,
                        "minVersion",
                        BFSchemeUtils.SchemeMoveType.NEW
                    )
                    return@setOnClickListener
                }
                // Opening is asynchronous: the method below fetches app info first and may end in
                // a maintenance dialog instead of opening anything.
                openOkCashBag()
            }
        }

        findViewById<AppCompatTextView>(R.id.freeChargeListEventButton).setOnClickListener {
            // Reads the same shared options under its own key and writes the event fields;
            // whichever button decoded last, the freeChargeOptionsStr and json fields reflect that
            // click.
            val optionsStr = ViewOptions.freeChargeOptionsStr
            if (optionsStr == null) {
                eventIsDisabled = false
                eventMinVersion = null
                eventMessage = null
            } else {
                try {
                    val actualString: ByteArray = Base64.decode(optionsStr, Base64.DEFAULT)
                    freeChargeOptionsStr = actualString.toString(Charsets.UTF_8)
                    json = JSONObject(freeChargeOptionsStr)
                    if (json?.has("data") == true) {
                        if (json?.getJSONObject("data")?.has("event") == true) {
                            if (json?.getJSONObject("data")?.getJSONObject("event")
                                    ?.has("isDisabled") == true
                            ) {
                                eventIsDisabled =
                                    json?.getJSONObject("data")?.getJSONObject("event")
                                        ?.getBoolean("isDisabled") ?: false
                            }
                            if (json?.getJSONObject("data")?.getJSONObject("event")
                                    ?.has("minVersion") == true
                            ) {
                                eventMinVersion =
                                    json?.getJSONObject("data")?.getJSONObject("event")
                                        ?.getString("minVersion")
                            }
                            if (json?.getJSONObject("data")?.getJSONObject("event")
                                    ?.has("message") == true
                            ) {
                                eventMessage = json?.getJSONObject("data")
                                    ?.getJSONObject("event")
                                    ?.getString("message")
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Same fallback as the other buttons: errors leave this entry enabled and
                    // ungated.
                    eventIsDisabled = false
                    eventMinVersion = null
                    eventMessage = null
                }
            }
            if (eventIsDisabled) {
                val message = eventMessage
                if (message != null) {
                    BFAlertDialogUtils.show(
                        this@FreeChargeListActivity, null, message, "확인", null, null
                    )
                } else {
                    BFAlertDialogUtils.show(
                        this@FreeChargeListActivity,
                        null,
                        getString(R.string.buff_freecharge_use_default_message),
                        "확인",
                        null,
                        null
                    )
                }
            } else {
                // The same fixed build string appears in all three gates, so a change to the
                // compared version has to be made in each of them.
                if (eventMinVersion != null && BFStringUtils.versionCompare(
                        "6.2.9", eventMinVersion
                    ) < 0
                ) {
                    BFSchemeUtils.showSchemeDialog(
                        this@FreeChargeListActivity,
                        null,
                        "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                        "업데이트",
                        "취소",
                        null,
                        "minVersion",
                        BFSchemeUtils.SchemeMoveType.NEW
                    )
                    return@setOnClickListener
                }
                // Reached only when enabled and not gated; opens the event list in a new activity.
                openEvent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including coming back from a screen this activity started, so the
        // log is sent once per resume rather than once per creation.
        BFGALog.sendGAMoreLog(this, "무료충전소_홈")
    }

    private fun openEvent() {
        // Explicit intent with no extras or flags.
        val i = Intent(this@FreeChargeListActivity, MoreEventActivity::class.java)
        startActivity(i)
    }

    /**
     * 오케이캐쉬백이용가능 여부 확인
     */
    private fun openOkCashBag() {
        // Results are observed on the main thread because the callback shows dialogs and
        // navigates; a null info value does nothing.
        BFUtils.getAppInfoObservable(this).observeOn(AndroidSchedulers.mainThread())
            .subscribe { info ->
                info?.let {
                    // A non-null billingCheck is treated as a maintenance notice and blocks
                    // opening; null lets the open path run.
                    val billingCheck: BillingCheck? = it.billingCheck
                    if (billingCheck == null) {
                        // A false result from checkLoginPopup ends the callback without opening
                        // anything.
                        if (!BFUtils.checkLoginPopup(this@FreeChargeListActivity)) {
                            return@subscribe
                        } else {
                            // The target is the stored home URL with the stored path appended by
                            // plain concatenation, so no separator is added between them; the
                            // final true argument goes to handleScheme unchanged.
                            BFSchemeUtils.handleScheme(this@FreeChargeListActivity,
                                null,
                                UserPreference.getHomeUrl(this@FreeChargeListActivity) + UserPreference.getOKCashBagURL(
                                    this@FreeChargeListActivity
                                ),
                                true)
                        }
                    } else {
                        // The message is the server text, or a fixed maintenance notice when it is
                        // null. A blank line and the end time in parentheses follow only when
                        // endDt is present; otherwise an empty string is appended.
                        val message = (billingCheck.message
                            ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n") + (
                            billingCheck.endDt?.let { dateStr ->
                                run {
                                    // endDt is parsed with BFDateUtils.parse and reformatted with
                                    // parseByNoticeType for display; the run block only yields the
                                    // formatted suffix.
                                    val data = BFDateUtils.parse(
                                        this@FreeChargeListActivity, dateStr
                                    )
                                    "\n\n(점검 종료 일시: ${
                                        BFDateUtils.parseByNoticeType(
                                            this@FreeChargeListActivity, data
                                        )
                                    })"
                                }
                            } ?: "")
                        // Same call shape as the disabled notices: one confirm label and null for
                        // the remaining arguments.
                        BFAlertDialogUtils.show(
                            this@FreeChargeListActivity, null, message, "확인", null, null
                        )
                    }
                }
            }
    }
}
