/*
 * Shows one day's series list, or the finished-series list, chosen by an int argument, and loads
 * more pages as the user scrolls. newInstance stores the day in the arguments. onCreateView reads
 * it, sets tablet page sizes, starts collecting that day's flow from the shared view model, builds
 * the list and requests the page at offset 0. Each flow emission goes to updateTodayData, which
 * appends items and records the total count. The scroll listener asks for the next offset near the
 * end of the list, with offset, totalSize and isStartEndlessScrolled shared between the listener,
 * getToday and the response handler.
 */
package com.sybenex.android.buff.feature.home

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Today
import com.sybenex.android.buff.core.ui.adapter.TodayViewAllAdapter
import com.sybenex.android.buff.core.ui.view.GridLayoutItemDecoration
import com.sybenex.android.buff.databinding.FragmentDayOfTheWeekBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import org.json.JSONObject

@AndroidEntryPoint
class DayOfTheWeekFragment : Hilt_DayOfTheWeekFragment() {

    private lateinit var binding: FragmentDayOfTheWeekBinding

    /**
     * activityViewModels gives every fragment in the activity the same instance, so the limit
     * assigned in onCreateView is shared by all day pages.
     */
    private val dayOfTheWeekViewModel: DayOfTheWeekViewModel by activityViewModels()

    /**
     * Matched against DayOfTheWeek.value by getDayType; stays 0 when the argument is missing.
     */
    private var dayOfWeek = 0
    private lateinit var todayViewAllAdapter: TodayViewAllAdapter
    private var isStartEndlessScrolled = false //endless 비동기 호출 관리
    /**
     * Stays 0 until the first Success arrives, so the scroll listener fetches nothing before then.
     */
    private var totalSize = 0
    /**
     * How many items before the end of the loaded list the next page is requested.
     */
    private var reLoadThreshold = 10

    /**
     * Start index of the most recently requested page; it moves by the view model's limit per
     * page.
     */
    private var offset = 0

