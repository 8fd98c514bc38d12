/*
 * Shows the detail of one super subscribe ticket and lets the user page through its contents.
 * onCreate unpacks a SuperTicket from the "result" extra and fills the list from it. It then
 * starts collectors on the view model's detail and subscribe flows and, if the ticket is flagged
 * and not yet issued, requests issuance. The scroll listener fetches further pages using the view
 * model's OFFSET, LIMIT and isMore guard. A RESULT_OK from the series screen, or the OK button of
 * the received popup, resets OFFSET to 0 and reloads from the first page.
 */
package com.sybenex.android.buff.feature.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFPadding
import com.sybenex.android.buff.core.model.SuperTicket
import com.sybenex.android.buff.core.ui.adapter.SuperTicketDetailAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.ActivitySuperTicketDetailBinding
import com.sybenex.android.buff.databinding.LayoutDialogSuperTicketReceiveBinding
import com.sybenex.android.buff.setOnSingleClickListener
import kotlinx.coroutines.launch

class SuperTicketDetailActivity : BaseActivity() {

    private lateinit var binding: ActivitySuperTicketDetailBinding
    lateinit var superTicketAdapter: SuperTicketDetailAdapter
    private val superTicketViewModel: SuperTicketDetailViewModel by viewModels()
    /**
     * Ticket index sent with every detail and issuance request; it is 0 when the extra is missing.
     */
    var superTicketIdx = 0
    /**
     * Total item count reported by the server. The scroll listener only pages while the loaded
     * count stays at or below it, and each successful page refreshes it.
     */
    var totalCount = 0
    /**
     * Tells onCreate whether to request issuance of the ticket; see getTicket().
     */
    private var getTicket = false
    private var result: SuperTicket? = null
    private var channel: String = ""

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_super_ticket_detail)

        // A missing extra leaves result null, so every derived field falls back to false, 0 or an
        // empty string.
        result = intent.getParcelableExtra("result")
        getTicket = result?.getTicket?: false
        superTicketIdx = result?.superSubscribeTicket?.superSubscribeTicketIdx?: 0
        channel = result?.channel?: ""
        totalCount = result?.totalCount?: 0

        // initRecyclerview can run before setResultLauncher because the adapter's click lambda
        // reads resultLauncher only when an item is tapped. setObservers runs before getTicket so
        // the no-replay flows already have collectors when the issuance response is emitted;
        // lifecycleScope launches on the main thread immediately.
        initAppbar()
        initRecyclerview()
        setResultLauncher()
        setObservers()
        setLiveData()

        getTicket()
    }

    override fun onResume() {
        super.onResume()
        result?.let {
            // Sends an analytics event with the ticket index every time the screen returns to the
            // foreground, not just on creation.
            BFGALog.sendGASuperTicketLog(this, it.superSubscribeTicket!!.superSubscribeTicketIdx)
        }
    }


    private fun getSuperTicketDetail() {
        // Fetches at the view model's current OFFSET. Callers decide whether OFFSET is reset
        // before this call or advanced after it.
        superTicketViewModel.getSuperTicketDetail(superTicketIdx, superTicketViewModel.OFFSET, superTicketViewModel.LIMIT)
    }

    private fun getTicket() {
        // Issuance is requested only when the caller set the getTicket flag and the issued-status
        // code is 0. The request sends no series index and isSuper 1.
        if(result != null && getTicket && result!!.superSubscribeTicket!!.superSubscribeTicketIssuedStatus.code == 0) {
            superTicketViewModel.getTicketSubscribe(channel, superTicketIdx, null, 1)
        }
    }

    private fun setLiveData() {
        val owner = this
        // Shows the same received popup as the ticketSubscribe collector, but for values posted to
        // the view model's subscribe LiveData. A null response or a null result shows nothing.
        superTicketViewModel.getSubscribe().observe(owner) {
            Log.d("SuperTicketActivity", "setLiveData: subscribe = $it")
            it?.let {
                it.result?.let {
                    val context = owner
                    val superTicketsTitle = it.superSubscribeTicketTitle
                    val ticketCount = it.giveTicketCount
                    val rentalCode = it.ticketOrderType.code
                    val date = BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, it.usableDt))?: ""
                    showSuperTicketReceivedPopup(context, superTicketsTitle, ticketCount, rentalCode, date)
                }
            }
        }
    }

    private fun setObservers() {
        lifecycleScope.launch {
            superTicketViewModel.getSuperTicketDetail().collect {
                when(it) {
                    is BFResult.Loading -> {
                    }
                    is BFResult.Success -> {
                        // A missing page block sets totalCount to 0, so the scroll listener's
                        // total <= totalCount check passes only while the adapter holds nothing
                        // beyond its header rows.
                        totalCount = it.data.page?.totalCount?: 0
                        // The third argument tells the adapter whether this page came from a reset
                        // to offset 0.
                        it.data.result?.let { response ->
                            superTicketAdapter.addContents(response.superSubscribeTicket, response.contents, superTicketViewModel.OFFSET == 0)
                        }
                        // A first-page reload leaves OFFSET at 0, so it is advanced here for the next page.
                        if (superTicketViewModel.OFFSET == 0) {
                            superTicketViewModel.OFFSET += superTicketViewModel.LIMIT
                        }
                        // Clears the guard that the scroll listener set when it started this
                        // request, so the next page can be requested.
                        superTicketViewModel.setMore(false)
                    }
                    else -> {
                        // Loading does nothing; any other result goes to
                        // baseViewModel.apiResultError.
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }

        lifecycleScope.launch {
            superTicketViewModel.getTicketSubscribe().collect {
                when(it) {
                    is BFResult.Loading -> {

                    }
                    is BFResult.Success -> {
                        // Only a response with a non-null result opens the popup. The due date is
                        // usableDt parsed and reformatted, or an empty string when the formatter
                        // returns null.
                        it.data.result?.let {
                            val context = this@SuperTicketDetailActivity
                            val superTicketsTitle = it.superSubscribeTicketTitle
                            val ticketCount = it.giveTicketCount
                            val rentalCode = it.ticketOrderType.code
                            val date = BFDateUtils.parseByNoticeType(context, BFDateUtils.parse(context, it.usableDt))?: ""
                            showSuperTicketReceivedPopup(context, superTicketsTitle, ticketCount, rentalCode, date)
                        }
                    }
                    else -> {
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }
    }

    private fun initRecyclerview() {
        binding.superTicketDetailRecyclerview.run {
            setHasFixedSize(false)
            if (BFUtils.isTablet(this@SuperTicketDetailActivity)) {
                // Tablets get two columns; phones get a single-column list.
                layoutManager = GridLayoutManager(this@SuperTicketDetailActivity, 2)
                (layoutManager as GridLayoutManager).spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // On tablets, view types 0 and 1 span both columns
                            val viewType: Int? = adapter?.getItemViewType(position)
                            return if (viewType == 0 || viewType == 1) 2 else 1
                        }
                    }
            } else {
                layoutManager = LinearLayoutManager(this@SuperTicketDetailActivity)
            }
            // Tapping a content item opens the series home screen through resultLauncher. A
            // RESULT_OK answer from that screen triggers a reload from the first page.
            superTicketAdapter = SuperTicketDetailAdapter { title, idx ->
                BFIntent.run { startSeriesHomeActivity(binding.superTicketDetailRecyclerview.context, title, idx, resultLauncher, true) }
            }
            adapter = superTicketAdapter
            // Content carried in the intent extra is shown without a request. Network pages are
            // fetched only by the scroll listener or by a reset.
            result?.let {
                it.superSubscribeTicket?.let { ticket ->
                    it.contents?.let { contents ->
                        superTicketAdapter.addContents(ticket, contents)
                    }
                }
            }
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Counts content rows only by subtracting the adapter's header rows. For
                    // example, with total 20 and totalCount 45, a fetch fires once the last fully
                    // visible position reaches 15, provided no fetch is in flight.
                    val total = superTicketAdapter.itemCount - SuperTicketDetailAdapter.HEADER_INFORMATION_ITEM_SIZE
                    // The cast also holds on tablets because GridLayoutManager extends
                    // LinearLayoutManager.
                    val lastIndex = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    if (total <= totalCount) {
                        if (lastIndex >= total - 5 && !superTicketViewModel.isMore()) {
                            // When offline it returns before touching OFFSET or the guard, so a
                            // later scroll can retry the same page.
                            if (!BFNetworkTypeCheckManager.isNetworkConnected(this@SuperTicketDetailActivity)) {
                                return
                            }
                            getSuperTicketDetail()
                            // The request above has already taken the old OFFSET by value, so
                            // advancing it here points the next fetch at the following page.
                            // Starting at 20 with LIMIT 20, the first scroll fetch asks for offset
                            // 20 and leaves OFFSET at 40.
                            superTicketViewModel.OFFSET += superTicketViewModel.LIMIT
                            // The guard stays set until a successful page arrives, so repeated
                            // onScrolled calls during the request don't fetch the same page again.
                            superTicketViewModel.setMore(true)
                        }
                    }
                }
            })
        }
    }

    private fun initAppbar() {
        binding.superTicketDetailAppbarLayout.run {
            bfPrevBtn.visibility = View.VISIBLE
            bfTitleTextview.text = getString(R.string.str_super_ticket_detail_title)
            bfPrevBtn.setOnSingleClickListener(this@SuperTicketDetailActivity) {
                finish()
            }
        }
    }

    /**
     * The back key and finish() both report RESULT_OK, so the caller sees OK however the screen is
     * left, including through the app bar's back arrow.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    private fun setResultLauncher() {
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("SuperTicketActivity", "setResultLauncher: resultLauncher result = ${result.resultCode} / data = ${result.data}")
            // Any other result code, such as a cancel, leaves the list as it is.
            if(result.resultCode == Activity.RESULT_OK) {
                superTicketViewModel.OFFSET = 0
                getSuperTicketDetail()
            }
        }
    }

    /**
     * Fills the dialog's custom layout with the ticket title, a count message and the due date,
     * using padding of 20 dp above and below and none at the sides. The OK button resets OFFSET
     * and fetches the detail again from the start.
     */
    fun showSuperTicketReceivedPopup(context: Context, superSubscribeTicketTitle: String, giveTicketCount: Int, ticketOrderTypeCode: Int, usableDt: String) {
        BFAlertDialogUtils.show(context, R.layout.layout_dialog_super_ticket_receive, null, "확인", null, object: BFAlertDialogUtils.OnBFDialogListener {
            override fun onInit(defaultDialog: DefaultDialog) {
                super.onInit(defaultDialog)
                defaultDialog.dialogStub?.run {
                    // The inflate listener must be registered before the stub is inflated at the
                    // end of onInit. In the other order the views would be inflated without being
                    // filled.
                    setOnInflateListener { stub, inflated ->
                        (binding as? LayoutDialogSuperTicketReceiveBinding)?.run {
                            superTicketReceiveDialogTitleTextview.text = superSubscribeTicketTitle
                            // Order type code 1 selects the possession wording; any other code
                            // uses the rental wording. Both messages include the granted ticket
                            // count.
                            superTicketReceiveDialogMessageTextview.text = if(ticketOrderTypeCode == 1) getString(
                                R.string.str_super_ticket_receive_dialog_message_possession_text,
                                giveTicketCount
                            ) else  getString(R.string.str_super_ticket_receive_dialog_message_rental_text, giveTicketCount)
                            superTicketReceiveDialogDueDateTextview.text = getString(R.string.str_super_ticket_receive_dialog_due_date_text, usableDt)
                        }
                    }
                }

                defaultDialog.dialogStub?.viewStub?.inflate()
            }

            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                superTicketViewModel.OFFSET = 0
                superTicketViewModel.getSuperTicketDetail(superTicketIdx, superTicketViewModel.OFFSET, superTicketViewModel.LIMIT)
                return super.onClickOk(dialog, which)
            }
        }, BFPadding(left = BFLayoutUtils.dpToPx(binding.root.context, 0f).toInt(), top = BFLayoutUtils.dpToPx(binding.root.context, 20f).toInt(), right = BFLayoutUtils.dpToPx(binding.root.context, 0f).toInt(), bottom = BFLayoutUtils.dpToPx(binding.root.context, 20f).toInt()))

    }

}
