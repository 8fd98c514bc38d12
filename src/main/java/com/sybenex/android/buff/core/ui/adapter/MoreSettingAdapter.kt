/*
 * Renders a settings list in a RecyclerView, picking one of five row layouts from each
 * AppSettingVO's viewType and then configuring the row by matching its title text. Switch rows
 * read their state from UserPreference, DevicePreference and the device push permission, and hand
 * changes to the constructor callbacks instead of calling the server themselves. The version, text
 * and login rows handle taps inside their own view holders. Because those holders are inner
 * classes, they share the adapter's context and its single mLastClickTime debounce.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFStringUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.IntentManager
import com.sybenex.android.buff.core.model.AppSettingVO
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.DevicePreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.LayoutSetting0Binding
import com.sybenex.android.buff.databinding.LayoutSetting1Binding
import com.sybenex.android.buff.databinding.LayoutSetting2Binding
import com.sybenex.android.buff.databinding.LayoutSetting3Binding
import com.sybenex.android.buff.databinding.LayoutSettingHeaderBinding
import com.sybenex.android.buff.feature.common.LoginActivity
import com.sybenex.android.buff.feature.more.ManageBlockedUserActivity
import com.sybenex.android.buff.setOnSingleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * updatePushDeviceEvent receives, in order, the FCM registration id (or "empty"), the active flag
 * "1"/"0", a type code chosen per title, and the raw checked state.
 * updatePushDeviceDeviceSettingEvent runs when a disabled switch is tapped while device push is
 * off. networkErrorEvent runs when a server-backed switch is flipped without a connection, and
 * serverChangeEvent runs after five quick taps on the version title.
 */
