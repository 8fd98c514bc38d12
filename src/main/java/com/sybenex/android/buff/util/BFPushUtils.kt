/*
 * Decides whether and how to ask the user to turn on push notifications, then acts on the answer.
 * showPushSettingGuidePopup checks the OS notification switch first and the stored interest-push
 * preference second. It picks the dialog text and a pushState tag from string resources, then
 * shows a non-cancelable two-button dialog. The OK and Cancel handlers branch on that same
 * pushState string: each sends a map log, and OK then either opens the system app-details screen
 * or registers the interest-push flag with the server.
 */
package com.sybenex.android.buff.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Keeps no fields of its own; all state comes from the Context, UserPreference and
 * DevicePreference.
 */
object BFPushUtils {
    /**
     * 디바이스 설정에서 푸시가 설정되었는지 여부를 확인합니다.
     *
     * @param context 컨텍스트 객체
     * @return 푸시 설정 여부 (true: 설정됨, false: 설정되지 않음)
     */
    fun isDevicePushOn(context: Context): Boolean {
        // Reports the app-level notification switch only; individual notification channels are not
        // checked here.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 디바이스 푸시 설정 화면을 엽니다.
     *
     * @param context 컨텍스트 객체
     */
    fun openDevicePushSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: URI uses a fixed package string, so the details screen opened is for that
        // package whichever Context is passed.
        intent.data = Uri.parse("package:" + "com.sybenex.android.buff")
        // The settings screen is started only from an Activity context; any other Context makes
        // this call do nothing, since the intent carries no NEW_TASK flag.
        if (context is Activity) {
            context.startActivity(intent)
        }
    }

    /**
     * 푸시 설정 가이드 팝업을 보여줍니다.
     *
     * @param context 컨텍스트 객체
     * @param showType 표시 유형 (빈 문자열이면 자동 결정)
     */
    fun showPushSettingGuidePopup(
        context: Context,
        showType: String = ""
    ) {
        // contents stays null when both the device switch and the interest-push preference are on,
        // and a null contents means no dialog is shown at all.
        var contents: String? = null
        var contentOkStr = context.getString(R.string.bufftoon_6502_device_ok)
        // pushState holds the resource string that the button handlers later match on; it stays
        // null when no prompt is needed.
        var pushState: String? = null

        // 디바이스 푸시 설정이 되지 않았을 경우
        if (!isDevicePushOn(context)) {
            contents = context.getString(R.string.bufftoon_6502_device_description)
            contentOkStr = context.getString(R.string.bufftoon_6502_device_ok)
            pushState = context.getString(R.string.bufftoon_6502_device_type)
        }
        // 디바이스 푸시 설정은 되었지만, 관심작품 푸시가 OFF 되어있을 경우
        else if (!UserPreference.isInterestPushOn(context)) {
            contents = context.getString(R.string.bufftoon_6502_series_push_description)
            contentOkStr = context.getString(R.string.bufftoon_6502_series_push_ok)
            pushState = context.getString(R.string.bufftoon_6502_series_push_type)
        }

        // A setting-type showType swaps only pushState, not the text. For example, with device
        // push off and showType equal to the setting type, the dialog shows the device
        // description, but OK logs setting_go and Cancel logs setting_later. Any other non-empty
        // showType is ignored.
        if (showType != "") {
            if (showType == context.getString(R.string.bufftoon_6502_setting_type)) {
                pushState = context.getString(R.string.bufftoon_6502_setting_type)
            }
        }

        // Because of this check, a setting-type request made while all pushes are already on shows
        // nothing.
        if (contents != null) {
            BFAlertDialogUtils.show(
                context, null, contents,
                contentOkStr,
                context.getString(R.string.bufftoon_6502_popup_cancel),
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        // Back presses and outside taps cannot close the dialog, so the user
                        // leaves it through OK or Cancel, where the logging happens.
                        defaultDialog.setCancelable(false)
                        super.onInit(defaultDialog)
                    }

                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // Branches compare against freshly loaded resource strings; a null
                        // pushState matches none of them, so OK then goes straight to the default
                        // handling.
                        when (pushState) {
                            context.getString(R.string.bufftoon_6502_device_type) -> {
                                BFMapLog.sendMapLog(
                                    context,
                                    "device",
                                    "push",
                                    "favorite_go"
                                )
                                openDevicePushSetting(context)
                            }

                            context.getString(R.string.bufftoon_6502_series_push_type) -> {
                                val deviceId = DevicePreference.getFcmRegistrationId(context)
                                // Without a stored FCM registration id, the server call and the
                                // local flag update are skipped, yet the map log below is still
                                // sent.
                                deviceId?.run {
                                    // The two string arguments are passed as fixed flags; the
                                    // result is observed on the main thread, so the toast and the
                                    // preference write run there.
                                    BFRemoteDataSourceImpl().updatePushDevice(
                                        context,
                                        this,
                                        "1",
                                        "2"
                                    )
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe {
                                            // The local preference is set only after the server
                                            // call emits, so a later isInterestPushOn check
                                            // reflects a completed server update.
                                            UserPreference.setInterestToonPushActive(
                                                context,
                                                "1"
                                            )
                                            BFToast.show(
                                                context,
                                                "찜한 작품의 최신화 업데이트 알림이 ON 되었습니다."
                                            )
                                        }
                                }
                                BFMapLog.sendMapLog(
                                    context,
                                    "contents",
                                    "push",
                                    "favorite_go"
                                )
                            }

                            context.getString(R.string.bufftoon_6502_setting_type) -> {
                                BFMapLog.sendMapLog(
                                    context,
                                    "device",
                                    "push",
                                    "setting_go"
                                )
                                openDevicePushSetting(context)
                            }
                        }


                        // Returns whatever the listener's default OK handling returns, after the
                        // branch work above.
                        return super.onClickOk(dialog, which)
                    }

                    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                        // Cancel only logs; it neither opens settings nor changes any preference.
                        when (pushState) {
                            context.getString(R.string.bufftoon_6502_device_type) -> BFMapLog.sendMapLog(
                                context,
                                "device",
                                "push",
                                "favorite_later"
                            )
                            context.getString(R.string.bufftoon_6502_series_push_type) -> BFMapLog.sendMapLog(
                                context,
                                "contents",
                                "push",
                                "favorite_later"
                            )
                            context.getString(R.string.bufftoon_6502_setting_type) -> BFMapLog.sendMapLog(
                                context,
                                "device",
                                "push",
                                "setting_later"
                            )
                        }

                        return super.onClickCancel(dialog, which)
                    }
                }
            )
        }
    }
}
