/*
 * Shows a paged list of receivable tickets and lets the user claim one, reloading the list when
 * needed. onCreate sets up the app bar, a result launcher, the RecyclerView and two flow
 * collectors, then requests the first page. The view model holds offset, limit, totalCount, the
 * list and the isMoreLock paging lock, and the scroll listener, the collectors and the handlers
 * all read and write them. List results go to onTicketReceivable at offset 0 or to
 * addOnTicketReceivable for later pages. Claim results go to receiveTicket or
 * receiveErrorCodeTicketSubscribe, with the row position passed back.
 */
package com.sybenex.android.buff.feature.my

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.TicketReceivable
import com.sybenex.android.buff.core.model.TicketSubscribe
import com.sybenex.android.buff.core.ui.adapter.MyTicketReceivableAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.view.GridLayoutItemDecoration
import com.sybenex.android.buff.databinding.ActivityMyTicketReceivableBinding
import com.sybenex.android.buff.databinding.LayoutMyTicketPopupMessageBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.TicketRefresh
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Registers as a login/logout observer in onCreate and unregisters in onDestroy, so onLogined
 * reloads the first page and onLoggedOut closes the screen.
 */
@AndroidEntryPoint
class MyTicketReceivableActivity : Hilt_MyTicketReceivableActivity(), OnLoginAndLogoutObserver {
    private lateinit var binding : ActivityMyTicketReceivableBinding
    /**
     * Launched from the adapter's series click; the callback registered in setResultLauncher
     * decides whether to refresh on return.
     */
    lateinit var resultLauncher :ActivityResultLauncher<Intent>
    /**
     * Holds the paging state and the list the adapter displays, so every handler here reads the
     * same offset and list.
     */
    private val myTicketReceivableViewModel: MyTicketReceivableViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_ticket_receivable)

        // Runs before any request, so the offset and limit read by the first getTicketReceivable
        // call below come from it.
        myTicketReceivableViewModel.initVariables()

        // Created before the collectors start, because the handlers and error branches dismiss it.
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        BFLoginAndLogoutObservable.registerObserver(this)

        initAppbar()
        // registerForActivityResult has to be called before the activity is started, so it runs
        // here in onCreate, before the adapter that launches it is built.
        setResultLauncher()
        setRecyclerview()
        setObservers()

        // Stays visible until a result arrives and a handler or error branch dismisses it.
        loadingDialog?.show()
        myTicketReceivableViewModel.getTicketReceivable(
            myTicketReceivableViewModel.offset,
            myTicketReceivableViewModel.limit,
        )
    }

    /**
     * 앱바 설정
     */
    private fun initAppbar() {
        binding.myTicketReceivableAppbar.apply {
            this.bfPrevBtn.visibility = View.INVISIBLE
            this.closeButtonLayout.visibility = View.VISIBLE
            this.bfTitleTextview.text = getString(R.string.str_my_ticket_receivable_main_title)
            this.closeButtonLayout.setOnSingleClickListener(
                this@MyTicketReceivableActivity
            ) {
                finish()
            }
        }
    }

    /**
     * SeriesHome 에서 돌아올 때 목록 갱신을 위한 Launcher 설정
     */
    private fun setResultLauncher(){
        // Refreshes only on RESULT_OK and only when something is already listed. The true argument
        // comes back as the first element of the ticketReceivable pair and reaches
        // onTicketReceivable as isUpdate.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK
                && myTicketReceivableViewModel.ticketReceivableList.isNotEmpty()) {
                // Resetting to 0 makes the success collector pass the response to
                // onTicketReceivable instead of appending it.
                myTicketReceivableViewModel.offset = 0
                myTicketReceivableViewModel.getTicketReceivable(
                    myTicketReceivableViewModel.offset,
                    myTicketReceivableViewModel.limit,
                    true
                )
            }
        }
    }

    /**
     * RecyclerView 설정
     */
    private fun setRecyclerview() {
        binding.myTicketReceivableRecyclerview.apply {
            // Foldable devices get a single column; other devices get a two-column grid with a
            // GridLayoutItemDecoration.
            if(BFUtils.isFoldable(this@MyTicketReceivableActivity)) {
                layoutManager =
                    LinearLayoutManager(this@MyTicketReceivableActivity)
                removeItemDecoration(GridLayoutItemDecoration(false))
            }
            else{
                layoutManager =
                    GridLayoutManager(this@MyTicketReceivableActivity, 2)
                addItemDecoration(GridLayoutItemDecoration(false))
            }
            // The adapter is given the view model's list object, so changes made through
            // setTicketReceivableListList appear after notifyDataSetChanged.
            adapter = MyTicketReceivableAdapter(
                this@MyTicketReceivableActivity,
                Glide.with(this),
                myTicketReceivableViewModel.ticketReceivableList,
                {
                    // Series Home 으로 이동
                    val intent = Intent(
                        this@MyTicketReceivableActivity,
                        SeriesHomeActivity::class.java
                    ).apply {
                        this.putExtra("seriesIdx", it.seriesIdx)
                        this.putExtra("title", it.seriesTitle)
                    }
                    // Launched through resultLauncher so that returning from SeriesHomeActivity
                    // can trigger the refresh set up in setResultLauncher.
                    resultLauncher.launch(intent)

                },
                { item: TicketReceivable.Receivable, position: Int ->
                    // Ticket 받기
                    if(BFUtils.checkLoginPopup(this@MyTicketReceivableActivity)){
                        loadingDialog?.show()
                        myTicketReceivableViewModel.getTicketSubscribe(
                            position,
                            "separate",
                            item.subscribeTicketIdx,
                            null
                        )
                    }
                }
            )
            // list paging
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val totalCount = myTicketReceivableViewModel.ticketReceivableList.size
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    // Loads ahead: with 20 items held, the last fully visible position reaching 15
                    // or more counts as the end.
                    val stayAtTheEnd =
                        lastVisibleItemPosition >= (totalCount - 5)

                    // Loads more only while fewer items are held than the server total and no
                    // request is in flight. The lock is released by both list handlers and by the
                    // error branch.
                    if (totalCount < myTicketReceivableViewModel.totalCount
                        && stayAtTheEnd
                        && !myTicketReceivableViewModel.isMoreLock
                    ) {
                        // With no network the request is skipped and the lock stays open, so a
                        // later scroll tries again.
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(this@MyTicketReceivableActivity)) {
                            return
                        }
                        // Set before the request so that further scroll events during the request
                        // cannot advance the offset twice.
                        myTicketReceivableViewModel.setIsMoreLock(true)

                        // Moves forward one page, e.g. offset 0 with limit 20 becomes 20; the
                        // error branch subtracts the same amount if the request fails.
                        myTicketReceivableViewModel.offset = myTicketReceivableViewModel.offset + myTicketReceivableViewModel.limit
                        myTicketReceivableViewModel.getTicketReceivable(
                            myTicketReceivableViewModel.offset,
                            myTicketReceivableViewModel.limit,
                        )
                    }
                }
            })
        }
    }

    /**
     * ViewModel Observers
     */
    private fun setObservers() {
        // Each emission pairs the isUpdate flag with the API result. The offset at collection time
        // decides whether the page replaces the list or is appended.
        lifecycleScope.launchWhenStarted {
            myTicketReceivableViewModel.ticketReceivable.collect {
                when (val apiResult = it.second) {
                    is BFResult.Loading -> {

                    }
                    is BFResult.Success -> {
                        // A missing page object counts as a total of 0.
                        val totalCount =
                            apiResult.data.page?.totalCount ?: 0
                        apiResult.data.result?.let { result ->
                                if (myTicketReceivableViewModel.offset == 0) {
                                    this@MyTicketReceivableActivity.onTicketReceivable(
                                        result.receivableList,
                                        totalCount, it.first
                                    )
                                } else if (myTicketReceivableViewModel.offset > 0) {
                                    // Later pages are appended and do not update totalCount or the
                                    // empty-state views.
                                    this@MyTicketReceivableActivity.addOnTicketReceivable(
                                        result.receivableList
                                    )
                                }
                        }

                    }
                    else -> {
                        loadingDialog?.dismiss()
                        // E.g. a failure at offset 40 with limit 20 returns the offset to 20, so
                        // the next scroll requests the same page again.
                        if (myTicketReceivableViewModel.offset > 0) {
                            // A failed next page returns the offset to the last loaded page.
                            myTicketReceivableViewModel.offset = myTicketReceivableViewModel.offset - myTicketReceivableViewModel.limit
                        }
                        myTicketReceivableViewModel.setIsMoreLock(false)
                        baseViewModel.apiResultError(apiResult)
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Each emission pairs the row position given to getTicketSubscribe with the claim
            // result.
            myTicketReceivableViewModel.ticketSubscribe.collect {
                when (val apiResult = it.second) {
                    is BFResult.Loading -> {

                    }
                    is BFResult.Success -> {
                        apiResult.data.result?.let { subscribe ->
                            receiveTicket(it.first, subscribe)
                        }
                    }
                    is BFResult.BFApiError -> {
                        // API errors that carry a code get a code-specific dialog; any other
                        // failure goes to the shared apiResultError handling.
                        receiveErrorCodeTicketSubscribe(it.first, apiResult.code.toString())
                    }
                    else -> {
                        loadingDialog?.dismiss()
                        baseViewModel.apiResultError(apiResult)
                    }
                }
            }
        }
    }

    /**
     * Ticket List API Load 후 처리
     *
     * @param response
     * @param totalCount
     * @param isUpdate
     */
    fun onTicketReceivable(response: List<TicketReceivable.Receivable>, totalCount: Int, isUpdate: Boolean) {
        loadingDialog?.dismiss()
        // Released on every first-page success, whether empty or not, so paging can resume.
        myTicketReceivableViewModel.setIsMoreLock(false)

        // Stored for the scroll listener's check on whether more items remain.
        myTicketReceivableViewModel.totalCount = totalCount
        // An empty page shows the warning container and hides the list, and the held list is left
        // unchanged.
        if(response.isEmpty())
        {
            binding.myTicketReceivableWarningContainerConstraintlayout.visibility = View.VISIBLE
            binding.myTicketReceivableRecyclerview.visibility = View.GONE
        }
        else {
            binding.myTicketReceivableWarningContainerConstraintlayout.visibility = View.INVISIBLE
            binding.myTicketReceivableRecyclerview.visibility = View.VISIBLE
            if (myTicketReceivableViewModel.offset == 0 || isUpdate) {
                // Null is passed before the page only on the first page or a refresh;
                // addOnTicketReceivable hands later pages over without this step.
                myTicketReceivableViewModel.setTicketReceivableListList(null)
            }
            myTicketReceivableViewModel.setTicketReceivableListList(response)
            binding.myTicketReceivableRecyclerview.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Ticket List API Load 후 추가 처리
     *
     * @param response
     */
    fun addOnTicketReceivable(response: List<TicketReceivable.Receivable>){
        loadingDialog?.dismiss()
        myTicketReceivableViewModel.setIsMoreLock(false)

        // Passes the next page to the view model without the null step used in onTicketReceivable,
        // then redraws the whole list.
        myTicketReceivableViewModel.setTicketReceivableListList(response)
        binding.myTicketReceivableRecyclerview.adapter?.notifyDataSetChanged()

    }

    /**
     * Ticket 수령 성공 후 처리
     *
     * @param position
     * @param item
     */
    fun receiveTicket(position: Int, item: TicketSubscribe) {
        loadingDialog?.dismiss()
        val adapter = binding.myTicketReceivableRecyclerview.adapter
        if(adapter is MyTicketReceivableAdapter)
            // Only the claimed row's local button state changes; the list is not requested again
            // here.
            adapter.setItemLocalButtonState(position, TicketReceivable.TicketButtonState.RECEIVED_BTN_VISIBLE)

        BFAlertDialogUtils.show(this,
            R.layout.layout_my_ticket_popup_message,
            "",
            getString(R.string.str_common_button_confirm),
            null,
            object: BFAlertDialogUtils.OnBFDialogListener {
                override fun onInit(defaultDialog: DefaultDialog) {
                    super.onInit(defaultDialog)
                    // The inflate listener is set before the stub is inflated at the end of
                    // onInit, so the popup binding is filled as soon as the layout is created.
                    defaultDialog.dialogStub?.let { dialogStub ->
                        dialogStub.setOnInflateListener { _, _ ->
                            (dialogStub.binding as? LayoutMyTicketPopupMessageBinding)?.let { dialogBinding ->
                                dialogBinding.myTicketPopupTitle?.text = item.seriesTitle
                                // Uses the enum name of ticketOrderType and giveTicketCount as the
                                // format arguments.
                                dialogBinding.myTicketPopupCount?.text = getString(R.string.str_my_ticket_receivable_receive_popup_count,
                                    item.ticketOrderType.name,
                                    item.giveTicketCount)
                                // usableDt is first parsed by BFDateUtils.parse, then formatted by
                                // parseByNoticeType before it goes into the string.
                                dialogBinding.myTicketPopupDate?.text = getString(R.string.str_my_ticket_receivable_receive_popup_date,
                                    BFDateUtils.parseByNoticeType(this@MyTicketReceivableActivity,
                                        BFDateUtils.parse(this@MyTicketReceivableActivity,
                                            item.usableDt)))
                            }

                            // 티켓 목록 갱신 알림
                            lifecycleScope.launch {
                                // Published inside the inflate listener, so the TicketRefresh
                                // event is sent once the popup content is inflated.
                                EventBus.publish(TicketRefresh())
                            }
                        }
                    }

                    defaultDialog.dialogStub?.viewStub?.inflate()
                }
            }
        )
    }

    /**
     * Ticket 수령 실패 후 처리
     *
     * @param position
     * @param errorCode
     */
    fun receiveErrorCodeTicketSubscribe(position: Int, errorCode: String) {
        loadingDialog?.dismiss()

        var message = ""
        var buttonState: TicketReceivable.TicketButtonState? = null
        // Most codes pick both a message and a button state for the claimed row. 1600010 and
        // 1600012 set only a message, and any other code is inserted into the fallback message.
        when(errorCode) {
            "1600003" -> {
                message = getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
                buttonState =  TicketReceivable.TicketButtonState.ALL_GONE

            }
            "1600004" -> {
                message = getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
                buttonState =  TicketReceivable.TicketButtonState.ALL_GONE
            }
            "1600005" -> {
                message = getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
                buttonState =  TicketReceivable.TicketButtonState.ALL_GONE
            }
            "1600006" -> {
                message = getString(R.string.str_my_ticket_receivable_not_receive_popup_message_expired)
                buttonState =  TicketReceivable.TicketButtonState.CLOSED_BTN_VISIBLE
            }
            "1600007" -> {
                message = getString(R.string.str_my_ticket_receivable_not_receive_popup_message_already)
                buttonState =  TicketReceivable.TicketButtonState.RECEIVED_BTN_VISIBLE
            }
            "1600008" -> {
                message = getString(R.string.str_my_ticket_receivable_not_receive_popup_message_end)
                buttonState =  TicketReceivable.TicketButtonState.ALL_GONE
            }
            "1600010" -> {
                message = getString(R.string.str_my_ticket_receivable_not_receive_popup_message_only_new)
            }
            "1600012" -> {
                message = getString(R.string.str_my_ticket_receivable_not_receive_popup_message_device_already)
            }
            else -> {
                message = getString(R.string.str_my_ticket_receivable_not_receive_popup_message_unknown, errorCode)
            }
        }

        // When no state was chosen, the row is left as it was.
        buttonState?.let {
            val adapter = binding.myTicketReceivableRecyclerview.adapter
            if(adapter is MyTicketReceivableAdapter)
                adapter.setItemLocalButtonState(position, it)
        }

        // A text-only dialog with a confirm button; the listener overrides nothing.
        BFAlertDialogUtils.show(this,
            null,
            message,
            getString(R.string.str_common_button_confirm),
            object: BFAlertDialogUtils.OnBFDialogListener {
            }
        )
    }

    override fun onLoggedOut() {
        // Dismissed before finishing so the dialog is not left attached to a finishing activity.
        loadingDialog?.dismiss()
        finish()
    }

    override fun onLogined() {
        loadingDialog?.show()
        // Resets paging so that the reload for the newly logged-in user replaces the list through
        // onTicketReceivable.
        myTicketReceivableViewModel.offset = 0
        myTicketReceivableViewModel.getTicketReceivable(
            myTicketReceivableViewModel.offset,
            myTicketReceivableViewModel.limit
        )
    }

    override fun onResume() {
        super.onResume()
        // Sends the analytics screen log on every resume, including returns from
        // SeriesHomeActivity.
        BFGALog.sendGAMyLog(this, getString(R.string.str_my_ticket_receivable_ga_log))

    }

    override fun onStop() {
        super.onStop()
        // Hides the loading indicator through the utility whenever the screen leaves the
        // foreground.
        BFAlertDialogUtils.hideLoading(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        // Matches the registration in onCreate, so login and logout events stop reaching this
        // activity once it is destroyed.
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }
}