class MoreSettingAdapter(context: Context,
                         private val mSettingItems: List<AppSettingVO>,
                         private val updatePushDeviceEvent: (String, String, String, Boolean) -> Unit,
                         private val updatePushDeviceDeviceSettingEvent: () -> Unit,
                         val serverChangeEvent: () -> Unit,
                         private val networkErrorEvent: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val mContext = context
    /**
     * Holds the title of whichever item was bound last. It is only read inside the Layout0 branch,
     * straight after onBindViewHolder sets it.
     */
    private var versionTitle = ""
    /**
     * A single timestamp shared by every debounced listener on every row. A tap on one row
     * therefore also suppresses a tap on a different row within 500 ms.
     */
    private var mLastClickTime = 0L

    /**
     * Maps viewType 0 to the header layout and 1 through 4 to setting layouts 0 through 3. Any
     * other value falls back to layout 0, so an unknown type still shows a switch row instead of
     * throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = LayoutSettingHeaderBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_setting_header, parent, false))
                LayoutHeaderViewHolder(binding)
            }
            1 -> {
                val binding = LayoutSetting0Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_setting_0, parent, false))
                Layout0ViewHolder(binding)
            }
            2 -> {
                val binding = LayoutSetting1Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_setting_1, parent, false))
                Layout1ViewHolder(binding)
            }
            3 -> {
                val binding = LayoutSetting2Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_setting_2, parent, false))
                Layout2ViewHolder(binding)
            }
            4 -> {
                val binding = LayoutSetting3Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_setting_3, parent, false))
                Layout3ViewHolder(binding)
            }
            else -> {
                val binding = LayoutSetting0Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_setting_0, parent, false))
                Layout0ViewHolder(binding)
            }
        }
    }

    /**
     * The view type comes directly from the model. It must match the mapping in
     * onCreateViewHolder, or a row gets the wrong holder and the wrong branch in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mSettingItems[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        // The index is not range-checked here. It relies on RecyclerView only asking for positions
        // below getItemCount.
        val vo = mSettingItems[position]
        versionTitle = vo.title
        when (holder) {
            is Layout0ViewHolder -> {
                with(holder.binding) {
                    layout0TitleTv.text = versionTitle
                    // Listeners are cleared before isChecked and the visibility flags are set
                    // programmatically. Otherwise a recycled switch would fire its previous item's
                    // handler and could send a push update the user never made.
                    layout0Swch.setOnCheckedChangeListener(null)
                    layout0MainLayout.setOnClickListener(null)
                    // Each branch sets every view it touches (switch, on/off block, subtitle,
                    // height, overlay) because the holder may have been configured for a different
                    // title before. Rows that show a subtitle are sized 80 dp, rows without one 58
                    // dp.
                    when (vo.title) {
                        "작품 소식 알림" -> {
                            layout0Swch.visibility = View.VISIBLE
                            layout0DevicePuhsOnOffLayout.visibility = View.GONE
                            val params = layout0MainLayout.layoutParams
                            params.height = BFLayoutUtils.dpToPx(mContext, 58F).toInt()
                            layout0MainLayout.layoutParams = params

                            layout0SubTitleTv.visibility = View.INVISIBLE
                            layout0Swch.isChecked = UserPreference.isInterestPushOn(mContext)

                            // With device push off, the switch is greyed and disabled, and the
                            // overlay view on top catches the tap. That tap is routed to
                            // updatePushDeviceDeviceSettingEvent, so the user is sent toward the
                            // device setting rather than changing the stored preference.
                            if (BFPushUtils.isDevicePushOn(mContext)) {
                                layout0Swch.isEnabled = true
                                layout0Swch.thumbDrawable = ContextCompat.getDrawable(mContext, R.drawable.nbt_switch_thumb)
                                layout0FakeView.visibility = View.GONE
                                layout0FakeView.setOnClickListener(null)
                            } else {
                                layout0Swch.isEnabled = false
                                layout0Swch.thumbDrawable = ContextCompat.getDrawable(mContext, R.drawable.nbt_switch_thumb_enabled_false)
                                layout0FakeView.visibility = View.VISIBLE
                                layout0FakeView.setOnClickListener {
                                    // The timestamp is updated even when a tap is ignored, so
                                    // steady tapping keeps extending the quiet period. Example:
                                    // taps at 0, 300 and 700 ms fire only the first, since 700
                                    // minus 300 is 400, which is not over 500.
                                    if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
                                        updatePushDeviceDeviceSettingEvent()
                                    }

                                    mLastClickTime = SystemClock.elapsedRealtime()
                                }
                            }
                        }

                        "3G/LTE 데이터 사용 알림" -> {
                            layout0Swch.visibility = View.VISIBLE
                            layout0DevicePuhsOnOffLayout.visibility = View.GONE
                            val params = layout0MainLayout.layoutParams
                            params.height = BFLayoutUtils.dpToPx(mContext, 58F).toInt()
                            layout0MainLayout.layoutParams = params
                            layout0SubTitleTv.visibility = View.INVISIBLE
                            layout0Swch.isEnabled = true
                            layout0Swch.thumbDrawable = ContextCompat.getDrawable(mContext, R.drawable.nbt_switch_thumb)
                            layout0FakeView.visibility = View.GONE
                            layout0FakeView.setOnClickListener(null)
                            // This row never depends on device push permission. It only mirrors
                            // the locally stored network notification flag.
                            layout0Swch.isChecked = DevicePreference.isNetworkNotificationOn(mContext)
                        }

                        "기기 알림 설정" -> {
                            // The device setting row replaces the switch with an on/off label. It
                            // only grows to 80 dp to show the explanatory subtitle when device
                            // push is off.
                            layout0Swch.visibility = View.GONE
                            layout0DevicePuhsOnOffLayout.visibility = View.VISIBLE

                            if (BFPushUtils.isDevicePushOn(mContext)) {
                                layout0TextView.text = mContext.getString(R.string.str_more_setting_on)
                                layout0SubTitleTv.visibility = View.INVISIBLE
                                val params = layout0MainLayout.layoutParams
                                params.height = BFLayoutUtils.dpToPx(mContext, 58F).toInt()
                                layout0MainLayout.layoutParams = params
                                // The subtitle text is cleared as well as hidden, so a later
                                // branch that makes it visible without setting text does not show
                                // this message.
                                layout0SubTitleTv.text = ""
                            } else {
                                layout0TextView.text = mContext.getString(R.string.str_more_setting_off)
                                layout0SubTitleTv.visibility = View.VISIBLE
                                val params = layout0MainLayout.layoutParams
                                params.height = BFLayoutUtils.dpToPx(mContext, 80F).toInt()
                                layout0MainLayout.layoutParams = params
                                layout0SubTitleTv.text = mContext.getString(R.string.str_more_setting_push_off_message)
                            }

                            // The whole row opens the system push setting, after logging the map
                            // event. It uses the same 500 ms shared debounce as the overlays.
                            layout0MainLayout.setOnClickListener {
                                if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
                                    BFMapLog.sendMapLog(mContext, "설정", "푸시", "기기 알림 설정")
                                    BFPushUtils.openDevicePushSetting(mContext)
                                }

                                mLastClickTime = SystemClock.elapsedRealtime()
                            }
                        }

                        "야간 푸시 알림" -> {
                            layout0Swch.visibility = View.VISIBLE
                            layout0DevicePuhsOnOffLayout.visibility = View.GONE
                            // The checked state is restored from the stored night preference, and
                            // the switch is still shown even when device push is off. In that case
                            // it appears disabled, and the overlay handles taps.
                            layout0Swch.isChecked = UserPreference.isNightPushOn(mContext)

                            if (BFPushUtils.isDevicePushOn(mContext)) {
                                layout0Swch.isEnabled = true
                                layout0Swch.thumbDrawable = ContextCompat.getDrawable(mContext, R.drawable.nbt_switch_thumb)
                                layout0FakeView.visibility = View.GONE
                                layout0FakeView.setOnClickListener(null)
                            } else {
                                layout0Swch.isEnabled = false
                                layout0Swch.thumbDrawable = ContextCompat.getDrawable(mContext, R.drawable.nbt_switch_thumb_enabled_false)
                                layout0FakeView.visibility = View.VISIBLE
                                layout0FakeView.setOnClickListener {
                                    if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
                                        updatePushDeviceDeviceSettingEvent()
                                    }

                                    mLastClickTime = SystemClock.elapsedRealtime()
                                }
                            }

                            // The subtitle is made visible here but its text is not set in this
                            // branch. It shows whatever text the layout or an earlier bind left in
                            // the view.
                            layout0SubTitleTv.visibility = View.VISIBLE
                            val params = layout0MainLayout.layoutParams
                            params.height = BFLayoutUtils.dpToPx(mContext, 80F).toInt()
                            layout0MainLayout.layoutParams = params
                        }

                        "이벤트 소식 알림" -> {
                            layout0Swch.visibility = View.VISIBLE
                            layout0DevicePuhsOnOffLayout.visibility = View.GONE
                            layout0Swch.isChecked = UserPreference.isPromotionPushOn(mContext)

                            if (BFPushUtils.isDevicePushOn(mContext)) {
                                layout0Swch.isEnabled = true
                                layout0Swch.thumbDrawable = ContextCompat.getDrawable(mContext, R.drawable.nbt_switch_thumb)
                                layout0FakeView.visibility = View.GONE
                                layout0FakeView.setOnClickListener(null)
                            } else {
                                layout0Swch.isEnabled = false
                                layout0Swch.thumbDrawable = ContextCompat.getDrawable(mContext, R.drawable.nbt_switch_thumb_enabled_false)
                                layout0FakeView.visibility = View.VISIBLE
                                layout0FakeView.setOnClickListener {
                                    if (SystemClock.elapsedRealtime() - mLastClickTime > 500) {
                                        updatePushDeviceDeviceSettingEvent()
                                    }

                                    mLastClickTime = SystemClock.elapsedRealtime()
                                }
                            }

                            layout0SubTitleTv.visibility = View.VISIBLE
                            val params = layout0MainLayout.layoutParams
                            params.height = BFLayoutUtils.dpToPx(mContext, 80F).toInt()
                            layout0MainLayout.layoutParams = params
                            // The subtitle text comes from a string resource set only for this
                            // title.
                            layout0SubTitleTv.text = mContext.getString(R.string.str_more_setting_free_coin_ticket_get)
                        }
                    }

                    if (!layout0Swch.hasOnClickListeners()) {
                        layout0Swch.setOnCheckedChangeListener { buttonView, isChecked ->
                            val active = if (isChecked) "1" else "0"
                            // The when yields the type code sent to the server: "2", "3" and "1"
                            // for the three server-backed titles. The data-use row and the
                            // network-failure paths leave the listener early, so no server
                            // callback is made for them. Unmatched titles fall to an empty type.
                            val type = when (vo.title) {
                                "작품 소식 알림" -> {
                                    if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                                        // With no connection, the switch is flipped back to its
                                        // previous state before networkErrorEvent runs. The user's
                                        // change is undone on screen instead of being sent.
                                        buttonView.isChecked = !isChecked
                                        networkErrorEvent.invoke()
                                        return@setOnCheckedChangeListener
                                    }
                                    if (active == "1") {
                                        BFMapLog.sendMapLog(mContext, "설정", "푸시", "작품 소식 알림 on")
                                    } else if (active == "0") {
                                        BFMapLog.sendMapLog(mContext, "설정", "푸시", "작품 소식 알림 off")
                                    }
                                    "2"
                                }
                                "3G/LTE 데이터 사용 알림" -> {
                                    // The data-use switch is saved on the device only. It skips
                                    // both the network check and updatePushDeviceEvent.
                                    if (isChecked) {
                                        DevicePreference.setNetworkNotificationActive(mContext, DevicePreference.NETWORK_NOTIFICATION_ACTIVE_ON)
                                    } else {
                                        DevicePreference.setNetworkNotificationActive(mContext, DevicePreference.NETWORK_NOTIFICATION_ACTIVE_OFF)
                                    }
                                    return@setOnCheckedChangeListener
                                }
                                "야간 푸시 알림" -> {
                                    if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                                        buttonView.isChecked = !isChecked
                                        networkErrorEvent.invoke()
                                        return@setOnCheckedChangeListener
                                    }
                                    if (active == "1") {
                                        BFMapLog.sendMapLog(mContext, "설정", "푸시", "야간 푸시 알림 on")
                                    } else if (active == "0") {
                                        BFMapLog.sendMapLog(mContext, "설정", "푸시", "야간 푸시 알림 off")
                                    }
                                    "3"
                                }
                                "이벤트 소식 알림" -> {
                                    if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                                        buttonView.isChecked = !isChecked
                                        networkErrorEvent.invoke()
                                        return@setOnCheckedChangeListener
                                    }
                                    if (active == "1") {
                                        BFMapLog.sendMapLog(mContext, "설정", "푸시", "이벤트 소식 알림 on")
                                    } else if (active == "0") {
                                        BFMapLog.sendMapLog(mContext, "설정", "푸시", "이벤트 소식 알림 off")
                                    }
                                    "1"
                                }
                                else -> {
                                    ""
                                }
                            }

                            // A missing registration id is sent as the literal "empty" rather than
                            // null, so the callback always gets a non-null string.
                            updatePushDeviceEvent.invoke(DevicePreference.getFcmRegistrationId(mContext) ?: "empty", active, type, isChecked)
                        }
                    }
                }
            }

            is Layout1ViewHolder -> {
                with(holder.binding) {
                    // When isNewVersion is true, the update label is shown and the title is
                    // displayed raw. Otherwise the label is hidden and the title is placed into
                    // the version format string.
                    if (isNewVersion()) {
                        layout1UpdateYnTv.visibility = View.VISIBLE
                        layout1VersionTv.text = vo.title
                    } else {
                        layout1UpdateYnTv.visibility = View.GONE

                        layout1VersionTv.text = mContext.getString(R.string.str_more_setting_version_format, vo.title)
                    }
                }
            }

            is Layout2ViewHolder -> {
                with(holder.binding) {
                    layout2TitleTv.text = vo.title
                }
            }

            is Layout3ViewHolder -> {
                with(holder.binding) {
                    // This check repeats the one in the holder's init. Rebinding a recycled holder
                    // therefore picks up a login or logout that happened after it was created.
                    if (AccountPreference.hasValidLoginSession(mContext)) {
                        logoutButton.text = mContext.getString(R.string.str_more_setting_logout)
                    } else {
                        logoutButton.text = mContext.getString(R.string.str_more_setting_login_sign_up)
                    }
                }
            }

            is LayoutHeaderViewHolder -> {
                with(holder.binding) {
                    // Only these two header titles get explicit margins: 20 left, 30 top, 0 right
                    // and 5 bottom, each passed through BFLayoutUtils.toDp. Any other header title
                    // keeps its current layout params.
                    when (vo.title) {
                        "서비스 이용 설정" -> {
                            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                            layoutParams.setMargins(BFLayoutUtils.toDp(20, mContext), BFLayoutUtils.toDp(30, mContext), BFLayoutUtils.toDp(0, mContext), BFLayoutUtils.toDp(5, mContext))
                            headerLayout.layoutParams = layoutParams
                        }

                        "앱 정보" -> {
                            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                            layoutParams.setMargins(BFLayoutUtils.toDp(20, mContext), BFLayoutUtils.toDp(30, mContext), BFLayoutUtils.toDp(0, mContext), BFLayoutUtils.toDp(5, mContext))
                            headerLayout.layoutParams = layoutParams
                        }
                    }

                    layoutHeaderTv.text = vo.title
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mSettingItems.size
    }


    /**
     * Holds the header binding so onBindViewHolder can set the header text and margins.
     */
    inner class LayoutHeaderViewHolder(val binding: LayoutSettingHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the switch row binding. All of its listeners are attached and cleared in
     * onBindViewHolder rather than here.
     */
    inner class Layout0ViewHolder(val binding: LayoutSetting0Binding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Listeners are attached once per holder in init, not per bind. The update label and the title
     * keep working across rebinds without being reattached.
     */
    inner class Layout1ViewHolder(val binding: LayoutSetting1Binding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Counts title taps for the hidden server change gesture. It is reset to 0 by the delayed
         * job or by the fifth tap.
         */
        var changeCount = MutableStateFlow<Int>(0)

        init {
            binding.layout1UpdateYnTv.setOnClickListener(this)
            // The reset job is captured by the click lambda, so each holder has its own pending
            // job. A new tap cancels the previous job before starting a fresh three-second timer.
            var job: Job? = null

            // Five taps on the title before the 3 second reset fires trigger a server change
            binding.layout1TitleTv.setOnClickListener {
                CoroutineScope(Dispatchers.Main).launch {
                    // Example: taps at 0, 1, 2, 3 and 4 seconds raise the count to 5. Each tap
                    // restarts the timer, so none of them reset it. On the fifth tap the timer is
                    // cancelled, serverChangeEvent runs and the count returns to 0. A four-second
                    // pause between taps lets the timer reset the count first.
                    changeCount.emit(changeCount.value + 1)

                    job?.cancel()

                    job = CoroutineScope(Dispatchers.Main).launch {
                        delay(3000)
                        changeCount.emit(0)
                    }

                    if (changeCount.value >= 5) {
                        job?.cancel()
                        serverChangeEvent.invoke()
                        changeCount.emit(0)
                    }
                }
            }
        }

        /**
         * Runs when the update label is tapped. It opens the store only if a stored version name
         * exists and versionCompare puts "6.4.30" before it, which is the same test isNewVersion
         * uses to show the label.
         */
        override fun onClick(v: View) {
            val forceUpdateVersionName = DevicePreference.getLastAppVersionName(mContext)
            if (forceUpdateVersionName != null) {
                if (BFStringUtils.versionCompare("6.4.30", forceUpdateVersionName) < 0) {
                    BFUtils.onGoGoogleMarket(mContext)
                }
            }
        }
    }

    inner class Layout2ViewHolder(val binding: LayoutSetting2Binding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.layout2MainLayout.setOnClickListener(this)
        }

        /**
         * The action is chosen by comparing the row's displayed title text. A title that matches
         * neither the rating string resource nor the blocked-user title does nothing.
         */
        override fun onClick(v: View) {
            val tag = binding.layout2TitleTv.text
            if (tag == mContext.getString(R.string.str_more_setting_rating_popup_title)) {
                BFAlertDialogUtils.show(mContext, mContext.getString(R.string.str_more_setting_rating_popup_title), mContext.getString(R.string.str_more_setting_rating_popup_message), listOf(mContext.getString(R.string.str_more_setting_rating_popup_list_good), mContext.getString(R.string.str_more_setting_rating_popup_list_bad), mContext.getString(R.string.str_more_setting_rating_popup_list_next_time)), object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
                        // which is the index in the three-item list passed above. 0 and 1 open a
                        // follow-up dialog and close the list, and 2 only closes the list.
                        when (which) {
                            0 -> {
                                // The follow-up dialog opens the store only from its OK button.
                                // Cancel just falls through to the library's default handling.
                                BFAlertDialogUtils.show(mContext, "", mContext.getString(R.string.str_more_setting_rating_good_popup_message), mContext.getString(R.string.str_more_setting_rating_good_popup_ok_button), mContext.getString(R.string.str_more_setting_rating_good_popup_cancel_button), object : BFAlertDialogUtils.OnBFDialogListener {
                                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                        BFUtils.onGoGoogleMarket(mContext)
                                        return super.onClickOk(dialog, which)
                                    }
                                })
                                dialog.dismiss()
                            }

                            1 -> {
                                BFAlertDialogUtils.show(mContext, null, mContext.getString(R.string.str_more_setting_rating_bad_popup_message), mContext.getString(R.string.str_more_setting_rating_bad_popup_ok_button), mContext.getString(R.string.str_more_setting_rating_bad_popup_cancel_button), object : BFAlertDialogUtils.OnBFDialogListener {
                                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                        // The mail address comes from a string resource, so it can
                                        // be changed without touching this code.
                                        IntentManager.mailTo(mContext, mContext.getString(R.string.str_more_setting_rating_bad_popup_mail_address))
                                        return super.onClickOk(dialog, which)
                                    }
                                })
                                dialog.dismiss()
                            }

                            2 -> {
                                dialog.dismiss()
                            }
                        }
                        // Every option dismisses the dialog explicitly before this value is
                        // returned.
                        return false
                    }
                })
            } else if (tag == "사용자 차단 관리") {
                // Blocked-user management needs a valid login session. Without one, the shared
                // login prompt is shown instead of opening the activity.
                if (AccountPreference.hasValidLoginSession(mContext)) {
                    val intent = Intent(mContext, ManageBlockedUserActivity::class.java)
                    mContext.startActivity(intent)
                } else {
                    BFAlertDialogUtils.showLogin(mContext)
                }
            }
        }
    }

    inner class Layout3ViewHolder(val binding: LayoutSetting3Binding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Sets the initial label for the login row when the holder is created.
            // onBindViewHolder repeats the same check on every bind.
            if (AccountPreference.hasValidLoginSession(mContext)) {
                binding.logoutButton.text = mContext.getString(R.string.str_more_setting_logout)
            } else {
                binding.logoutButton.text = mContext.getString(R.string.str_more_setting_login_sign_up)
            }

            // The login state is checked again at tap time, not taken from the label. A session
            // that ended since the last bind leads to the login screen rather than a logout.
            binding.logoutButton.setOnSingleClickListener(binding.root.context) {
                if (AccountPreference.hasValidLoginSession(mContext)) {
                    BFLoginAndLogoutObservable.logoutAll(false, mContext)
                } else {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    // The extra tells LoginActivity that it was opened from the settings screen.
                    intent.putExtra("location", "setting")
                    mContext.startActivity(intent)
                }
            }
        }
    }

    /**
     * Returns false when no version name has been stored. Otherwise it is true only when
     * versionCompare returns a negative value for "6.4.30" against the stored name.
     */
    private fun isNewVersion(): Boolean {
        val version = DevicePreference.getLastAppVersionName(mContext)
        if (version != null) {
            return (BFStringUtils.versionCompare("6.4.30", version) < 0)
        }
        return false
    }
}
