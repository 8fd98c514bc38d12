/*
 * Runs the notification tab screen. It shows a list of notifications, a prompt when device or
 * promotion push is off, and a banner row in the list. onCreateView sets up the binding, the
 * RecyclerView with a NotificationAdapter, the click handlers and the flow collectors. onResume
 * asks the view model for the list, and the notificationList flow feeds onNotificationData, which
 * merges the items into a local list and submits a copy to the adapter. The enable-push buttons
 * send an encrypted FCM registration id to updatePushDevice, and a successful result goes through
 * setUpdatePushDevice, which re-runs onResume. The isFirstCome flag is shared by onCreateView, the
 * badge event and onNotificationData.
 */
package com.sybenex.android.buff.feature.notification

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Notification
import com.sybenex.android.buff.core.model.UpdatePushDevice
import com.sybenex.android.buff.core.preference.DevicePreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.NotificationAdapter
import com.sybenex.android.buff.databinding.FragmentTabNotificationBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.NotificationBadge
import com.sybenex.android.buff.eventbus.ScrollTop
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The fragment keeps its own notificationList across refreshes, so items already received stay and
 * only new idx values are added.
 */
@AndroidEntryPoint
class NotificationTabFragment : Hilt_NotificationTabFragment() {

    /**
     * Binding 변수 값 Initialize
     */
    lateinit var binding : FragmentTabNotificationBinding

    /**
     * RecyclerView 변수 값 Initialize
     */
    internal var recyclerView: RecyclerView? = null

    /**
     * Fragment ViewModel 변수 값 Initialize
     */
    val notificationTabViewModel : NotificationTabViewModel by viewModels()
    /**
     *  Glide 초기화
     */
    private lateinit var requestManager: RequestManager
    /**
     * 첫 진입 여부 Check
     */
    internal var isFirstCome : Boolean = false
    /**
     * This is true when device push or promotion push is off. onResume and setUpdatePushDevice
     * recompute it and pass it to the adapter's updateNotificationBanner.
     */
    private var isNotificationBanner : Boolean = false

    /**
     * 알림 데이터 리스트 (중복 데이터 피하기 위해)
     */
    private val notificationList : MutableList<Notification> = mutableListOf()


