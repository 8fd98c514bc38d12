package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFInAppReview
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EpisodeData
import com.sybenex.android.buff.core.model.EpisodesVO
import com.sybenex.android.buff.core.ui.adapter.SeriesHomeAdapter
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivitySeriesHomeBinding
import com.sybenex.android.buff.eventbus.EpisodeItem
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesInfo
import com.sybenex.android.buff.eventbus.SeriesPin
import com.sybenex.android.buff.feature.common.BuyViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SeriesHomeActivity : BaseActivity(),
    SeriesHomeAdapter.OnSeriesHomeListener, OnLoginAndLogoutObserver {

    internal val seriesViewModel: SeriesHomeViewModel by viewModels()
    internal val buyViewModel: BuyViewModel by viewModels()

    private val bfInAppReview by lazy { BFInAppReview((this)) }

    enum class SeriesHomeRowType {
        TOP_HEADER_ITEM,
        ZEROTIME_ITEM,
        BUY_INFO_ITEM,
        FILTER_ITEM,
        EPISODE_ITEM,
        EPISODE_ITEM_WITH_HEADER,
    }

    var isMoreLoad = true
    val seriesHomeList = ArrayList<SeriesHomeRowType>()
    var episodeList = mutableListOf<EpisodesVO.Episode>()

    private var savePosition = 0
    private var saveTop = 0
    var readEpisodeListCount = 0

    lateinit var binding: ActivitySeriesHomeBinding

    private var isForegroundState = false

    internal var isClickContinueButton = false
    internal var isUpdateSeriesInfo = false

    private var isMoveOnlyOne = false
    private var isRetryPopup = false
    private var isShowSeriesHome = false
    private var isInitQuick = true

    private var curationTitle: String? = null
    private var episodeItem: EpisodeData? = null
    private var seriesDialog: DefaultDialog? = null
    private var ticketCode: Int? = null

    private var retryCount = 0
    private lateinit var requestManager: RequestManager

    private var openState = OpenState.FIRST

    private enum class OpenState {
        FIRST, CONTINUE, NEXT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_series_home
        )
        if (BFUtils.isTablet(this)) {
            binding.seriesHomeAppbarDividerView.visibility = View.VISIBLE
        }
        // Clears the shared read-episode list so read marks from an earlier series home screen do
        // not carry into this one.
        BFUtils.readEpisodeIdxList.clear()
        initLauncher()
        initActivityResult()
        initVariable()
        initSubscribe()
        // Observers are attached before the first load is requested below.
        setObservers()
        loadSeriesHomeData()
        setAdapter()
        setRecyclerviewScrollListener()
        setOnSingleClickListener()
        BFAILog.getInstance().sendSeriesLog(this, seriesViewModel.seriesIdx, listOf("작품" ,"페이지 접근"), null)
    }

    private fun loadSeriesHomeData() {
        seriesViewModel.loadSeriesHomeData(true)

        // The deep-link flag arrives as a string. Only the exact value "true" opens an episode; a
        // missing extra counts as "false".
        val deepLink = intent.getStringExtra("openEpisode") ?: "false"
        if (deepLink == "true") {
            // -1 means the index is missing. Any index of 0 or more shows the loading view and
            // requests that episode's info.
            val episodeIdx = intent.getIntExtra("episodeIdx", -1)
            if (episodeIdx > -1) {
                binding.seriesHomeLoadingView.visibility = View.VISIBLE
                seriesViewModel.loadSeriesHomeEpisodeInfoData(episodeIdx)
            }
        }
    }

    private fun setRecyclerviewScrollListener() {

        // Shared by whichever scroll listener is added below; it holds only the latest computed
        // value.
        var opacity = 0F

        if (BFUtils.isTablet(this)) {
            // Set appbar height
            binding.seriesHomeBaseAppbar.apply {
                layoutParams = layoutParams.apply {
                    // 50dp converted to pixels, e.g. 100px on a density-2 screen.
                    height = BFLayoutUtils.dpToPx(this@SeriesHomeActivity, 50F).toInt()
                }
                setBackgroundColor(ContextCompat.getColor(this@SeriesHomeActivity, R.color.gray_700))
            }

            // hide header gradient
            binding.seriesHomeHeaderGradientView.visibility = View.GONE

            binding.seriesHomeContentsListRecyclerview.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val appbarHeight = binding.seriesHomeBaseAppbar.height
                        // The app bar height is 0 until it is laid out; skipping then avoids
                        // dividing by zero.
                        if (appbarHeight > 0) {
                            // Fade the divider in as the list scrolls under the app bar
                            opacity = (recyclerView.computeVerticalScrollOffset().toFloat() / appbarHeight)
                                .coerceIn(0F, 1F)
                            binding.seriesHomeAppbarDividerView.alpha = opacity
                        }
                    }
                }
            )
        } else {

            // Tracks the last applied state so visibility is only set when it flips. It starts as
            // "INVISIBLE", so early scrolls change nothing.
            var isInitDrawable = "INVISIBLE"

            binding.seriesHomeContentsListRecyclerview.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val appbarHeight = binding.seriesHomeBaseAppbar.height
                        if (appbarHeight > 0) {
                            // With a 50px app bar, an offset of 25px gives 0.5 and the divider
                            // stays hidden. From 50px on, the value clamps to 1 and the divider
                            // shows.
                            opacity = (recyclerView.computeVerticalScrollOffset().toFloat() / appbarHeight)
                                .coerceIn(0F, 1F)
                            // Only touch the divider when its state actually changes
                            val drawableState = if (opacity >= 1F) "VISIBLE" else "INVISIBLE"
                            if (isInitDrawable != drawableState) {
                                isInitDrawable = drawableState
                                binding.seriesHomeAppbarDividerView.visibility =
                                    if (drawableState == "VISIBLE") View.VISIBLE else View.INVISIBLE
                            }
                        }
                    }
                }
            )
        }
    }

    private var GADimension: String? = null
    private var getViewerActivityResult: ActivityResultLauncher<Intent>? = null

    private var getSelectBuyActivityResult: ActivityResultLauncher<Intent>? = null

    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private fun initLauncher() {
        // registerForActivityResult must run before the activity is started, which is why this is
        // called from onCreate. This local is copied into the property at the end.
        val resultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    val resultData: Intent? = result.data
                    if (resultData != null) {
                        val getTicket = resultData.getBooleanExtra("getTicket", false)
                        // A missing ticket index falls back to 0 and a missing channel to an empty
                        // string.
                        val ticketIndex = resultData.getIntExtra("superTicketIdx", 0)
                        val channel = resultData.getStringExtra("channel") ?: ""
                        BFIntent.startSuperTicketActivity(
                            this,
                            channel,
                            getTicket,
                            ticketIndex,
                            null
                        )
                    }
                }
            }
        this.resultLauncher = resultLauncher
    }

    /**
     * collect suspends for as long as the scope lives, so each subscription needs its own launch.
     * All three are cancelled with the activity's lifecycle.
     */
    private fun busObservers() {
        lifecycleScope.launch {
            EventBus.subscribe<SeriesInfo>().collect {
                // This only sets a flag; no reload happens here.
                isUpdateSeriesInfo = true
            }
        }
        lifecycleScope.launch {
            EventBus.subscribe<EpisodeItem>().collect {
                // Any episode event triggers a full reload of the series home data.
                seriesViewModel.loadSeriesHomeData(true)
            }
        }
        lifecycleScope.launch {
            EventBus.subscribe<SeriesPin>().collect {
                seriesViewModel.loadSeriesHomeData(true)
            }
        }
    }

}
