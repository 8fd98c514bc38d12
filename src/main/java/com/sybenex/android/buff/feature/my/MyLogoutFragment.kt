/*
 * Shows the My tab to a signed-out user: a login prompt, a banner and a row of recently read
 * series. onCreate attaches collectors for one-shot navigation events from myViewModel, and these
 * act only while the fragment is resumed. onCreateView inflates the binding, creates the Glide
 * request manager, installs listeners and collectors, and then asks the activity-scoped
 * myLogoutViewModel for reads and the banner. Reads arrive in two stages: a non-empty local list
 * triggers a series info request, and its reply, paired with that list, becomes MySeries.Read
 * items. Event bus messages either mark the reads as stale so onResume reloads them, or scroll the
 * page to the top.
 */
package com.sybenex.android.buff.feature.my

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLayoutUtils.toDp
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.EnumType
import com.sybenex.android.buff.core.model.MySeries
import com.sybenex.android.buff.core.ui.adapter.MyTabReadsAdapter
import com.sybenex.android.buff.databinding.FragmentMyLogoutBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.ReadSeries
import com.sybenex.android.buff.eventbus.ScrollTop
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyLogoutFragment : Hilt_MyLogoutFragment() {

    /**
     * Set in onCreateView; every binding access in this class assumes that has already run for the
     * current view.
     */
    lateinit var binding: FragmentMyLogoutBinding

    /**
     * Created in onCreateView; setLocalMyReads dereferences it with !!, so reads must not be shown
     * before the view exists.
     */
    private var requestManager: RequestManager? = null

    /**
     * Obtained from the host activity's store, so its flows and cached values outlive view
     * recreation, and other fragments of the same activity can get the same instance.
     */
    internal val myLogoutViewModel: MyLogoutViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Navigation collectors are attached once per fragment instance rather than per view, so
        // recreating the view does not add duplicate collectors.
        setUiState()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment host.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_logout, container, false)
        // One request manager serves both the banner image and the reads adapter.
        requestManager = Glide.with(requireContext())

        setClickEvent()
        setScrollChangeEvent()
        setMyLogoutText()
        // The collectors are launched before the two requests below are issued.
        setObservers()
        busObservers()

        // These requests run on every view creation, so returning from the back stack reloads both
        // reads and banner.
        myLogoutViewModel.getMyReads()
        myLogoutViewModel.getBanner("my")


        return binding.root
    }

    private fun setObservers() {

        // Loading is ignored; any result other than Loading or Success goes to the shared error
        // handler.
        viewLifecycleOwner.lifecycleScope.launch {
            myLogoutViewModel.banner.collect {
                when (it) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        // A success with a null result becomes a Banner with an empty list, which
                        // loadGuestBanner treats by hiding the image view.
                        val result = it.data.result ?: Banner(null, emptyList())
                        loadGuestBanner(result)
                    }
                    else -> {
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }

        // 최근 본 작품 리스트
        viewLifecycleOwner.lifecycleScope.launch {
            // Stage one: an empty list updates the UI directly, while a non-empty list only starts
            // a request whose reply reaches the collector below.
            myLogoutViewModel.myReads.collect { list ->
                // 최근 본 작품 리스트가 0개일 경우 바로 UI처리
                if (list.isEmpty()) {
                    // UI 처리, 리스트 없음
                    setLocalMyReads(emptyList())
                } else {
                    // 최근 본 작품 리스트가 0개가 아닐 경우, 작품 정보 요청함
                    myLogoutViewModel.getSimpleSeriesInfoList(list)
                }
            }
        }

        // 최근 본 작품이 있을 경우 정보를 받음
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission pairs the local list with the server result; the local list supplies
            // the displayed fields and the server result only the today-update flag.
            myLogoutViewModel.simpleSeriesInfoList.collect { (list, result) ->
                when (result) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        // May be null, in which case every item gets isTodayUpdate false.
                        val endList = result.data.result
                        // Items keep the order of the local list, e.g. local [7, 3] with server
                        // results for [3] gives two items, 7 then 3, and only 3 can be marked as
                        // updated today.
                        setLocalMyReads(list.map {
                            MySeries.Read(
                                seriesIdx = it.seriesIdx,
                                title = it.title ?: "",
                                coverImgPath = it.coverImgPath ?: "",
                                serialStatus = null,
                                seriesType = EnumType(it.seriesType, ""),
                                saleType = null,
                                recentReadDt = System.currentTimeMillis().toString(),
                                recentPublishDt = null,
                                badgeCode = if (it.isOriginal == true) {
                                    listOf(
                                        EnumType(
                                            100005,
                                            "오리지널"
                                        )
                                    )
                                } else null,
                                isWaitFree = it.isWaitFree ?: false,
                                isTodayUpdate = endList?.firstOrNull { product -> product.seriesIdx == it.seriesIdx }?.isTodayUpdate ?: false
                            )
                        })

                    }
                    else -> {
                        baseViewModel.apiResultError(result)
                    }
                }
            }
        }


    }

    private fun busObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only sets a flag, and the reload happens in onResume, so several ReadSeries events
            // while away lead to one request.
            EventBus.events.filterIsInstance<ReadSeries>().collect {
                myViewModel.isMyReadUpdate = true
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.events.filterIsInstance<ScrollTop>().collect {
                // Only a message for tab index 2 that is also the current tab scrolls the page to
                // the top; all other messages are ignored.
                if (it.tabIndex == 2 && it.isCurrentTab) {
                    binding.myLogoutTabNestedScrollView.fullScroll(View.FOCUS_UP)
                }
            }
        }

    }

    internal fun setLocalMyReads(list: List<MySeries.Read>) {
        // A non-empty list shows the section with its title and rebuilds the row; an empty list
        // hides the whole section.
        if (list.isNotEmpty()) {
            binding.myLogoutReadsViewAllTitleTextview.text = "감상 중인 작품"
            binding.myLogoutReadsListConstraintlayout.visibility = View.VISIBLE

            val layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            // A new layout manager and adapter are set on every call, so the row starts again from
            // its first item after each update.
            binding.myLogoutReadsViewAllListRecyclerview.apply {
                this.layoutManager = layoutManager
                this.adapter = MyTabReadsAdapter(this.context, requestManager!!, list)
            }
        } else {
            binding.myLogoutReadsListConstraintlayout.visibility = View.GONE
        }
    }


    private fun setClickEvent() {
        // Clicks only emit view model events; the navigation itself runs in the setUiState
        // collectors, which act only while resumed.
        binding.myLogoutLoginAndRegisterButton.setOnSingleClickListener(
            requireContext()
        ) {
            myViewModel.startLoginActivity()
        }

        binding.myLogoutReadsViewAllButtonTextview.setOnSingleClickListener(requireContext()) {
            myViewModel.startMyReadActivity()
        }

        binding.myLogoutSettingButtonConstraintlayout.setOnClickListener {
            myViewModel.startMoreSettingActivity()
        }

    }

    private fun setScrollChangeEvent() {
        binding.myLogoutTabNestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                Log.d("MyLogoutFragment", "setScrollChangeEvent: scrollY = $scrollY")
                // scrollY is in pixels: at 30 or more the toolbar turns gray_700 and shows its
                // title and bottom line, and below 30 it returns to gray_900 with both hidden. For
                // example, scrollY 29 keeps the plain toolbar and 30 switches it.
                if (scrollY >= 30) {
                    // If the fragment has no context, the toolbar is left unchanged for this
                    // callback.
                    context?.let {
                        binding.myLogoutTabToolbar.setBackgroundColor(
                            ContextCompat.getColor(
                                it,
                                R.color.gray_700
                            )
                        )
                        binding.myLogoutToolbarTextview.visibility = View.VISIBLE
                        binding.myLogoutToolbarBottomlineView.visibility = View.VISIBLE
                    }
                } else {
                    context?.let {
                        binding.myLogoutTabToolbar.setBackgroundColor(
                            ContextCompat.getColor(
                                it,
                                R.color.gray_900
                            )
                        )
                        binding.myLogoutToolbarTextview.visibility = View.GONE
                        binding.myLogoutToolbarBottomlineView.visibility = View.GONE
                    }
                }

            })
    }

    private fun setMyLogoutText() {

        var leadTitle = getString(R.string.str_my_logout_login_lead_title)

        // On tablets the text margin, container padding and button margin are set in dp, and the
        // title's line breaks become spaces, e.g. "A\nB" becomes "A B".
        if (BFUtils.isTablet(requireContext())) {
            (binding.myLogoutTextview.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                34.toDp(requireContext())

            binding.myLogoutConstraintlayout.setPadding(
                20.toDp(requireContext()),
                0,
                20.toDp(requireContext()),
                33.toDp(requireContext())
            )

            (binding.myLogoutLoginAndRegisterButton.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                10.toDp(requireContext())

            leadTitle = leadTitle.replace("\n", " ")

        }

        // myViewModel builds the styled text from the title, which may already have been flattened
        // to one line.
        binding.myLogoutTextview.text =
            myViewModel.buildMyLogoutSpannableString(requireContext(), leadTitle)

    }

    internal fun loadGuestBanner(banner: Banner) {
        // Only the first banner entry is used; an empty list hides the image view and leaves its
        // click listener untouched.
        if (banner.banner.isEmpty()) {
            binding.myLogoutBottomBannerImageview.visibility = View.GONE
        } else {
            val item = banner.banner.first()
            // Phones use imageUrlMobile; tablets switch to imageUrl and also get 20dp margins, a
            // width-to-height ratio of 1:0.12 and 3dp rounded corners.
            var url = item.imageUrlMobile
            if (BFUtils.isTablet(requireContext())) {
                url = item.imageUrl
                val marginValue = BFLayoutUtils.dpToPx(requireContext(), 20f).toInt()
                (binding.myLogoutBottomBannerImageview.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = marginValue
                    rightMargin = marginValue
                    // Height is 0.12 of the width, e.g. a view 1000 px wide is laid out 120 px
                    // tall.
                    dimensionRatio = "1:0.12"
                    topMargin = marginValue
                }.also { binding.myLogoutBottomBannerImageview.layoutParams = it }

                binding.myLogoutBottomBannerImageview.roundAll(
                    BFLayoutUtils.dpToPx(
                        requireContext(),
                        3f
                    )
                )
            }
            // The CDN base is prepended to the relative image path; if requestManager is null,
            // nothing is loaded.
            requestManager?.asBitmap()
                ?.load(BFUtils.getCDNUrl(requireContext()) + url)
                ?.into(binding.myLogoutBottomBannerImageview)

            // The listener captures this item, so each call replaces it with the newest first
            // entry.
            binding.myLogoutBottomBannerImageview.setOnClickListener {
                BFGAClickLog.sendGAClickMyBannerLog(requireContext(), item.idx)
                BFSchemeUtils.runBannerLink(requireContext(), item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one reload covers any number of ReadSeries
        // events received since the last resume.
        if (myViewModel.isMyReadUpdate) {
            myViewModel.isMyReadUpdate = false
            myLogoutViewModel.getMyReads()
        }
    }


    private fun setUiState() {

        // flowWithLifecycle limits collection to the resumed state, and a null from
        // getContentIfNotHandled skips the action.
        lifecycleScope.launchWhenResumed {
            myViewModel.startLoginActivity.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest {
                it.getContentIfNotHandled()?.let {
                    BFMapLog.sendMapLog(
                        requireContext(),
                        "로그인·회원가입",
                        "MY",
                        "로그인·회원가입"
                    )
                    BFIntent.startLoginActivity(requireContext(), "my")
                }
            }
        }

        // Same pattern for the reads list screen, with its own log labels.
        lifecycleScope.launchWhenResumed {
            myViewModel.startMyReadActivity.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest {
                it.getContentIfNotHandled()?.let {
                    BFMapLog.sendMapLog(
                        requireContext(),
                        "감상중인작품",
                        "MY",
                        "전체보기"
                    )
                    BFIntent.startMyReadActivity(requireContext())
                }
            }
        }

        // Settings opens without sending a map log, unlike the two collectors above.
        lifecycleScope.launchWhenResumed {
            myViewModel.startMoreSettingActivity.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest {
                it.getContentIfNotHandled()?.let {
                    BFIntent.startMoreSettingActivity(requireContext())
                }
            }
        }
    }

}
