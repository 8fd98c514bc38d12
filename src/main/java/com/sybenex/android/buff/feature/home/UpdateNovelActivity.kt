/*
 * Shows a paged list of serialized web novels and opens a novel's series screen when one is
 * tapped. onCreate builds the adapter and layout, requests the first page at offset 0, and adds a
 * scroll listener that asks the view model for the next page near the list's end. setObservers
 * collects the view model's results: a success appends items, records the server's total count and
 * clears the in-flight flag, while a failure undoes the offset step. The activity and its view
 * model share offset, totalSize and isStartEndlessScrolled, and together they allow only one page
 * request at a time.
 */
package com.sybenex.android.buff.feature.home

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.UpdateNovel
import com.sybenex.android.buff.core.ui.adapter.UpdateNovelAdapter
import com.sybenex.android.buff.core.ui.view.GridLayoutItemDecoration
import com.sybenex.android.buff.databinding.ActivityUpdateNovelBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class UpdateNovelActivity: Hilt_UpdateNovelActivity() {
    internal lateinit var binding: ActivityUpdateNovelBinding
    private lateinit var updateNovelAdapter: UpdateNovelAdapter
    internal val updateNovelViewModel: UpdateNovelViewModel by viewModels()
    /**
     * Start index of the most recently requested page, advanced by the view model's limit per
     * page; with limit 20 it goes 0, 20, 40, and a failed request at 40 drops it back to 20 so the
     * next scroll retries 40.
     */
    internal var offset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_novel)
        val appbar = binding.updateNovelBaseAppbar
        appbar.bfTitleTextview.text = "연재 웹소설"

        appbar.bfPrevBtn.setOnSingleClickListener(this) { finish() }

        setObservers()

        // Must be created before setLayoutManager below, which assigns this lateinit adapter to
        // the RecyclerView.
        updateNovelAdapter = UpdateNovelAdapter(Glide.with(this)) { item, index ->
            itemClickEvent(context = this, item = item, index = index)
        }

        updateNovelViewModel.getUpdateNovel(offset)
        val recyclerView = binding.updateNovelRecyclerview
        recyclerView.setLayoutManager()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val adapter = (recyclerView.adapter as UpdateNovelAdapter)
                val itemCount = adapter.itemCount
                // Uses the last visible position, even one only partly on screen; the cast holds
                // on tablets too, because GridLayoutManager extends LinearLayoutManager.
                val lastCompletelyVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                // Paging stops once every item the server counted is loaded (the header row aside).
                // Before the first response totalSize is still 0, so scrolling requests nothing.
                if (itemCount - 1 >= updateNovelViewModel.totalSize) return
                // Request the next page once the last 10 items come into view
                if (lastCompletelyVisibleItemPosition >= (itemCount - 10) && !updateNovelViewModel.isStartEndlessScrolled) {
                    // Set before the request so further scroll events send nothing until the
                    // observer clears the flag on success or failure.
                    updateNovelViewModel.isStartEndlessScrolled = true

                    offset += updateNovelViewModel.limit
                    updateNovelViewModel.getUpdateNovel(offset)
                }
            }
        })
    }

    private fun setObservers() {
        // Collection runs only while the activity is at least started and is suspended while it is
        // stopped.
        lifecycleScope.launchWhenStarted {
            updateNovelViewModel.updateNovelData.collect { result ->
                if (result is BFResult.Loading) {

                } else if (result is BFResult.Success) {
                    val responseData = result.data
                    // A missing count becomes 0, and the scroll check then stops all paging.
                    updateNovelViewModel.totalSize = responseData.page?.totalCount ?: 0
                    // A null result list appends nothing, but the flag below is still cleared so
                    // later scrolls can request again.
                    responseData.result?.run {
                        (binding.updateNovelRecyclerview.adapter as UpdateNovelAdapter).addItems(this)
                    }
                    updateNovelViewModel.isStartEndlessScrolled = false

                } else {
                    // Only a failed paging request undoes its offset step; a failed first load
                    // never set the flag, so offset stays at 0.
                    if (updateNovelViewModel.isStartEndlessScrolled) {
                        offset -= updateNovelViewModel.limit
                        updateNovelViewModel.isStartEndlessScrolled = false
                    }
                    baseViewModel.apiResultError(result)
                }
            }
        }
    }

    /**
     * Passes the title and seriesIdx as extras to the series screen, then sends a click log with
     * the tapped list index.
     */
    private fun itemClickEvent(context: Context, item: UpdateNovel, index: Int) {
        Intent(context, SeriesHomeActivity::class.java).apply {
            putExtra("title", item.title)
            putExtra("seriesIdx", item.seriesIdx)
            startActivity(this)
        }

        BFAILog.getInstance().sendClickLog(
            context = context,
            page = "update",
            action = listOf("업데이트", "웹소설", "작품목록"
            ),
            seriesIdx = item.seriesIdx,
            episodeIdx = null,
            logText = JSONObject(mapOf("groupName" to "업데이트", "index" to index)).toString()
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The tablet check is repeated after a configuration change, and passing true removes the
        // old decorations first so grid spacing is not added twice.
        binding.updateNovelRecyclerview.setLayoutManager(true)
    }

    /**
     * On a tablet this uses a two-column grid where an item of view type 0 spans both columns and
     * every other item takes one column; otherwise it uses a single-column list. The adapter is
     * reassigned on each call.
     */
    private fun RecyclerView.setLayoutManager(isConfiguration: Boolean = false) {
        val recyclerView = this
        if (BFUtils.isTablet(context)) {
            if (isConfiguration) BFLayoutUtils.clearDecorations(recyclerView)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.addItemDecoration(GridLayoutItemDecoration(true))
            (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when(recyclerView.adapter?.getItemViewType(position)) {
                        0 -> 2
                        else -> 1
                    }
                }
            }
        } else {
            if (isConfiguration) BFLayoutUtils.clearDecorations(recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(this@UpdateNovelActivity)
            recyclerView.removeItemDecoration(GridLayoutItemDecoration(true))
        }
        recyclerView.adapter = updateNovelAdapter
        recyclerView.setHasFixedSize(true)
    }

    override fun onResume() {
        super.onResume()
        // Sends an analytics screen log each time the screen resumes, not only the first time.
        BFGALog.sendGAUpdateLog(this, "웹소설_최근up")
    }
}
