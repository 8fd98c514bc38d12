/*
 * Shows a paged "view all" list of series of one category, given by typeCode and seriesType from
 * the launching intent, in a one-column list on phones or a two-column grid on tablets. onCreate
 * reads the intent into SeriesViewAllViewModel, which holds the paging state (OFFSET, LIMIT,
 * TOTAL, isMoreLock) and the list, then asks it for the first page. setObservers collects
 * seriesViewAllList and routes a result with OFFSET 0 to showAllViews and later pages to addViews.
 * Scrolling near the end advances OFFSET by LIMIT and loads again, and a login or logout resets
 * paging to reload from the start.
 */
package com.sybenex.android.buff.feature.home

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.ViewAllSeriesVO
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter
import com.sybenex.android.buff.core.ui.adapter.SeriesViewAllAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.view.GridLayoutItemDecoration
import com.sybenex.android.buff.databinding.ActivityMoreSeriesListBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class SeriesViewAllActivity : Hilt_SeriesViewAllActivity(),
    OnLoginAndLogoutObserver {
    private lateinit var binding: ActivityMoreSeriesListBinding
    /**
     * Glide request manager bound to this activity; it is assigned in onCreate before
     * initRecyclerView hands it to the adapter.
     */
    lateinit var requestManager: RequestManager
    private val seriesViewAllViewModel by viewModels<SeriesViewAllViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_series_list)
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        BFLoginAndLogoutObservable.registerObserver(this)
        requestManager = Glide.with(this)
        // Runs before getIntentData so the intent values written next are not replaced by the
        // initial values.
        seriesViewAllViewModel.setInitVariables()
        // Must come before getLoadData, initAppBar and initRecyclerView, which all read typeCode
        // and seriesType from the view model.
        getIntentData()
        getLoadData()
        initAppBar()
        initRecyclerView()
        setObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on first display, so returning from a series page logs
        // again.
        sendGALog()
    }

    private fun getIntentData() {
        seriesViewAllViewModel.apply {
            // Missing extras fall back to typeCode 0, mainIdx 0 and seriesType "webtoon".
            typeCode = intent.getIntExtra("typeCode", 0)
            mainIdx = intent.getIntExtra("mainIdx", 0)
            seriesType =
                intent.getStringExtra("seriesType") ?: "webtoon"
        }
    }

    private fun getLoadData() {
        // Requests one page from the view model's current OFFSET and LIMIT; callers change OFFSET
        // first to pick the page.
        seriesViewAllViewModel.loadData(
            seriesViewAllViewModel.seriesType, seriesViewAllViewModel.typeCode,
            seriesViewAllViewModel.OFFSET, seriesViewAllViewModel.LIMIT
        )
    }

    private fun initAppBar() {
        // Any seriesType other than exactly "webtoon" gets the novel label.
        val str = when (seriesViewAllViewModel.seriesType) {
            "webtoon" -> {
                getString(R.string.str_series_view_all_type_webtoon)
            }
            else -> {
                getString(R.string.str_series_view_all_type_novel)
            }
        }

        binding.seriesViewAllBaseAppbar.apply {
            // NEW_ITEM and HEIGHT_THUMB_TEXT_ITEM share one title; a typeCode matching no branch
            // leaves the title text as the layout set it.
            when {
                seriesViewAllViewModel.typeCode == HomeListAdapter.ORIGINAL_ITEM -> {
                    bfTitleTextview.text = getString(R.string.str_series_view_all_title_original)
                }
                seriesViewAllViewModel.typeCode == HomeListAdapter.NEW_ITEM ||
                        seriesViewAllViewModel.typeCode == HomeListAdapter.HEIGHT_THUMB_TEXT_ITEM -> {
                    bfTitleTextview.text = getString(R.string.str_series_view_all_title_new, str)
                }
                seriesViewAllViewModel.typeCode == HomeListAdapter.ZEROTIME_ITEM -> {
                    bfTitleTextview.text = getString(R.string.str_series_view_all_title_wait_free, str)
                }
                seriesViewAllViewModel.typeCode == HomeListAdapter.DISCOUNT_ITEM -> {
                    bfTitleTextview.text = getString(R.string.str_series_view_all_title_discount, str)
                }
            }
            bfPrevBtn.setOnSingleClickListener(this@SeriesViewAllActivity) {
                loadingDialog?.dismiss()
                finish()
            }
        }
    }

    private fun initRecyclerView() {
        binding.seriesViewAllSeriesRecyclerview.apply {
            if (BFUtils.isTablet(this@SeriesViewAllActivity)) {
                layoutManager = GridLayoutManager(this@SeriesViewAllActivity, 2)
                addItemDecoration(GridLayoutItemDecoration(true))

                (layoutManager as GridLayoutManager).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Asks the adapter for the row's view type, so the span follows
                            // whatever the adapter reports for each position.
                            val viewType = adapter?.getItemViewType(position)
                            // View type 0 spans the full row
                            return when (viewType) {
                                0 -> 2
                                else -> 1
                            }
                        }
                    }
                }
            } else {
                layoutManager = LinearLayoutManager(this@SeriesViewAllActivity)
                removeItemDecoration(GridLayoutItemDecoration(true))
            }
            // The adapter is given the view model's seriesList itself, so later
            // notifyDataSetChanged calls show what the view model put in that list.
            adapter = SeriesViewAllAdapter(
                seriesViewAllViewModel.seriesList,
                requestManager,
                seriesViewAllViewModel.typeCode,
                seriesViewAllViewModel.seriesType
            ) { data ->
                val intent = Intent(this@SeriesViewAllActivity, SeriesHomeActivity::class.java)

                intent.putExtra("title", data.title)
                intent.putExtra("seriesIdx", data.seriesIdx)

                startActivity(intent)

                // The label chosen here and the ones below are fixed strings sent in the click
                // log.
                val type =
                    if (seriesViewAllViewModel.seriesType == "webtoon") "웹툰" else "웹소설"
                var title = ""

                val buttonId: String
                val categoryName: String
                // HEIGHT_THUMB_TEXT_ITEM falls to the last branch here, so its click is logged
                // with an empty buttonId and no group name, even though its app bar title matches
                // NEW_ITEM.
                if (seriesViewAllViewModel.typeCode == HomeListAdapter.ORIGINAL_ITEM) {
                    title = "오리지날"
                    buttonId = "original"
                    categoryName = "작품목록"
                } else if (seriesViewAllViewModel.typeCode == HomeListAdapter.NEW_ITEM) {
                    title = "신작"
                    buttonId = "new"
                    categoryName = "작품목록"
                } else if (seriesViewAllViewModel.typeCode == HomeListAdapter.ZEROTIME_ITEM) {
                    title = "모아무"
                    buttonId = "waitFree"
                    categoryName = "작품목록"
                } else if (seriesViewAllViewModel.typeCode == HomeListAdapter.DISCOUNT_ITEM) {
                    title = "할인중"
                    buttonId = "discount"
                    categoryName = "작품목록"
                } else {
                    buttonId = ""
                    categoryName = "작품목록"
                }

                BFAILog.getInstance().sendClickLog(
                    this@SeriesViewAllActivity,
                    buttonId,
                    listOf(categoryName, type, "작품"),
                    data.seriesIdx,
                    null,
                    if (title != "") {
                        // The group name is sent as a one-key JSON string only when a title was
                        // set; otherwise null is passed.
                        JSONObject(mapOf("groupName" to title)).toString()
                    } else null
                )
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val seriesListSize = seriesViewAllViewModel.seriesList.size
                    val lastVisibleItemPosition: Int =
                        (recyclerView.layoutManager as LinearLayoutManager)
                            .findLastVisibleItemPosition()

                    // Stops loading once the list holds TOTAL items; after a login or logout sets
                    // TOTAL to 0, this check also holds until a response sets TOTAL again.
                    if (seriesListSize >= seriesViewAllViewModel.TOTAL)
                        return

                    // 스크롤이 끝에 도달했는지 확인
                    if (lastVisibleItemPosition >= seriesListSize - 5) {
                        // isMoreLock keeps repeated scroll events from starting a second request
                        // before the first one finishes.
                        if (!seriesViewAllViewModel.isMoreLock) {
                            // Offline, nothing changes, so a later scroll tries again.
                            if (!BFNetworkTypeCheckManager.isNetworkConnected(this@SeriesViewAllActivity)) {
                                return
                            }

                            // The lock is set and OFFSET advanced before the request; for example
                            // with LIMIT 20, OFFSET goes from 20 to 40.
                            seriesViewAllViewModel.setIsMoreLock(true)
                            seriesViewAllViewModel.OFFSET += seriesViewAllViewModel.LIMIT

                            getLoadData()
                        }
                    }
                }
            })
        }
    }

    private fun setObservers() {
        // Collection runs only while the activity is at least started.
        lifecycleScope.launchWhenStarted {
            seriesViewAllViewModel.seriesViewAllList.collect { result ->
                when (result) {
                    is BFResult.Loading -> {
                    }
                    is BFResult.Success -> {
                        val response = result.data
                        // OFFSET decides whether the page replaces the list or is added; a
                        // negative OFFSET matches neither branch and is ignored.
                        if (seriesViewAllViewModel.OFFSET == 0) {
                            showAllViews(response)
                        } else if (seriesViewAllViewModel.OFFSET > 0) {
                            addViews(response)
                        }
                    }
                    else -> {
                        loadingDialog?.dismiss()
                        // Undoes the advance made by a failed scroll load, so with LIMIT 20 an
                        // OFFSET of 40 returns to 20 and the next scroll asks for the same page
                        // again.
                        if (seriesViewAllViewModel.isMoreLock && seriesViewAllViewModel.OFFSET > 0) {
                            seriesViewAllViewModel.OFFSET -= seriesViewAllViewModel.LIMIT
                        }
                        // Always released on failure so scrolling can trigger another load.
                        seriesViewAllViewModel.setIsMoreLock(false)
                        baseViewModel.apiResultError(result)
                    }
                }
            }
        }
    }

    private fun sendGALog() {
        // Only the wait-free and new categories send this log; other types send nothing.
        when (seriesViewAllViewModel.typeCode) {
            HomeListAdapter.ZEROTIME_ITEM -> {
                BFGALog.sendGAMoaLog(this, seriesViewAllViewModel.seriesType)
            }
            HomeListAdapter.NEW_ITEM -> {
                BFGALog.sendGANewLog(this, seriesViewAllViewModel.seriesType)
            }
        }
    }

    fun showAllViews(viewAllSeriesVO: BFResponse<ViewAllSeriesVO>) {
        loadingDialog?.dismiss()

        // TOTAL is updated only from the first page's totalCount and stays unchanged when it is
        // null.
        viewAllSeriesVO.page?.apply {
            totalCount?.let {
                seriesViewAllViewModel.TOTAL = it
            }
        }

        // Called from the observer only when OFFSET is 0, so this check always passes there; the
        // list is reset before the new contents are set.
        if (seriesViewAllViewModel.OFFSET == 0) {
            seriesViewAllViewModel.setSeriesList(null)
        }

        // A response with no result leaves the list as reset above, so the screen shows empty.
        viewAllSeriesVO.result?.let {
            seriesViewAllViewModel.setSeriesList(viewAllSeriesVO.result?.contents)
        }

        binding.seriesViewAllSeriesRecyclerview.adapter?.notifyDataSetChanged()

        // Released only after the adapter is told, so the next scroll sees the new list size.
        seriesViewAllViewModel.setIsMoreLock(false)
    }

    fun addViews(viewAllSeriesVO: BFResponse<ViewAllSeriesVO>) {
        loadingDialog?.dismiss()

        // Unlike showAllViews, no reset is done first and TOTAL is not touched.
        viewAllSeriesVO.result?.let {
            seriesViewAllViewModel.setSeriesList(viewAllSeriesVO.result?.contents)
        }

        binding.seriesViewAllSeriesRecyclerview.adapter?.notifyDataSetChanged()

        seriesViewAllViewModel.setIsMoreLock(false)
    }

    override fun onLoggedOut() {
        loadingDialog?.dismiss()
        // OFFSET 0 sends the response to showAllViews; TOTAL 0 blocks scroll loading until that
        // response sets it again.
        seriesViewAllViewModel.OFFSET = 0
        seriesViewAllViewModel.TOTAL = 0
        // Dismissed first so an already visible dialog is not shown twice.
        loadingDialog?.show()

        getLoadData()
    }

    override fun onLogined() {
        loadingDialog?.dismiss()
        // Same reset and reload as onLoggedOut, so the list is rebuilt for the new session.
        seriesViewAllViewModel.OFFSET = 0
        seriesViewAllViewModel.TOTAL = 0
        loadingDialog?.show()

        getLoadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        // Matches the registration in onCreate, so the observable no longer calls back into this
        // activity after it is destroyed.
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }
}
