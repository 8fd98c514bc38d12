/*
 * Shows the "more" tab as a list built from a fixed set of rows in layoutItems, and inserts a
 * banner row once the view model delivers banners. layoutItems and bannerList are handed to
 * MoreMainAdapter by reference, so the fragment changes them in place and then notifies the
 * adapter. A running scroll total fades a toolbar title in and out. A ScrollTop bus event scrolls
 * the list to the top. Login and logout notifications from BFLoginAndLogoutObservable redraw only
 * the free-charge row.
 */
package com.sybenex.android.buff.feature.more

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.MoreUIModel
import com.sybenex.android.buff.core.ui.adapter.MoreMainAdapter
import com.sybenex.android.buff.core.ui.listener.OnAlertDialogClickListener
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.FragmentTabMoreBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.ScrollTop
import com.sybenex.android.buff.feature.common.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MoreTabFragment : Hilt_MoreTabFragment(), OnLoginAndLogoutObserver,
    OnAlertDialogClickListener {
    /**
     * Sum of every vertical scroll delta since the listener was attached; it is never reset, and 0
     * means the list is back at its starting offset.
     */
    var dySum: Int = 0

    /**
     * View types matched against MoreUIModel.viewType to pick each row's layout.
     */
    companion object MoreViewType {
        const val MoreHeaderTitleLayout: Int = 0
        const val MoreBannerType: Int = 1
        const val MoreFreeChargeType: Int = 2
        const val MoreNormalType: Int = 3
        const val MoreSeriesInquiryType: Int = 4
    }

    lateinit var binding: FragmentTabMoreBinding
    var bannerList: MutableList<Banner.BannerItem> = mutableListOf()

    private val moreTabViewModel: MoreTabViewModel by viewModels()

    /**
     * Initial rows in display order; the banner row is absent until onBanners inserts it at index
     * 1.
     */
    private val layoutItems: MutableList<MoreUIModel> = mutableListOf(
        MoreUIModel(MoreHeaderTitleLayout),
        MoreUIModel(MoreFreeChargeType),
        MoreUIModel(MoreNormalType, "event", "이벤트"),
        MoreUIModel(MoreNormalType, "coupon", "쿠폰등록"),
        MoreUIModel(MoreNormalType, "game", "게임"),
        MoreUIModel(MoreNormalType, "setting", "설정"),
        MoreUIModel(MoreNormalType, "notice", "공지사항"),
        MoreUIModel(MoreNormalType, "customer", "고객센터"),
        MoreUIModel(MoreSeriesInquiryType)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        setObservers()

        busObservers()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_more, container, false)
        BFLoginAndLogoutObservable.unregisterObserver(this)
        BFLoginAndLogoutObservable.registerObserver(this)

        // Fetches banners under the "showMore" key; the result arrives through the moreTabBanner
        // flow collected in setObservers.
        moreTabViewModel.showMoreTabBanner("showMore")

        binding.apply {
            moreTabMainRecyclerview?.apply {
                layoutManager =
                    LinearLayoutManager(this.context)
                adapter = MoreMainAdapter(this.context, layoutItems, bannerList)

                // Shows the toolbar title once the list has been scrolled 160 px from the top
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        dySum += dy

                        // The title hides only at exactly 0 and shows only at 160 or more, so
                        // values in between leave it as it is. Example: scrolling down 100 changes
                        // nothing, a further 70 makes 170 and shows it, and scrolling back up 170
                        // returns to 0 and hides it.
                        if (dySum == 0) {
                            if (moreTabMainToolbarTextview.visibility == View.VISIBLE) {
                                moreTabMainToolbarTextview.animate().alpha(0f)
                                moreTabMainToolbarTextview.visibility = View.GONE
                                moreTabMainToolbarBottomLineView.visibility = View.GONE
                            }
                        }
                        else if (dySum >= 160) {
                            if (moreTabMainToolbarTextview.visibility == View.GONE) {
                                moreTabMainToolbarTextview.animate().alpha(1f)
                                moreTabMainToolbarTextview.visibility = View.VISIBLE
                                moreTabMainToolbarBottomLineView.visibility = View.VISIBLE
                            }
                        }

                    }
                })
            }
        }

        // The same event is sent again from onHiddenChanged, because showing a hidden fragment
        // does not recreate its view.
        context?.let { BFGALog.sendGAMoreLog(it, "홈") }

        return binding.root
    }

    private fun busObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.events.filterIsInstance<ScrollTop>().collect {
                // Reacts only when the event names tab index 4 and marks it as the current tab.
                if (it.tabIndex == 4 && it.isCurrentTab) {
                    binding.moreTabMainRecyclerview.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            context?.let { BFGALog.sendGAMoreLog(it, "홈") }
        }
    }

    private fun setObservers() {
        // Collection is suspended while the view lifecycle is below STARTED, so onBanners runs
        // only after binding has been inflated.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            moreTabViewModel.moreTabBanner
                .collect { onBanners(it) }
        }
    }

    fun onBanners(banners: Banner) {
        Log.d("MoreTabFragment", "onBanners: banner = $banners")
        // The list is cleared and refilled in place, because the adapter holds this same list
        // object and would keep the old one if it were replaced.
        bannerList.clear()
        if (!banners.banner.isEmpty()) {
            bannerList.addAll(banners.banner)
        }
        // Insert the banner row below the header only once
        val b = layoutItems.find { it.viewType == MoreBannerType }
        if (b == null) {
            // After this insert the free-charge row moves from index 1 to 2, which is why
            // freeCoinRefresh looks its position up each time.
            layoutItems.add(1, MoreUIModel(MoreBannerType))
        }

        // A full refresh covers both the possible row insertion and the changed banner contents.
        binding.moreTabMainRecyclerview.adapter?.notifyDataSetChanged()
    }

    private fun freeCoinRefresh() {
        // Looks up the free-charge row's current position, which shifts once the banner row sits
        // at index 1.
        binding.moreTabMainRecyclerview.adapter?.notifyItemChanged(layoutItems.indexOfFirst { it.viewType == MoreFreeChargeType })
    }

    /**
     * Logging out and logging in both lead to the same single-row redraw.
     */
    override fun onLoggedOut() {
        freeCoinRefresh()
    }

    override fun onLogined() {
        freeCoinRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the registration made in onCreateView only when the fragment itself is
        // destroyed.
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }

    /**
     * The positive button opens the login screen; nothing happens if the fragment is no longer
     * attached to a context.
     */
    override fun onPositiveButtonClick(dialog: DialogInterface?, which: Int) {
        if (context != null) {
            startActivity(Intent(context, LoginActivity::class.java))
        }
    }
    /**
     * The negative button has no action.
     */
    override fun onNegativeButtonClick(dialog: DialogInterface?, which: Int) {

    }
}
