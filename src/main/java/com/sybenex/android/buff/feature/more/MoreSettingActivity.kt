/*
 * Builds the settings screen as a flat list of rows (section headers, on/off rows, plain rows, a
 * version row and a logout row) and hands it to a RecyclerView adapter together with four
 * callbacks. A toggle change goes through the first callback, which encrypts the device token and
 * asks MoreSettingViewModel to update the push device. The result comes back through a view-model
 * flow collected in setObservers; on success the push preference is saved and a toast is shown.
 * Another callback requests app info, and its result decides, through setChangeServer, whether to
 * offer a server-switching dialog or to clear app data. The activity registers as a login/logout
 * observer in onCreate, unregisters in onDestroy, and redraws the list on login, logout and every
 * resume.
 */
package com.sybenex.android.buff.feature.more

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.AppSettingVO
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.model.PushNotificationParams
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.CustomizeMessagePreference
import com.sybenex.android.buff.core.preference.DevicePreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.MoreSettingAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityMoreSettingBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoreSettingActivity : Hilt_MoreSettingActivity(), OnLoginAndLogoutObserver {
    /**
     * Alias for the activity, used inside lambdas and anonymous listener objects where `this`
     * would mean the inner object.
     */
    private val self = this

    /**
     * Assigned in onCreate by setContentView; touching it earlier throws.
     */
    private lateinit var binding: ActivityMoreSettingBinding

    private val moreSettingViewModel by viewModels<MoreSettingViewModel>()

    /**
     * Row kind codes passed as the second AppSettingVO argument; HEADER marks section titles and
     * LAYOUT_0 rows carry an on/off state read from preferences.
     */
    companion object ViewType {
        const val HEADER = 0
        const val LAYOUT_0 = 1
        const val LAYOUT_1 = 2
        const val LAYOUT_2 = 3
        const val LAYOUT_3 = 4
    }

    /**
     * Filled once in onCreate; the order of the adds is the order handed to the adapter.
     */
    private val settingItems: MutableList<AppSettingVO> = mutableListOf()
    /**
     * Null until onCreate; the safe call in notifyDataSetChanged makes earlier refreshes no-ops.
     */
    private var mAdapter: MoreSettingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_setting)
        binding.moreSettingAppbar.apply {
            bfTitleTextview.text = "설정"
            bfCloseBtn.visibility = View.GONE
            bfPrevBtn.setOnClickListener { finish() }
        }

        // On/off rows take their state from preferences only here; later refreshes call
        // notifyDataSetChanged but never rebuild these items.
        settingItems.apply {
            add(AppSettingVO("알림설정", ViewType.HEADER, false)) //알림 설정
            add(AppSettingVO("기기 알림 설정",
                ViewType.LAYOUT_0,
                BFPushUtils.isDevicePushOn(self)))
            add(AppSettingVO("작품 소식 알림",
                ViewType.LAYOUT_0,
                UserPreference.isInterestPushOn(self)))
            add(AppSettingVO("이벤트 소식 알림",
                ViewType.LAYOUT_0,
                UserPreference.isPromotionPushOn(self)))
            // Only the night-push row passes the extra true argument.
            add(AppSettingVO("야간 푸시 알림",
                ViewType.LAYOUT_0,
                UserPreference.isNightPushOn(self),
                true))

            add(AppSettingVO("차단 설정", ViewType.HEADER)) // 차단 설정
            add(AppSettingVO("사용자 차단 관리", ViewType.LAYOUT_2)) // 사용자 차단 관리

            add(AppSettingVO("서비스 이용 설정", ViewType.HEADER)) // 서비스 이용 설정
            add(AppSettingVO("3G/LTE 데이터 사용 알림",
                ViewType.LAYOUT_0,
                DevicePreference.isNetworkNotificationOn(self)))

            // The version label is the plain installed version on LIVE; STAGE appends the server
            // name, RC and OPDEV append the version code and server name, e.g. "1.2.3" with code
            // 45 on RC becomes "1.2.3 (45) (RC)".
            var version = DevicePreference.getInstallAppVersion(self)
            val versionCode = DevicePreference.getCurrentAppVersionCode(self)
            if (BFUtils.getAPIServer() != BFUtils.ServerType.LIVE) {
                when (BFUtils.getAPIServer()) {
                    BFUtils.ServerType.STAGE -> version = "$version (STAGE)"
                    BFUtils.ServerType.RC -> version = "$version ($versionCode) (RC)"
                    BFUtils.ServerType.OPDEV -> version = "$version ($versionCode) (OPDEV)"
                    else -> {}
                }
            }
            add(AppSettingVO("앱 정보", ViewType.HEADER)) // 앱 정보
            add(AppSettingVO(version, ViewType.LAYOUT_1)) // version
            add(AppSettingVO("평가하기", ViewType.LAYOUT_2)) // review
            add(AppSettingVO("로그아웃", ViewType.LAYOUT_3)) // logout
        }

        // The four lambdas are positional: push toggle, push-settings guide popup, app-info
        // request, and network error popup, so their order must match the adapter's constructor.
        mAdapter = MoreSettingAdapter(self,
            settingItems,
            { deviceToken: String, pushActive: String, pushType: String, isChecked: Boolean ->
                BFUtils.getBFEncryptAESCBC(self, deviceToken)?.let {
                    moreSettingViewModel.updatePushDevice(it, pushActive, pushType, isChecked)
                }
            },
            {
                BFPushUtils.showPushSettingGuidePopup(self,
                    getString(R.string.bufftoon_6502_setting_type))
            },
            {
                // Prefers the stored current user index; otherwise falls back to the account's
                // index, or an empty string when neither exists.
                val userIdx = when {
                    !UserPreference.getCurrentUserIdx(self).isNullOrEmpty() -> UserPreference.getCurrentUserIdx(self)
                    else -> AccountPreference.getUserIdx(self) ?: ""
                }
                // Requests app info when there is a user index or a server type is stored; e.g. an
                // empty index with "stage" stored still calls getInfoApp with an empty string.
                if ((!userIdx.isNullOrEmpty() || UserPreference.getServerType(self) != null) && userIdx != null
                ) moreSettingViewModel.getInfoApp(userIdx)
            },
            {
                showApiErrorPopup(
                    "네트워크 연결 실패",
                    "네트워크 상태가 불안정하여\n연결이 원할하지 않습니다.\n잠시 후 다시 시도해주세요.")
            }).also {
            // Attaches the newly built adapter with a vertical linear layout.
            binding.settingRecyclerview.apply {
                layoutManager = LinearLayoutManager(self)
                adapter = it
            }
        }

        // Paired with unregisterObserver in onDestroy so the observable does not keep the finished
        // activity.
        BFLoginAndLogoutObservable.registerObserver(self)
        setObservers()
    }

    private fun setObservers() {
        // launchWhenStarted suspends collection while the activity is below STARTED; each emission
        // pairs the request parameters with its result, so the toggle's values reach the handler.
        lifecycleScope.launchWhenStarted {
            // Loading is ignored; any result other than Success or Loading goes to
            // baseViewModel.apiResultError.
            moreSettingViewModel.updatePushDevice.collect { (param, result) ->
                when (result) {
                    is BFResult.Success -> setUpdatePushDevice(result.data.result,
                        param.pushActive,
                        param.pushType,
                        param.isChecked)
                    is BFResult.Loading -> null
                    else -> baseViewModel.apiResultError(result)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // The user index travels with the result so setChangeServer checks the same index that
            // was requested; a Success with a null result does nothing.
            moreSettingViewModel.infoApp.collect { (userIdx, result) ->
                when (result) {
                    is BFResult.Success -> {
                        result.data.result?.let { appInfo ->
                            BFUtils.setInfo(appInfo)
                            self.setChangeServer(appInfo, userIdx)
                        }
                    }
                    is BFResult.Loading -> null
                    else -> baseViewModel.apiResultError(result)
                }
            }
        }
    }

    /**
     * Saves pushActive for the promotion, interest and night types only; any other type just shows
     * a toast. The interest type shows a locally built on/off message, every other type shows the
     * server's message.
     */
    private fun setUpdatePushDevice(
        updatePushDevice: UpdatePushDevice?,
        pushActive: String,
        pushType: String,
        isChecked: Boolean
    ) {
        Log.d("dev_test",
            "setUpdatePushDevice: pushType = $pushType / pushActive = $pushActive")

        when (pushType) {
            PushNotificationParams.PUSH_PARAMS_TYPE_PROMOTION -> UserPreference.setPromotionPushActive(self, pushActive)
            PushNotificationParams.PUSH_PARAMS_TYPE_INTEREST_TOON -> UserPreference.setInterestToonPushActive(self, pushActive)
            PushNotificationParams.PUSH_PARAMS_TYPE_NIGHT -> UserPreference.setNightPushActive(self, pushActive)
            else -> {}
        }

        // The interest toast depends only on isChecked, not on any message in the response.
        if (pushType == PushNotificationParams.PUSH_PARAMS_TYPE_INTEREST_TOON) {
            val result = getString(R.string.str_more_setting_favorite_update_notification_message,
                if (isChecked) getString(R.string.str_more_setting_on)
                else getString(R.string.str_more_setting_off)
            )

            BFToast.show(self, result)
        } else {
            // Join the non-empty main and sub messages line by line
            val message: String =
                listOf(updatePushDevice?.message?.main ?: "", updatePushDevice?.message?.sub ?: "")
                    .filter { it != "" }
                    .joinToString("\n")
            // With main "Saved" and no sub the toast reads just "Saved"; with both missing an
            // empty string is passed to BFToast.show.
            BFToast.show(self, message)
        }
    }

    /**
     * Re-binds every row from settingItems; it does not re-read preferences.
     */
    private fun notifyDataSetChanged() {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Redraws all rows each time the screen returns to the foreground and sends a screen log
     * entry.
     */
    override fun onResume() {
        super.onResume()
        notifyDataSetChanged()
        BFGALog.sendGAMoreLog(self, "설정")
    }

    override fun onDestroy() {
        super.onDestroy()
        BFLoginAndLogoutObservable.unregisterObserver(self)
    }

    override fun onLoggedOut() {
        notifyDataSetChanged()
    }

    override fun onLogined() {
        notifyDataSetChanged()
    }

    /**
     * A user is a tester when their index is one of the comma-separated testerUserIdxes, compared
     * exactly; e.g. "10,22" with index "22" gives true. If config or the list is null, any stored
     * server type counts as tester.
     */
    private fun setChangeServer(appInfo: Info, userIdx: String) {
        val tester = appInfo.config?.testerUserIdxes?.split(",")?.contains(userIdx)
            ?: (UserPreference.getServerType(self) != null)
        if (tester) {
            val loading = BFAlertDialogUtils.createLoading(self)
            loading.show()

            // Shows a loading dialog for 500 ms before the server menu; the posted block runs on
            // the main looper.
            Handler(Looper.getMainLooper()).postDelayed({
                loading.dismiss()
                // The message shows the stored server type, or "live" when none is stored; button
                // indexes 0 to 4 map to live, stage, rc, opdev and cancel.
                BFAlertDialogUtils.show(self,
                    null,
                    "현재 ${UserPreference.getServerType(self) ?: "live"}망에 접속 중입니다.\n변경하고자 하는 망을 선택해 주세요.",
                    listOf("live", "stage", "rc", "opdev", "취소"),
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onInit(defaultDialog: DefaultDialog) {
                            defaultDialog.setDialogButtonListLayout(self)
                            defaultDialog.setDialogMessageTextAlignmentCenter()
                            super.onInit(defaultDialog)
                        }

                        override fun onClickButtons(
                            dialog: DialogInterface,
                            which: Int,
                        ): Boolean {
                            // Stays empty for live and cancel, which never reach the confirmation
                            // text.
                            var server = ""
                            when (which) {
                                // live: clear the stored data right away
                                0 -> {
                                    BFUtils.appClearData(self, true)
                                    return true
                                }
                                1 -> {
                                    // Only on the first switch away from live (no server type
                                    // stored yet) is the account's index copied into the current
                                    // user index, which the info-request callback then prefers;
                                    // later switches keep the saved value.
                                    if (UserPreference.getServerType(self) == null)
                                        UserPreference.setCurrentUserIdx(self,
                                            AccountPreference.getUserIdx(self) ?: "")

                                    UserPreference.setServerType(self, "stage")
                                    server = "stage"
                                }
                                2 -> {
                                    if (UserPreference.getServerType(self) == null)
                                        UserPreference.setCurrentUserIdx(self,
                                            AccountPreference.getUserIdx(self) ?: "")

                                    UserPreference.setServerType(self, "rc")
                                    server = "rc"
                                }
                                3 -> {
                                    if (UserPreference.getServerType(self) == null)
                                        UserPreference.setCurrentUserIdx(self,
                                            AccountPreference.getUserIdx(self) ?: "")

                                    UserPreference.setServerType(self, "opdev")
                                    server = "opdev"
                                }
                            }

                            // Index 0 already returned, so this covers stage, rc and opdev only;
                            // cancel skips the confirmation.
                            if (which < 4) {
                                BFAlertDialogUtils.show(self,
                                    null,
                                    "${server}망으로 변경되었습니다.\n앱을 재실행해 주세요.",
                                    "앱 종료",
                                    object : BFAlertDialogUtils.OnBFDialogListener {
                                        override fun onInit(defaultDialog: DefaultDialog) {
                                            // The back button is locked so the user can leave only
                                            // through the exit button, which wipes state for the
                                            // new server.
                                            defaultDialog.isBackButtonLock = true
                                            super.onInit(defaultDialog)
                                        }

                                        override fun onClickOk(
                                            dialog: DialogInterface,
                                            which: Int,
                                        ): Boolean {
                                            // Logs out everywhere, clears the local tables and the
                                            // saved custom message and its version, then closes
                                            // every activity in the task so the app restarts
                                            // clean.
                                            BFLoginAndLogoutObservable.logoutAll(false, self)
                                            baseViewModel.clearAllTables()
                                            CustomizeMessagePreference.saveCustomizeMessage(self,
                                                null)
                                            CustomizeMessagePreference.setCustomizeMessageVersion(self,
                                                "")
                                            finishAffinity()
                                            return super.onClickOk(dialog, which)
                                        }
                                    })
                            }

                            return super.onClickButtons(dialog, which)
                        }
                    })
            }, 500)
        } else {
            // For a non-tester, app data is cleared only when a current user index is stored,
            // which the server-switch steps above write.
            if (!UserPreference.getCurrentUserIdx(self).isNullOrEmpty())
                BFUtils.appClearData(self, true)
        }
    }
}
