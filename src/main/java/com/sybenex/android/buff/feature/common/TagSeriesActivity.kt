/*
 * Shows a paged list of series items for one tag, requested through TagSeriesViewModel and drawn
 * by TagSeriesAdapter. onCreate reads the tag index and contents type from the intent, sets up the
 * list, and requests the first page. setObservers then collects each response and sends it to
 * onSearchResult, onEmptyResult, or the error handling. Scrolling near the end of the list
 * requests the next page. Paging state lives in activity fields: offset, isLoadLock, total, and
 * resultList, which is the same list the adapter reads.
 */
package com.sybenex.android.buff.feature.common

import android.app.Activity
import android.content.DialogInterface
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
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.TagVO
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.ui.adapter.TagSeriesAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.view.GridLayoutItemDecoration
import com.sybenex.android.buff.databinding.ActivityTagSeriesBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class TagSeriesActivity : Hilt_TagSeriesActivity() {

    lateinit var binding: ActivityTagSeriesBinding
    private val tagSeriesViewModel: TagSeriesViewModel by viewModels<TagSeriesViewModel>()
    /**
     * Page size. Each request asks for this many items, and each next page moves offset forward by
     * it, so requests use offset 0, then 20, then 40.
     */
    val limit = 20
    /**
     * This same list instance is handed to TagSeriesAdapter, so the adapter shows whatever is
     * added or cleared here once notifyDataSetChanged runs.
     */
    val resultList: MutableList<TagVO.TagSeriesItem> = mutableListOf()
    /**
     * Taken from the server's page info. It starts at 0, so before the first successful page
     * resultList.size >= total holds and scrolling cannot trigger a load.
     */
    var total = 0
    /**
     * Set while a scroll-triggered page request is in flight so repeated scroll callbacks do not
     * send duplicates. It is cleared on a success, an empty result, or any error.
     */
    var isLoadLock = false
    /**
     * Offset of the most recently requested page. It is advanced before a scroll request and
     * reduced by limit when a request fails, so the next scroll asks for the same page again.
     */
    var offset = 0
    /**
     * Filled with getIntExtra and a default of -1, which never yields null, so the tagIdx?.let
     * blocks below always run, even when the extra is missing.
     */
    var tagIdx: Int? = -1
    /**
     * Null until the first page arrives with a tag name. The title, the adapter and the resume
     * analytics log all depend on it.
     */
    var tagName: String? = null
    var contentsType: String? = ""
    var requestManager: RequestManager? = null
    /**
     * Stays true until the first non-empty page has been logged in onSearchResult. After that,
     * onResume logs the tag on each return to the screen.
     */
    var isFirstOpen = true
    /**
     * Registered in onCreate. On RESULT_OK with data, the returned extras are passed on to
     * BFIntent.startSuperTicketActivity with no launcher, so the result of that next screen is not
     * handled here.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tag_series)

        requestManager = Glide.with(this)

        tagIdx = intent.getIntExtra("tagIdx", -1)
        // A missing extra becomes "all", the same value the later contentsType ?: "all" fallbacks
        // use.
        contentsType = intent.getStringExtra("contentsType") ?: "all"

        binding.tagSeriesBaseAppbar.run {
            // Left blank until a response supplies the tag name for the title.
            bfTitleTextview.text = ""
            bfPrevBtn.setOnClickListener { finish() }
        }


        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { it ->
                        val getTicket = it.getBooleanExtra("getTicket", false)
                        // Missing extras fall back to index 0 and an empty channel string.
                        val superTicketIdx = it.getIntExtra("superTicketIdx", 0)
                        val channel = it.getStringExtra("channel") ?: ""
                        BFIntent.startSuperTicketActivity(
                            context = this,
                            channel = channel,
                            getTicket = getTicket,
                            superTicketIdx = superTicketIdx,
                            resultLauncher = null
                        )
                    }
                }
            }


        binding.tagSeriesListRecyclerview.run {
            // Tablets get a two-column grid; other devices get a single-column list.
            if (BFUtils.isTablet(this@TagSeriesActivity)) {
                setLayoutManager(GridLayoutManager(this@TagSeriesActivity, 2))
                getRecyclerView().addItemDecoration(GridLayoutItemDecoration(true))
                (getRecyclerView().layoutManager as GridLayoutManager).spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        // Items of view type 0 take both spans of the row. Every other type takes
                        // one span, so those items sit two per row.
                        override fun getSpanSize(position: Int): Int {
                            // header item spans both columns
                            return when (getRecyclerView().adapter?.getItemViewType(position)) {
                                0 -> {
                                    2
                                }
                                else -> 1
                            }
                        }
                    }
            } else {
                // On phones the list is a single column.
                setLayoutManager(LinearLayoutManager(this@TagSeriesActivity))
                getRecyclerView().removeItemDecoration(GridLayoutItemDecoration(true))
            }

            setAdapter(
                TagSeriesAdapter(
                    this@TagSeriesActivity,
                    requestManager!!,
                    resultList,
                    contentsType
                )
            )

            // Fifteen placeholder rows stay shown until a result calls unVeil.
            addVeiledItems(15)
            veil()

            getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)

                    // This cast also works in tablet mode, because GridLayoutManager extends
                    // LinearLayoutManager.
                    val findLastVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    // 전부 다 로드했으면 스크롤 정지.
                    if (resultList.size >= total) {
                        return
                    }

                    // Prefetches when the last visible item is within 5 of the end. For example,
                    // with 20 items loaded, reaching position 15 requests offset 20.
                    if (findLastVisibleItemPosition >= resultList.size - 5 && !isLoadLock) {
                        isLoadLock = true
                        // The offset moves forward before the request is sent; both error branches
                        // take it back by limit.
                        offset += limit

                        val options = mapOf<String, Any>(
                            "contentsType" to (contentsType ?: "all"),
                            "offset" to offset,
                            "limit" to limit
                        )

                        tagIdx?.let {
                            tagSeriesViewModel.getTagSeriesList(tagIdx = it, params = options)
                        }
                    }
                }

            })
        }

        // First page request, using offset 0 and limit 20.
        tagIdx?.let { tagIdx ->
            tagSeriesViewModel.getTagSeriesList(
                tagIdx = tagIdx,

                params = mapOf<String, Any>(
                    "contentsType" to (contentsType ?: "all"),
                    "offset" to offset,
                    "limit" to limit
                )
            )
        }

        // Called after the first request is sent. launchWhenStarted only runs the collection while
        // the activity is at least STARTED.
        setObservers()
    }

    private fun setObservers() {
        lifecycleScope.launchWhenStarted {
            // Each emission is a pair. The first value is the options map used for that request,
            // the second is its BFResult. Loading results are ignored.
            tagSeriesViewModel.getTagSeriesList().collect { resultSet ->
                when (resultSet.second) {
                    // data loading
                    is BFResult.Loading -> {
                    }
                    // data load success
                    is BFResult.Success -> {

                        val result = (resultSet.second as BFResult.Success).data
                        val resultOptions = resultSet.first
                        result.result?.let { tagVO ->
                            tagVO.contents?.let { contents ->
                                if (contents.isEmpty() && resultOptions["offset"] == 0) {
                                    onEmptyResult(tagVO)
                                } else onSearchResult(tagVO)
                            } ?: onEmptyResult(tagVO)
                        }
                    }

                    is BFResult.BFApiError -> {
                        val apiError = resultSet.second as BFResult.BFApiError
                        isLoadLock = false
                        // Undoes the advance made by the scroll listener. A failed first page
                        // leaves offset at 0.
                        if (offset > 0) offset -= limit
                        when (apiError.code) {

                            // 일시적인 장애(점검): 얼럿 없음
                            909090, 909093 -> {
                            }

                            else -> {
                                // Index 0 of the lookup result is read as a code and index 1 as a
                                // message. When the message is null, a fixed Korean "unknown
                                // error" text with the code is shown instead.
                                val errorPreference =
                                    BFError.getCustomizeMessagePreference(this@TagSeriesActivity, apiError.code.toString())
                                val rstCode = errorPreference[0]
                                val rstMsg = errorPreference[1]

                                // Placeholders are removed before the alert so the list behind it
                                // is not left veiled.
                                binding.tagSeriesListRecyclerview.unVeil()
                                if (rstMsg != null) {
                                    BFAlertDialogUtils.show(this@TagSeriesActivity,
                                        null,
                                        rstMsg,
                                        getString(R.string.str_common_button_confirm),
                                        null,
                                        object : BFAlertDialogUtils.OnBFDialogListener {
                                            override fun onInit(defaultDialog: DefaultDialog) {
                                                super.onInit(defaultDialog)
                                                // Back is locked so the dialog can only be closed
                                                // with a button. Both buttons close the whole screen
                                                // when nothing has loaded yet, but keep it open when
                                                // earlier pages are on display.
                                                defaultDialog.isBackButtonLock = true
                                            }

                                            override fun onClickOk(
                                                dialog: DialogInterface,
                                                which: Int
                                            ): Boolean {
                                                if (resultList.isEmpty()) {
                                                    finish()
                                                }
                                                return super.onClickOk(dialog, which)
                                            }

                                            override fun onClickCancel(
                                                dialog: DialogInterface,
                                                which: Int
                                            ): Boolean {
                                                if (resultList.isEmpty()) {
                                                    finish()
                                                }
                                                return super.onClickCancel(dialog, which)
                                            }
                                        })
                                } else {
                                    // Same dialog behaviour as above, with the generic message and
                                    // a fixed confirm label.
                                    BFAlertDialogUtils.show(
                                        this@TagSeriesActivity,
                                        null,
                                        "알 수 없는 오류가 발생하였습니다.(${rstCode})",
                                        "확인",
                                        null,
                                        object : BFAlertDialogUtils.OnBFDialogListener {
                                            override fun onInit(defaultDialog: DefaultDialog) {
                                                super.onInit(defaultDialog)
                                                defaultDialog.isBackButtonLock = true
                                            }

                                            override fun onClickOk(
                                                dialog: DialogInterface,
                                                which: Int
                                            ): Boolean {
                                                if (resultList.isEmpty()) {
                                                    finish()
                                                }
                                                return super.onClickOk(dialog, which)
                                            }

                                            override fun onClickCancel(
                                                dialog: DialogInterface,
                                                which: Int
                                            ): Boolean {
                                                if (resultList.isEmpty()) {
                                                    finish()
                                                }
                                                return super.onClickCancel(dialog, which)
                                            }
                                        })
                                }
                            }
                        }
                    }

                    // api error, http error, other error.
                    else -> {
                        // Any other result type gets the same lock and offset rollback, then is
                        // passed to baseViewModel.apiResultError.
                        isLoadLock = false
                        if (offset > 0) offset -= limit
                        baseViewModel.apiResultError(resultSet.second)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Skipped on the first resume because onSearchResult sends the first log. It also stays
        // silent while tagName is null, that is, until a page has loaded.
        if (!isFirstOpen) {
            tagName?.let {
                BFGALog.sendGATagLog(
                    context = this,
                    menuState = contentsType ?: "all",
                    tagIdx = tagIdx,
                    tagName = it
                )
            }

        }
    }

    private fun onSearchResult(data: TagVO) {
        // 최초 진입 시 GA 로그 전송
        if (isFirstOpen) {
            BFGALog.sendGATagLog(
                context = this,
                menuState = contentsType ?: "all",
                tagIdx = tagIdx,
                tagName = data.tag.name
            )

            isFirstOpen = false
        }
        // total is only replaced when the response carries a count; otherwise the previous value
        // stays.
        data.page?.totalCount?.let { total = it }
        showEmptyView(false)


        // Uses the activity's offset, so only the first page sets the title and tag name and
        // clears any earlier items before new ones are appended.
        if (offset == 0) {
            // header ( title )
            binding.tagSeriesBaseAppbar.bfTitleTextview.text =
                getString(R.string.str_tag_series_title_format, data.tag.name)
            this.tagName = data.tag.name
            resultList.clear()
        }

        // parse data ( image path & sub image path )
        data.tag.imagePath?.let { path ->
            ((binding.tagSeriesListRecyclerview.getRecyclerView().adapter as? TagSeriesAdapter)?.setImagePath(
                BFUtils.getCDNUrl(this) + path
            ))
        }
        data.tag.subImagePath?.let { path ->
            ((binding.tagSeriesListRecyclerview.getRecyclerView().adapter as? TagSeriesAdapter)?.setSubImagePath(
                BFUtils.getCDNUrl(this) + path
            ))
        }
        data.tag.linkMoveType?.let { moveType ->
            ((binding.tagSeriesListRecyclerview.getRecyclerView().adapter as? TagSeriesAdapter)?.setLinkMoveType(
                moveType
            ))
        }
        data.tag.referenceIdx?.let { idx ->
            ((binding.tagSeriesListRecyclerview.getRecyclerView().adapter as? TagSeriesAdapter)?.setReferenceIdx(
                idx
            ))
        }
        data.tag.linkUrl?.let { url ->
            ((binding.tagSeriesListRecyclerview.getRecyclerView().adapter as? TagSeriesAdapter)?.setLinkUrl(
                url
            ))
        }

        // New items are appended, then the whole adapter is redrawn. The tag name is pushed again
        // after every page.
        data.contents?.let { resultList.addAll(it) }
        binding.tagSeriesListRecyclerview.run {
            unVeil()
            getRecyclerView().adapter?.notifyDataSetChanged()

            (getRecyclerView().adapter as? TagSeriesAdapter)?.let {
                tagName?.let { tagName -> it.setTagName(tagName) }
            }
        }
        // Clears the load lock so the next page can be requested.
        isLoadLock = false
    }

    /**
     * Only a first-page empty response shows the empty view with the tag name. On later pages this
     * just releases the load lock.
     */
    private fun onEmptyResult(data: TagVO) {
        if (offset == 0) {
            binding.tagSeriesBaseAppbar.bfTitleTextview.text = getString(R.string.str_tag_series_title_format, data.tag.name)
            this.tagName = data.tag.name
            tagName?.let {
                binding.tagSeriesEmptyResultTextview.text = getString(R.string.str_tag_series_result_empty_format, it)
            }
            showEmptyView(true)
        }
        isLoadLock = false
    }

    /**
     * Switches between the not-found layout and the list, so exactly one of the two is visible.
     */
    private fun showEmptyView(isShow: Boolean) {
        if (isShow) {
            binding.tagSeriesNotFoundResultLayoutConstraintlayout.visibility = View.VISIBLE
            binding.tagSeriesListRecyclerview.visibility = View.GONE
        } else {
            binding.tagSeriesNotFoundResultLayoutConstraintlayout.visibility = View.GONE
            binding.tagSeriesListRecyclerview.visibility = View.VISIBLE
        }

    }
}
