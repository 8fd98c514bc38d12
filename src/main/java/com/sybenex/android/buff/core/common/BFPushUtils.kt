/*
 * Checks whether the system lets the app post notifications and guides the user to turn push on.
 * showPushSettingGuidePopup picks one prompt: the device prompt when system notifications are off,
 * else the series-push prompt when the user's interest push is off, else none. A showType equal to
 * the setting type overrides the chosen type but not the message, so it changes only what the
 * buttons do. The listener captures that type string and routes OK and Cancel to the settings
 * screen, the update callback and map logs.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.preference.DevicePreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

object BFPushUtils {
    fun isDevicePushOn(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun openDevicePushSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Opens the app-details screen in system settings for the package named in this URI, where
        // notifications can be switched.
        intent.data = Uri.parse("package:com.sybenex.android.buff")
        context.startActivity(intent)
    }

    /**
     * 장치 푸시설정 및 웹툰 좋아요 푸시설정 동의 팝업창 출력
     */
    fun showPushSettingGuidePopup(context: Context,
                                  showType: String = "",
                                  seriesIdx : Int  = -1,
                                  updatePushDeviceEvent : ((regId : String, seriesIdx: String, onOff : String) -> Unit )? = null)
    {
        // message stays null when both device and interest push are on, and a null message means
        // no popup appears.
        var message: String? = null
        var messageOkBtn = context.getString(R.string.str_dialog_notification_ok)
        var messageCancelBtn = context.getString(R.string.str_dialog_notification_cancel)
        var type: String? = null

        if(!isDevicePushOn(context)){
            message = context.getString(R.string.str_dialog_notification_message)
            messageOkBtn = context.getString(R.string.str_dialog_notification_ok)
            messageCancelBtn = context.getString(R.string.str_dialog_notification_cancel)
            type = context.getString(R.string.bufftoon_6502_device_type)
        }else if(!UserPreference.isInterestPushOn(context)){
            message = context.getString(R.string.bufftoon_6502_series_push_description)
            messageOkBtn = context.getString(R.string.bufftoon_6502_series_push_ok)
            messageCancelBtn = context.getString(R.string.bufftoon_6502_popup_cancel)
            type = context.getString(R.string.bufftoon_6502_series_push_type)
        }

        // Example: device push off plus showType equal to the setting type gives the device
        // message with type set to setting, so OK still opens system settings. With both pushes
        // on, the override has no effect because message is null.
        if(showType != "" && showType == context.getString(R.string.bufftoon_6502_setting_type)){
            type = context.getString(R.string.bufftoon_6502_setting_type)
        }

        if(message != null){
            BFAlertDialogUtils.show(
                context = context,
                title = null,
                message = message,
                okText = messageOkBtn,
                cancelText = messageCancelBtn,
                onBFDialogListener = object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onInit(defaultDialog: DefaultDialog) {
                        // Made non-cancelable so the dialog closes through the OK or Cancel
                        // button.
                        defaultDialog.setCancelable(false)
                        super.onInit(defaultDialog)
                    }
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        // type is compared by value against the resource strings at click time.
                        // Every branch ends in the base onClickOk, so its return value is the
                        // result in all cases.
                        return when(type){
                            context.getString(R.string.bufftoon_6502_device_type) -> {
                                openDevicePushSetting(context)
                                super.onClickOk(dialog, which)
                            }
                            context.getString(R.string.bufftoon_6502_series_push_type) -> {
                                // The callback runs only when a registration id is stored and a
                                // callback was passed. Its arguments are the fixed strings "1" and
                                // "2"; seriesIdx goes only into the log label, e.g. 15 gives a
                                // label ending in _on_15.
                                DevicePreference.getFcmRegistrationId(context)?.let {
                                    updatePushDeviceEvent?.invoke(it,"1","2") }
                                BFMapLog.sendMapLog(context,"팝업","푸시","작품 찜_on_$seriesIdx")
                                super.onClickOk(dialog, which)
                            }
                            context.getString(R.string.bufftoon_6502_setting_type) -> {
                                openDevicePushSetting(context)
                                super.onClickOk(dialog, which)
                            }
                            else -> {
                                super.onClickOk(dialog, which)
                            }
                        }
                    }

                    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                        // Only the series-push type logs a cancel, with the matching _off_ label;
                        // the device and setting branches do nothing. Every case returns the base
                        // result.
                        when(type){
                            context.getString(R.string.bufftoon_6502_device_type) -> {
                            }
                            context.getString(R.string.bufftoon_6502_series_push_type) -> {
                                BFMapLog.sendMapLog(context,"팝업","푸시","작품 찜_off_$seriesIdx")

                            }
                            context.getString(R.string.bufftoon_6502_setting_type) -> {
                            }
                        }
                        return super.onClickCancel(dialog, which)
                    }
                }
            )
        }

    }
}