    private fun setObservers() {
        // Only the flow for this fragment's day is collected, and collection waits until the view
        // lifecycle reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            when(getDayType(dayOfWeek)){
                DayOfTheWeek.Monday -> {
                    dayOfTheWeekViewModel.updateMondayData.collect { updateTodayDataResponse ->
                        updateTodayData(updateTodayDataResponse)
                    }
                }
                DayOfTheWeek.Tuesday -> {
                    dayOfTheWeekViewModel.updateTuesdayData.collect { updateTodayDataResponse ->
                        updateTodayData(updateTodayDataResponse)
                    }
                }
                DayOfTheWeek.Wednesday -> {
                    dayOfTheWeekViewModel.updateWednesdayData.collect {
                        updateTodayData(it)
                    }
                }
                DayOfTheWeek.Thursday -> {
                    dayOfTheWeekViewModel.updateThursdayData.collect {
                        updateTodayData(it)
                    }
                }
                DayOfTheWeek.Friday -> {
                    dayOfTheWeekViewModel.updateFridayData.collect {
                        updateTodayData(it)
                    }
                }
                DayOfTheWeek.Saturday -> {
                    dayOfTheWeekViewModel.updateSaturdayData.collect {
                        updateTodayData(it)
                    }
                }
                DayOfTheWeek.Sunday -> {
                    dayOfTheWeekViewModel.updateSundayData.collect {
                        updateTodayData(it)
                    }
                }
                DayOfTheWeek.FinishToon -> {
                    dayOfTheWeekViewModel.updateFinishToonData.collect {
                        updateTodayData(it)
                    }
                }
            }
        }
    }

    /**
     * Loading is ignored. On Success, items are appended to the adapter rather than replacing it.
     */
    fun updateTodayData(updateTodayDataResponse: BFResult<BFResponse<Today>>) {
        when (updateTodayDataResponse) {
            is BFResult.Loading -> {
                //Nothing TODO
            }

            is BFResult.Success -> {
                // A missing page gives 0, which makes the listener's count check stop further
                // paging.
                totalSize = updateTodayDataResponse.data.page?.totalCount ?: 0
                val result = updateTodayDataResponse.data.result
                if (result != null) {
                    (binding.dayOfTheWeekToonListRecyclerview.adapter as TodayViewAllAdapter).addItems(result.list)
                }
                // A Success or an error clears the in-flight flag set by getToday.
                isStartEndlessScrolled = false
            }

            else -> {
                // Rolls back the failed page so the same offset is requested again on the next
                // scroll, for example 40 back to 0 with a limit of 40.
                if (offset > 0) offset -= dayOfTheWeekViewModel.limit
                isStartEndlessScrolled = false
                baseViewModel.apiResultError(updateTodayDataResponse)
            }
        }
    }

    fun getToday(day: Int, offset: Int) {
        // Blocks further scroll-triggered requests until a response arrives.
        isStartEndlessScrolled = true
        dayOfTheWeekViewModel.getToday(getDayType(day), offset)
    }

    private fun getDayType(day: Int):DayOfTheWeek {
        // Takes the first constant whose value equals day; if none matches, indexing the empty
        // list throws.
        return DayOfTheWeek.values().filter { it.value == day }[0]
    }

    companion object {
        const val DayOfTheWeekKey = "DayOfTheWeekKey"

        @JvmStatic
        fun newInstance(dayOfWeek: Int): DayOfTheWeekFragment {
            // The day travels in the arguments Bundle, which onCreateView reads.
            return DayOfTheWeekFragment().apply {
                arguments = Bundle().apply {
                    putInt(DayOfTheWeekKey, dayOfWeek)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_day_of_the_week, container, false
        )

        // Read before setObservers and setAdapter, which both depend on it.
        dayOfWeek = arguments?.getInt(DayOfTheWeekKey) ?: 0
        // Tablets use a page size of 40 and a threshold of 10.
        if(BFUtils.isTablet(requireContext())){
            dayOfTheWeekViewModel.limit = 4 * 10
            reLoadThreshold = 5 * 2
        }
        // The collector is launched before the first request so the flow's result for that request
        // is handled.
        setObservers()

        setAdapter(dayOfWeek)
        offset = 0
        getToday(dayOfWeek, offset)
        return binding.root
    }

    private fun setAdapter(dayOfWeek: Int) {
        val context = requireContext()
        val glide = Glide.with(context)
        // A click opens the series screen with the title and series id, then sends a click log
        // that carries the item's position as JSON.
        todayViewAllAdapter = TodayViewAllAdapter(glide , { todayItem,idx ->
            startActivity(Intent(context, SeriesHomeActivity::class.java).apply {
                putExtra("title", todayItem.title)
                putExtra("seriesIdx", todayItem.seriesIdx as Serializable?)
            })

            BFAILog.getInstance().sendClickLog(context,
                "update",
                listOf("업데이트", "웹툰", "작품목록"),
                todayItem.seriesIdx,
                null,
                JSONObject(mapOf("groupName" to "업데이트", "index" to idx)).toString()
            )
        })
        val rv = binding.dayOfTheWeekToonListRecyclerview
        //set spanCount
        if(BFUtils.isTablet(context)){
            // Tablets get a two-column grid with spacing decoration. Phones get a single-column
            // list.
            rv.layoutManager = GridLayoutManager(context, 2)
            rv.addItemDecoration(GridLayoutItemDecoration(false))
        }else{
            rv.layoutManager = LinearLayoutManager(context)
            rv.removeItemDecoration(GridLayoutItemDecoration(false))
        }
        rv.adapter = todayViewAllAdapter
        rv.setHasFixedSize(true)
        // Pages in more items as the user scrolls. The cast below also covers the grid, since
        // GridLayoutManager extends LinearLayoutManager.
        rv.addOnScrollListener(object :RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val todayViewAllAdapter = rv.adapter as TodayViewAllAdapter
                val itemTotalCount: Int = todayViewAllAdapter.itemCount
                val recyclerViewLastVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                // 총 수량이 넘으면 종료
                if (itemTotalCount >= totalSize) {
                    return
                }
                // Example: with 40 items loaded and a threshold of 10, the next page is requested
                // once position 30 or later is visible.
                val needIndex = itemTotalCount - reLoadThreshold
                // offset 증가하여 조회
                if (recyclerViewLastVisibleItemPosition >= needIndex && !isStartEndlessScrolled) {
                    // The offset advances before the request, so a failure must undo it, which
                    // updateTodayData does.
                    offset += dayOfTheWeekViewModel.limit
                    getToday(dayOfWeek, offset)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets paging so a new instance of the page starts from the first page.
        offset = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rv = binding.dayOfTheWeekToonListRecyclerview
        // Rebuilds the layout for the new configuration, switching between grid and list.
        rv.updateLayoutManager(true)
    }

    /**
     * Builds a new layout manager and reattaches the same adapter, so loaded items are kept.
     */
    private fun RecyclerView.updateLayoutManager(isConfiguration: Boolean = false){
        if(BFUtils.isTablet(context)) {
            if(isConfiguration){
                // On a configuration change the old decorations are cleared first, so grid spacing
                // is not added twice.
                BFLayoutUtils.clearDecorations(this)
            }
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(GridLayoutItemDecoration(false))
        }else{
            if(isConfiguration){
                BFLayoutUtils.clearDecorations(this)
            }
            layoutManager = LinearLayoutManager(context)
            removeItemDecoration(GridLayoutItemDecoration(false))
        }

        adapter = todayViewAllAdapter
        setHasFixedSize(true)
    }
}