    /**************************************************
     ** onCreateView function                            **
     ***************************************************/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_notification, container, false)
        // The flag makes the first onNotificationData after the view is created scroll the list to
        // the top.
        isFirstCome = true

        //알림뱃지 해제
        UserPreference.setNotificationBadge(context, false)

        //Fragment Variables Initialization
        recyclerView = binding.notificationTabMainRecyclerview

        // This Glide request manager is tied to this fragment's lifecycle and is handed to the
        // adapter for loading images.
        requestManager = Glide.with(this)

        //observer
        setObservers()
        setMainLiveData()

        // The app bar starts with no back button and with the collapsed toolbar hidden; the scroll
        // listener below shows it again.
        binding.notificationTabMainAppbar.run {
            bfPrevBtn.visibility = View.INVISIBLE
            bfTitleTextview.text = getString(R.string.str_notification_title)
            bfToolbarLayout.visibility = View.GONE
        }


        recyclerView?.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = NotificationAdapter(requestManager)

            (adapter as NotificationAdapter).setItemClickListener(object : NotificationAdapter.ItemClickListener {
                // When device push is off, this opens the system settings. When device push is on
                // but promotion push is off, it enables promotion push on the server. When both
                // are on, it does nothing. A missing stored FCM id or a null encryption result
                // also ends with no call.
                override fun onNotificationOpenButtonClick() {

                    /**
                     * 꺼진 상태면 설정이동, 켜진 상태면 이벤트 푸쉬 푸시 On API call
                     */
                    when {
                        !BFPushUtils.isDevicePushOn(requireContext()) -> {
                            BFPushUtils.openDevicePushSetting(requireContext())
                        }
                        !UserPreference.isPromotionPushOn(requireContext()) -> {
                            DevicePreference.getFcmRegistrationId(requireContext())?.let {
                                BFUtils.getBFEncryptAESCBC(requireContext(), it)?.let { registrationId ->
                                    notificationTabViewModel.updatePushDevice(registrationId, "1", "1")
                                }
                            }
                        }
                    }

                }

                override fun onNotificationListItemClick(notification: Notification) {

                    // Items without a scheme do nothing. For the others, handleScheme is called,
                    // and its callback value is passed to baseViewModel.fetchSingleNotice as the
                    // notice idx.
                    notification.scheme?.let { scheme ->

                        BFSchemeUtils.handleScheme(
                            context = requireContext(),
                            url = scheme,
                            callback = {
                                Log.d("NotificationTabFragment", "onNotificationListItemClick: notice idx = $scheme")
                                baseViewModel.fetchSingleNotice(noticeIdx = it)
                            }
                        )
                    }
                }
            })
            (adapter as NotificationAdapter).submitList(mutableListOf())


            //상단 title text view 노출
            var scrollY = 0
            // The listener adds up dy into scrollY and compares it with 30dp converted to pixels.
            // At density 3.0 the threshold is 90 px, so a total of 100 px shows the toolbar, title
            // and bottom line, and scrolling back under 90 px hides them.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollY += dy

                    if (scrollY.toFloat() >= BFLayoutUtils.dpToPx(context, 30.0f).toFloat()) {

                        // Here context is null once the fragment is detached, so the toolbar is
                        // only shown while it is attached.
                        context?.let {

                            binding.notificationTabMainAppbar.run {
                                bfToolbarLayout.visibility = View.VISIBLE //shrink toolbar

                                bfTitleTextview.visibility = View.VISIBLE
                                bfBaseToolbar.background = ContextCompat.getDrawable(
                                    it,
                                    R.drawable.nbt_layout_bottom_line
                                )
                            }
                        }
                    } else {
                        binding.notificationTabMainAppbar.run {
                            bfToolbarLayout.visibility = View.GONE //reset toolbar

                            bfTitleTextview.visibility = View.GONE
                            bfBaseToolbar.background = null
                        }

                    }

                }
            })
        }


        // Unlike the list banner button, this one checks only device push. If device push is on,
        // it calls updatePushDevice with the encrypted registration id. If device push is off, it
        // opens the push settings.
        binding.notificationTabMainDeviceOffSettingButtonTextview.setOnSingleClickListener(binding.root.context) {

            /**
             * 꺼진 상태면 설정이동, 켜진 상태면 이벤트 알림 푸시 On API call
             */
            val isPromotionPushOn = UserPreference.isPromotionPushOn(requireContext())
            val isInterestPushOn = UserPreference.isInterestPushOn(requireContext())
            val isNightPushOn = UserPreference.isNightPushOn(requireContext())


            when {
                BFPushUtils.isDevicePushOn(requireContext()) -> {
                    DevicePreference.getFcmRegistrationId(requireContext())?.let {
                        BFUtils.getBFEncryptAESCBC(requireContext(), it)?.let { registrationId ->
                            notificationTabViewModel.updatePushDevice(registrationId, "1", "1")
                        }
                    }
                }
                else -> {
                    BFPushUtils.openDevicePushSetting(requireContext())
                }
            }


        }

        // The bus collectors must start after binding and recyclerView are set, because they use
        // both.
        busObservers()


        //set GA
        context?.let { _context ->
            BFGALog.sendGANotiLog(_context)
        }

        // Every notification this app has posted in the status bar is removed once the tab's view
        // is created.
        removeAllNotification()

       return binding.root
    }

    private fun removeAllNotification() {
        NotificationManagerCompat.from(requireContext())
            .cancelAll() // 모든 푸시 알림 제거
    }

    /**
     * Handle Bus Listener
     */
    private fun busObservers() {

        // These collectors run in the view's lifecycleScope, so they keep running while the
        // fragment is hidden, until its view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a ScrollTop event for tab index 3 that is also the current tab scrolls the list
            // to the first item.
            EventBus.events.filter { it is ScrollTop }.map { it as ScrollTop }.collect {
                if (it.tabIndex == 3 && it.isCurrentTab) {
                    binding.notificationTabMainRecyclerview.smoothScrollToPosition(0)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A badge event clears the stored badge, empties the adapter, sets isFirstCome and
            // fetches again. The local notificationList is not cleared, so the next result only
            // adds idx values that are not already in it, and then submits the whole merged list.
            EventBus.events.filter { it is NotificationBadge }.map { it as NotificationBadge }.collect {

                //알림뱃지 해제
                UserPreference.setNotificationBadge(context, false)

                recyclerView?.run {
                    (adapter as NotificationAdapter).submitList(mutableListOf())
                }

                /**
                 * 첫 진입 케이스 설정
                 */
                isFirstCome = true
                notificationTabViewModel.getNotificationList()
            }
        }
    }

    /**
     * 공지사항 특정 할목에 대한 Observing
     */
    private fun setObservers() {

        viewLifecycleOwner.lifecycleScope.launch {
            // Loading is ignored. A Success with a non-null result stores promotion push as "1"
            // and then calls setUpdatePushDevice. Any other result goes to
            // baseViewModel.apiResultError.
            notificationTabViewModel.updatePushDevice.collect {

                when (it) {
                    is BFResult.Loading -> {
                        //TODO progress bar
                    }

                    is BFResult.Success -> {
                        it.data.result?.let { it ->
                            UserPreference.setPromotionPushActive(requireContext(), "1") //ON resource 설정
                            setUpdatePushDevice(it)
                        }

                    }

                    else -> {
                        baseViewModel.apiResultError(it)
                    }

                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launch {
            // Each list the view model emits is merged through onNotificationData.
            notificationTabViewModel.notificationList.collect {
                onNotificationData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission resets the screen to its empty state through onEmptyData.
            notificationTabViewModel.emptyNotificationList.collect {
                onEmptyData()
            }
        }



    }

    /**
     * 이벤트 알림 푸시 On API call 결과 처리
     */
    internal fun setUpdatePushDevice(data : UpdatePushDevice){
        Log.d("NotificationTabFragment", "setUpdatePushDevice: ")
        // Blank parts are dropped before joining. For example, main "A" with a null sub gives "A",
        // both present give "A\nB", and both missing give an empty toast text.
        val message = arrayOf(data.message?.main ?: "", data.message?.sub ?: "").filter { it != "" }.joinToString("\n")

        requireContext().let { ctx ->
            BFToast.show(ctx, message)

            //알림배너
            isNotificationBanner = when{
                // The banner stays on while either device push or promotion push is off. After a
                // successful update, it is usually cleared only if device push is also on.
                !BFPushUtils.isDevicePushOn(ctx) -> true
                !UserPreference.isPromotionPushOn(requireContext()) -> true
                else -> false
            }

            // The safe cast leaves the banner unchanged if the adapter is not a
            // NotificationAdapter.
            recyclerView?.run {
                (adapter as? NotificationAdapter)?.updateNotificationBanner(isNotificationBanner)
            }

        }

        /**
         * 화면 상태 갱신을 위해 onResume() 호출
         */
        onResume()

    }


    /**
     * 다시 노출될 때 GA 로그 전송
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // The GA log is sent when the tab becomes visible again; it is also sent once in
        // onCreateView.
        Log.d("NotificationTabFragment", "onHiddenChanged: hidden = $hidden")
        super.onHiddenChanged(hidden)

        // Becoming hidden sends nothing.
        when(hidden){
            false -> {
                //set GA
                context?.let { _context ->
                    BFGALog.sendGANotiLog(_context)
                }
            }
            else -> {}
        }

    }

    override fun onResume() {
        super.onResume()


        // With no context, each flag falls back to false.
        val isPromotionPushOn = context?.let { UserPreference.isPromotionPushOn(it) } ?: false //이벤트 및 혜택 알림 PUSH ON
        val isInterestPushOn = context?.let {  UserPreference.isInterestPushOn(it) } ?: false //(미사용) 관심상품 할인 알림 PUSH ON
        val isNightPushOn = context?.let { UserPreference.isNightPushOn(it) } ?: false //(미사용) 야간 알림 PUSH ON

        // This stays false unless the last branch below runs. That happens only when a context
        // exists and both device push and promotion push are on.
        var isEmptyData = false
        /**
         * :: 푸시 설정 꺼짐 처리
         * device 설정이 off 인경우
         * 각 필터의 특정 push 권한 off 된 경우
         */
        when{
            // The branch order matters. A null context changes nothing, device push off wins over
            // promotion push off, and only the fully-on case hides the off prompt.
            context == null -> {}
            context?.let { BFPushUtils.isDevicePushOn(it) } == false -> {
                binding.notificationTabMainEmptyErrorTextTextview.visibility = View.GONE
                binding.notificationTabMainDeviceOffLayoutConstraintlayout.visibility = View.VISIBLE
                binding.notificationTabMainDeviceOffTextTextview.text =  getString(R.string.str_notification_main_device_off)
                binding.notificationTabMainDeviceOffSettingButtonTextview.text = getString(R.string.str_notification_main_device_off_setting)
            }
            !isPromotionPushOn -> {
                binding.notificationTabMainEmptyErrorTextTextview.visibility = View.GONE
                // The prompt is forced visible only from GONE. A prompt in any other state keeps
                // its visibility, and only its texts are changed.
                if(binding.notificationTabMainDeviceOffLayoutConstraintlayout.visibility == View.GONE) { //일부 케이스 외 재 노출 되지 않도록 설정
                    binding.notificationTabMainDeviceOffLayoutConstraintlayout.visibility = View.VISIBLE
                }
                binding.notificationTabMainDeviceOffTextTextview.text = getString(R.string.str_notification_main_device_event_off)
                binding.notificationTabMainDeviceOffSettingButtonTextview.text = getString(R.string.str_notification_main_device_event_off_setting)
            }
            else -> {
                binding.notificationTabMainDeviceOffLayoutConstraintlayout.visibility = View.GONE
                binding.notificationTabMainEmptyErrorTextTextview.visibility = View.VISIBLE

                //알림 없음 여부
                isEmptyData = notificationList.isEmpty() && isPromotionPushOn
            }
        }


        /**
         * API Call
         */
        notificationTabViewModel.getNotificationList()

        /**
         * 메세지함 리사이클러뷰 갱신
         */
        context?.let { _context ->
            //알림배너
            isNotificationBanner = when{
                !BFPushUtils.isDevicePushOn(_context) -> true
                !UserPreference.isPromotionPushOn(_context) -> true
                else -> false
            }
        }




        // The adapter gets both the banner flag and the empty-state flag on every resume.
        recyclerView?.run {
            (adapter as? NotificationAdapter)?.updateNotificationBanner(isNotificationBanner)
            (adapter as? NotificationAdapter)?.updateMessageBoxState(isEmptyData)
        }


    }

    /**
     * Fragment Data Setting
     */
    internal fun onNotificationData(data : List<Notification>) {

        Log.d("NotificationTabFragment", "onNotificationData: ")

        //중복데이터 차단 : 이전에 가지고 있던 idx 리스트와 비교하여 중복 데이터 제거
        when {
            // Items are matched by idx against what is already held. For example, held [5, 4] and
            // received [7, 6, 5] become [7, 6, 5, 4], with the new items put first.
            notificationList.isNotEmpty() -> {
                val existingIdxList = notificationList.map { it.idx } //이미 있는 아이템 idx 추출
                val uniqueNotifications = data.filter { item -> item.idx !in existingIdxList } //중복 데이터 제거
                notificationList.addAll(0, uniqueNotifications)
            }
            else -> {
                // With nothing held yet, the received list is taken as-is, including any repeated
                // idx inside it.
                notificationList.addAll(data)
            }
        }

        binding.notificationTabMainEmptyLayoutConstraintlayout.visibility = View.GONE
        recyclerView?.run {
            // Only the first result after the view is created or after a badge event takes this
            // path; the flag is cleared right away, so later results go to the else branch.
            if (isFirstCome) {
                /**
                 * 첫 진입 시 잠시 후 스크롤 위치를 맨 위로 이동
                 */
                isFirstCome = false

                (adapter as NotificationAdapter).submitList(notificationList.toList())

                // The scroll to the top and showing the list run 50 ms later on the main thread,
                // after the list has been submitted.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    scrollToPosition(0)
                    visibility = View.VISIBLE
                }, 50)

            } else {
                (adapter as NotificationAdapter).submitList(notificationList.toList())
                // Later results are shown at once and keep the current scroll position.
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Empty Data
     * */
    internal fun onEmptyData() {
        // The toolbar is forced visible whatever the scroll total is. Clearing the local list
        // means the next onNotificationData takes the empty-list path and adds everything it
        // receives.
        binding.notificationTabMainAppbar.bfToolbarLayout.visibility = View.VISIBLE
        binding.notificationTabMainEmptyLayoutConstraintlayout.visibility = View.VISIBLE
        notificationList.clear()

        recyclerView?.run {
            (adapter as NotificationAdapter).submitList(notificationList.toList())

        }
    }

    private fun setMainLiveData(){

    }


}
