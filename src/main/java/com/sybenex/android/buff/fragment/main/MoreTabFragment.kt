/*
 * Builds the more tab: a RecyclerView of menu rows, each described by a MoreUIModel view type,
 * with a banner row added when the presenter delivers banners. onCreateView replaces any earlier
 * presenter and asks it for banners. It then attaches MoreMainAdapter over the shared layoutItems
 * and bannerList, and adds a scroll listener that shows or hides the toolbar title by total scroll
 * offset. It also subscribes to RxBase content events, so a scroll-to-top request for this tab
 * scrolls the list back to the top. The presenter calls back into onBanners, which refills
 * bannerList in place and notifies the adapter; onDestroy unsubscribes the presenter and clears
 * the Rx subscriptions.
 */
package com.sybenex.android.buff.fragment.main

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.BuildConfig
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.LoginActivity
import com.sybenex.android.buff.adapter.MoreMainAdapter
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnAlertDialogClickListener
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.MoreUIModel
import com.sybenex.android.buff.presenterimpl.MorePresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.view.MoreView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class MoreTabFragment : BaseFragment(), OnLoginAndLogoutObserver,
    OnAlertDialogClickListener, MoreView.View {

    /**
     * Row view types stored in MoreUIModel.viewType; the debug check in onCreateView and the
     * banner check in onBanners compare against these values.
     */
    companion object MoreViewType {
        const val MoreHeaderTitleLayout = 0
        const val MoreBannerType = 1
        const val MoreFreeChargeType = 2
        const val MoreNormalType = 3
        const val MoreSeriesInquiryType = 4
    }

    /**
     * Initial row order. onBanners inserts the banner row at index 1, right after the header. The
     * last entry is the series inquiry row, which the debug check in onCreateView looks for.
     * Because this list is a field, it keeps any added rows if the view is created again.
     */
    private val layoutItems: MutableList<MoreUIModel> = mutableListOf<MoreUIModel>().apply {
        add(MoreUIModel(MoreHeaderTitleLayout))
        add(MoreUIModel(MoreFreeChargeType))
        add(MoreUIModel(MoreNormalType, "event", "이벤트"))
        add(MoreUIModel(MoreNormalType, "coupon", "쿠폰등록"))
        add(MoreUIModel(MoreNormalType, "game", "게임"))
        add(MoreUIModel(MoreNormalType, "setting", "설정"))
        add(MoreUIModel(MoreNormalType, "notice", "공지사항"))
        add(MoreUIModel(MoreNormalType, "customer", "고객센터"))
        add(MoreUIModel(MoreSeriesInquiryType))
    }

    var presenter: MorePresenterImpl? = null
    /**
     * This same list instance is handed to MoreMainAdapter, so onBanners changes its contents
     * rather than assigning a new list.
     */
    var bannerList: MutableList<Banner.BannerItem> = ArrayList()
    var mView: View? = null

    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Sum of every dy the scroll listener has received, which is how far the list has moved down
     * from its top.
     */
    var dySum: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_tab_more, container, false)
        // Clears the event subscription from any earlier view and unsubscribes the old presenter
        // before a new presenter and subscription replace them.
        subscriptions.clear()
        presenter?.unsubscribe()
        presenter = MorePresenterImpl(this).apply {
            requestMoreBanners(this@MoreTabFragment.context)
        }

        // Adds a debug row only in the debug build of the rc flavor. The last-item check makes
        // this happen once: after the first add, the last row is the debug row, so later
        // onCreateView calls skip it.
        if (BuildConfig.BUILD_TYPE == "debug" && BuildConfig.FLAVOR == "rc" &&
            layoutItems.last().viewType == MoreSeriesInquiryType) {
            layoutItems.add(MoreUIModel(MoreNormalType, "debug", "푸시생성(rcDebug용)"))
        }

        mView?.let { rootView ->
            rootView.findViewById<RecyclerView>(R.id.moreMainRv)?.run {
                layoutManager = LinearLayoutManager(context)
                // The adapter reads layoutItems and bannerList directly, so changes to them show
                // up after a notify call.
                adapter = MoreMainAdapter(context, layoutItems, bannerList)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Example: scrolling down 100 and then 80 makes dySum 180, which is at
                        // least 160, so the title and bottom line appear. Scrolling back to the
                        // top brings dySum to 0 and hides them. From 1 to 159 the current state is
                        // kept.
                        dySum += dy
                        if (dySum == 0) {
                            // The visibility check makes the hide step run only on the switch from
                            // visible, not on every scroll event at the top.
                            if (rootView.findViewById<AppCompatTextView>(R.id.moreToolbarTv).visibility == View.VISIBLE) {
                                rootView.findViewById<AppCompatTextView>(R.id.moreToolbarTv).animate().alpha(0f)
                                rootView.findViewById<AppCompatTextView>(R.id.moreToolbarTv).visibility = View.GONE
                                rootView.findViewById<View>(R.id.moreToolbarBottomLine).visibility = View.GONE
                            }
                        } else if (dySum >= 160) {
                            if (rootView.findViewById<AppCompatTextView>(R.id.moreToolbarTv).visibility == View.GONE) {
                                rootView.findViewById<AppCompatTextView>(R.id.moreToolbarTv).animate().alpha(1f)
                                rootView.findViewById<AppCompatTextView>(R.id.moreToolbarTv).visibility = View.VISIBLE
                                rootView.findViewById<View>(R.id.moreToolbarBottomLine).visibility = View.VISIBLE
                            }
                        }
                    }
                })
            }
        }

        // Only SCROLL_TOP events for tab index 4 that is the current tab scroll this list.
        // throttleFirst keeps the first of those events in each 300 ms window and drops the rest.
        val subscription = RxBase.subscribeChangedContents()
            .filter { it.type == RxBase.ContentType.SCROLL_TOP }
            .filter {
                it.arguments != null &&
                        it.arguments?.get("tabIndex") == 4 &&
                        it.arguments?.get("isCurrentTab") as Boolean
            }
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread because of observeOn. The list is looked up again
                // through mView, so a missing view just skips the scroll.
                mView?.findViewById<RecyclerView>(R.id.moreMainRv)?.smoothScrollToPosition(0)
            }
        subscriptions.add(subscription)

        // Sends a tab analytics log each time the view is created.
        context?.let {
            BFGALog.sendGAMoreLog(it, "홈")
        }

        return mView
    }

    /**
     * Sends the same analytics log when the tab goes from hidden to shown, because show and hide
     * switches do not create the view again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            context?.let {
                BFGALog.sendGAMoreLog(it, "홈")
            }
        }
    }

    override fun onLoggedOut() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs in onDestroy rather than onDestroyView, so the presenter and event
        // subscription stay active until the fragment itself is destroyed.
        presenter?.unsubscribe()
        subscriptions.clear()
    }

    override fun onfailure(errorCode: String, errorMessage: String) {
    }

    /**
     * Refills bannerList in place, then makes sure one banner row sits at index 1. The labelled
     * run lets forEach return early when a banner row already exists, so repeated callbacks add no
     * duplicates. An empty response still clears the list and still inserts the row.
     */
    override fun onBanners(banner: Banner) {
        bannerList.clear()
        if (banner.banner.isNotEmpty()) bannerList.addAll(banner.banner)

        run checkExistsBanner@{
            layoutItems.forEach {
                if (it.viewType == MoreBannerType) return@checkExistsBanner
            }
            layoutItems.add(1, MoreUIModel(MoreBannerType))
        }

        // Both the list contents and possibly the row count changed, so the whole adapter is
        // refreshed; this is skipped when no view exists.
        mView?.findViewById<RecyclerView>(R.id.moreMainRv)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Opens LoginActivity only while the fragment has a context.
     */
    override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
        context?.let {
            startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
    }

    override fun onLogined() {
    }
}
