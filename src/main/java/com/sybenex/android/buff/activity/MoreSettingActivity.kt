/*
 * Builds the settings screen as a list of AppSettingVO rows rendered by MoreSettingAdapter. The
 * toggle rows take their starting on/off state from BFPushUtils, UserPreference and
 * DevicePreference at creation. The version row shows the installed version, plus a server tag
 * when the API server is not LIVE. The activity registers with BFLoginAndLogoutObservable in
 * onCreate and unregisters in onDestroy. The login and logout callbacks and every onResume redraw
 * the list with notifyDataSetChanged, without rebuilding settingItems.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.MoreSettingAdapter
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.AppSettingVO
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFPushUtils
import com.sybenex.android.buff.util.BFUtils

class MoreSettingActivity : BaseActivity(), OnLoginAndLogoutObserver {

    /**
     * These are the row-type integers stored on each AppSettingVO, running from HEADER = 0 to
     * LAYOUT_3 = 4. Renumbering them changes the values the adapter sees.
     */
    companion object ViewType {
        const val HEADER = 0
        const val LAYOUT_0 = 1
        const val LAYOUT_1 = 2
        const val LAYOUT_2 = 3
        const val LAYOUT_3 = 4
    }

    private val self: MoreSettingActivity = this@MoreSettingActivity
    private val settingItems = mutableListOf<AppSettingVO>()
    /**
     * The adapter is kept so onResume can refresh it; it stays null until onCreate assigns it.
     */
    private var mAdapter: MoreSettingAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_more_setting)

        this.findViewById<View>(R.id.more_setting_appbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "설정"
        this.findViewById<View>(R.id.more_setting_appbar).findViewById<AppCompatButton>(R.id.bf_close_btn).visibility = View.GONE
        this.findViewById<View>(R.id.more_setting_appbar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener { finish() }

        // This header passes isOn = false explicitly, while the later headers rely on
        // AppSettingVO's default.
        settingItems.add(AppSettingVO(title = "알림설정", viewType =  HEADER, isOn = false))
        // The preferences are read only here; later refreshes redraw these stored objects and do
        // not re-read the preferences in this class.
        settingItems.add(AppSettingVO(title = "기기 알림 설정", viewType =  LAYOUT_0, isOn = BFPushUtils.isDevicePushOn(self)))
        settingItems.add(AppSettingVO(title = "작품 소식 알림", viewType =  LAYOUT_0, isOn = UserPreference.isInterestPushOn(self)))
        settingItems.add(AppSettingVO(title = "이벤트 소식 알림", viewType =  LAYOUT_0, isOn = UserPreference.isPromotionPushOn(self)))
        // isLastItem is set only on this row, the last toggle of the notification section before
        // the next header.
        settingItems.add(AppSettingVO(title = "야간 푸시 알림", viewType =  LAYOUT_0, isOn = UserPreference.isNightPushOn(self), isLastItem = true))
        settingItems.add(AppSettingVO(title = "서비스 이용 설정", viewType =  HEADER))
        settingItems.add(AppSettingVO(title = "3G/LTE 데이터 사용 알림", viewType =  LAYOUT_0, isOn = DevicePreference.isNetworkNotificationOn(self)))

        var appVersionDisplay = DevicePreference.getInstallAppVersion(self)
        // The !== check is a reference comparison, which matches != because enum constants are
        // single instances. For example, on STAGE a version string V is shown as "V (STAGE)".
        if(BFUtils.getAPIServer() !== BFUtils.ServerType.LIVE) {
            // The else branch covers any other non-LIVE server type and leaves the version
            // unchanged.
            when(BFUtils.getAPIServer()) {
                BFUtils.ServerType.STAGE -> appVersionDisplay = "${appVersionDisplay} (STAGE)"
                BFUtils.ServerType.RC -> appVersionDisplay = "${appVersionDisplay} (RC)"
                BFUtils.ServerType.OPDEV -> appVersionDisplay = "${appVersionDisplay} (OPDEV)"
                else -> {}
            }
        }

        settingItems.add(AppSettingVO(title = "앱 정보", viewType =  HEADER))
        settingItems.add(AppSettingVO(title = appVersionDisplay, viewType =  LAYOUT_1))
        settingItems.add(AppSettingVO(title = "평가하기", viewType =  LAYOUT_2))
        // The logout row is added whatever the login state; the login and logout callbacks only
        // redraw it.
        settingItems.add(AppSettingVO(title = "로그아웃", viewType =  LAYOUT_3))
        mAdapter = MoreSettingAdapter(self, settingItems)

        val settingRecyclerView = findViewById<RecyclerView>(R.id.setting_rv)
        // If setting_rv is missing, the adapter is still created and kept in mAdapter but is not
        // attached to any list.
        settingRecyclerView?.let { rv ->
            rv.layoutManager = LinearLayoutManager(self)
            rv.adapter = mAdapter
        }

        // Observable 등록
        BFLoginAndLogoutObservable.registerObserver(this)
    }

    override fun onResume() {
        super.onResume()

        // Every return to the foreground redraws all rows from the same settingItems objects.
        mAdapter?.let { it -> it.notifyDataSetChanged() }

        // GA
        BFGALog.sendGAMoreLog(this, "설정")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Observable 해제
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }

    /**
     * This finds the list by id instead of using mAdapter and does the same full redraw;
     * settingItems itself is not changed.
     */
    override fun onLoggedOut() {
        findViewById<RecyclerView>(R.id.setting_rv)?.adapter?.notifyDataSetChanged()
    }

    /**
     * A login triggers the same full redraw as a logout.
     */
    override fun onLogined() {
        findViewById<RecyclerView>(R.id.setting_rv)?.adapter?.notifyDataSetChanged()
    }
}
