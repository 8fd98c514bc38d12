/*
 * Builds the rows of a "more" menu list, where each MoreUIModel's viewType picks one of five
 * ViewHolder layouts: title, banner pager, free-coin charge, plain menu entry or inquiry links.
 * Nearly all wiring happens once, in each holder's init block, when RecyclerView creates the
 * holder; onBindViewHolder only refreshes the text of type 3 rows. The banner and free-charge
 * holders subscribe to RxBase content-change events and add those disposables to one shared
 * CompositeDisposable. That container is cleared when the adapter detaches from its RecyclerView,
 * so holders created after that no longer react to events.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.activity.MoreCouponActivity
import com.sybenex.android.buff.activity.MoreEventActivity
import com.sybenex.android.buff.activity.MoreGameActivity
import com.sybenex.android.buff.activity.MoreHelpActivity
import com.sybenex.android.buff.activity.MoreSettingActivity
import com.sybenex.android.buff.activity.NoticeActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.RxBase.ContentType
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.MoreUIModel
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.util.PushTestUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

class MoreMainAdapter(context: Context, layoutItems: MutableList<MoreUIModel>, bannerList: MutableList<Banner.BannerItem> ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holders use this Context to inflate views, read preferences, show dialogs and start
     * activities.
     */
    internal val mContext: Context
    /**
     * The same list is read by position in getItemViewType and onBindViewHolder, and again at
     * click time by MoreNormalLayout through layoutPosition.
     */
    internal val mLayoutItems: MutableList<MoreUIModel>

    /**
     * Handed by reference to the banner pager's adapter; its size is checked only when a banner
     * holder is created.
     */
    private val mBannerList: MutableList<Banner.BannerItem>
    private var mSubscribe : PublishSubject<BFRxModel>? = null
    /**
     * Lazily created and shared by every holder that subscribes to RxBase events. clear() disposes
     * what it holds, but further disposables can still be added afterwards.
     */
    private val subscriptions by lazy { CompositeDisposable() }

    init {
        this.mContext = context
        this.mLayoutItems = layoutItems
        this.mBannerList = bannerList
    }

    /**
     * RecyclerView 에서 분리될 때 구독을 취소해준다.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Disposes the banner auto-scroll and free-coin refresh subscriptions before the adapter
        // lets go of the RecyclerView.
        subscriptions.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * The viewType values map to layouts as follows: 0 is the title, 1 the banner, 2 free charge,
     * 3 a normal menu entry and 4 the inquiry links.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.layout_more_title, parent, false)
                MoreHeaderTitleLayout(view)
            }
            1 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.layout_more_banner, parent, false)
                MoreBannerLayout(view)
            }
            4 -> {
                val view =LayoutInflater.from(mContext).inflate(R.layout.layout_more_inquiry, parent, false)
                MoreSeriesInquiryType(view)
            }
            3 -> {
                val view =LayoutInflater.from(mContext).inflate(R.layout.layout_more_normal, parent, false)
                MoreNormalLayout(view)
            }
            2 -> {
                val view =LayoutInflater.from(mContext).inflate(R.layout.layout_more_freecharge, parent, false)
                MoreFreeChargeLayout(view)
            }
            else -> {
                val view =LayoutInflater.from(mContext).inflate(R.layout.layout_more_normal, parent, false)
                MoreNormalLayout(view)
            }

        }
    }

    /**
     * Other row types get no per-position data here. Their content comes from their holder's init,
     * so it reflects the state at creation time, and recycling the holder does not refresh it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mLayoutItems[position]
        when (data.viewType.toInt()) {
            3 -> {
                holder.itemView.findViewById<AppCompatTextView>(R.id.moreNormalTv).text = data.title
            }
        }
    }

    /**
     * Both branches return the list size, so an empty list gives 0.
     */
    override fun getItemCount(): Int {
        return if (mLayoutItems.size <= 0) {
            0
        } else {
            mLayoutItems.size
        }
    }

    /**
     * The model's viewType is converted to Int and must match one of the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {

        return if (mLayoutItems.isEmpty()) {
            0
        } else {
            mLayoutItems[position].viewType.toInt()
        }
    }

    /**
     * A static title row with no behaviour of its own.
     */
    inner class MoreHeaderTitleLayout(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Sets up the looping banner pager, its auto-scroll control and a custom bar indicator, all
     * once per holder.
     */
    inner class MoreBannerLayout(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val header = view.findViewById<LoopingViewPager>(R.id.moreBannerVp)
            // If the inflated layout has no moreBannerVp, all banner setup is skipped.
            if (header != null) {
                // The cast requires the pager's parent to be a ConstraintLayout. On tablets, the
                // ratio makes the height 0.123 of the width, so a 1000px-wide pager is 123px tall.
                // On phones only the side margins are cleared, and the XML sizing is kept.
                val params = header.layoutParams as ConstraintLayout.LayoutParams
                if (BFUtils.isTablet(mContext)) {
                    params.dimensionRatio = "1:0.123"
                } else {
                    params.marginStart = 0
                    params.marginEnd = 0
                }
                header.layoutParams = params
                val mGlide = Glide.with(mContext)
                // Only START_SCROLL and STOP_SCROLL events pass the filter; they resume or pause
                // the pager's automatic scrolling.
                val disposable = RxBase.subscribeChangedContents()
                    .filter{
                        it.type in listOf(
                            ContentType.START_SCROLL,
                            ContentType.STOP_SCROLL
                        )
                    }
                    .subscribe{
                        when (it.type) {
                            ContentType.START_SCROLL -> {
                                header.resumeAutoScroll()
                            }
                            ContentType.STOP_SCROLL -> {
                                header.pauseAutoScroll()
                            }
                            else -> {
                            }
                        }
                    }
                subscriptions.add(disposable)
                // The pager gets the same banner list, the Glide request manager from above and
                // the "more" tag.
                header.adapter = InfinitePagerAdapter(mContext, mBannerList, true, mGlide, "more")
                // Each indicator bar is 16dp wide and 2dp tall, converted to pixels, and toInt
                // drops any fraction.
                val indicatorWidthDp = 16f
                val indicatorHeightDp = 2f
                val indicatorWidth = BFLayoutUtils.dpToPx(header.context, indicatorWidthDp).toInt()
                val indicatorHeight = BFLayoutUtils.dpToPx(header.context, indicatorHeightDp).toInt()
                // The moving highlight is a white bar inside a FrameLayout, so it needs
                // FrameLayout.LayoutParams.
                view.findViewById<CustomShapePagerIndicator>(R.id.moreBannerIndicator).highlighterViewDelegate = { parent: FrameLayout ->
                    val params = FrameLayout.LayoutParams(indicatorWidth, indicatorHeight)
                    val indicatorView = View(mContext)
                    indicatorView.layoutParams = params
                    indicatorView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    indicatorView
                }
                // The bars for unselected pages are grey and sit in a LinearLayout, so they use
                // LinearLayout.LayoutParams.
                view.findViewById<CustomShapePagerIndicator>(R.id.moreBannerIndicator).unselectedViewDelegate = { parent: LinearLayout ->
                    val params = LinearLayout.LayoutParams(indicatorWidth, indicatorHeight)
                    val indicatorView = View(mContext)
                    indicatorView.layoutParams = params
                    indicatorView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_07))
                    indicatorView
                }
                // Forwards the pager's swipe progress so the highlight slides along with the page.
                header.setOnIndicatorProgress { selectingPosition: Int, progress: Float ->
                    view.findViewById<CustomShapePagerIndicator>(R.id.moreBannerIndicator)
                        .onPageScrolled(selectingPosition, progress)
                }
                // The indicator draws as many bars as the pager reports.
                view.findViewById<CustomShapePagerIndicator>(R.id.moreBannerIndicator).updateIndicatorCounts(header.getIndicatorCount())
                // Only a list of exactly one banner hides the indicator.
                if(mBannerList.size==1){
                    view.findViewById<CustomShapePagerIndicator>(R.id.moreBannerIndicator).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the user's free-coin balance on the charge row. A logged-in user with a positive
     * balance sees the count formatted by BFUtils.getNumberComma followed by "코인". Everyone else
     * sees the fixed label "버프툰코인".
     */
    inner class MoreFreeChargeLayout(view: View) : RecyclerView.ViewHolder(view) {
        init {
            if (AccountPreference.hasValidLoginSession(mContext)) {
                if (UserPreference.getPincruxFreeCoins(mContext) <= 0) {
                    view.findViewById<AppCompatTextView>(R.id.moreFreeTv2).text = "버프툰코인"
                }
                else {
                    view.findViewById<AppCompatTextView>(R.id.moreFreeTv2).text = BFUtils.getNumberComma(UserPreference.getPincruxFreeCoins(mContext))+"코인"
                }
            }
            else {
                view.findViewById<AppCompatTextView>(R.id.moreFreeTv2).text = "버프툰코인"
            }
            // Applies the same balance rules again on every FREE_COIN_REFRESH event. observeOn
            // moves the TextView update onto the main thread, and all other event types are
            // ignored.
            val disposable = RxBase.subscribeChangedContents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it.type) {
                        ContentType.FREE_COIN_REFRESH -> {
                            if (AccountPreference.hasValidLoginSession(mContext)) {
                                if (UserPreference.getPincruxFreeCoins(mContext) <= 0) {
                                    view.findViewById<AppCompatTextView>(R.id.moreFreeTv2).text = "버프툰코인"
                                }
                                else {
                                    view.findViewById<AppCompatTextView>(R.id.moreFreeTv2).text = BFUtils.getNumberComma(UserPreference.getPincruxFreeCoins(mContext))+"코인"
                                }
                            }
                            else {
                                view.findViewById<AppCompatTextView>(R.id.moreFreeTv2).text = "버프툰코인"
                            }
                        }
                        else -> {
                        }
                    }
                }
            subscriptions.add(disposable)

            // Tapping the row opens the free-charge list through BFSchemeUtils.
            val layout = view.findViewById<ConstraintLayout>(R.id.moreFreeChargeLayout)
            layout.setOnSingleClickListener(mContext) {
                BFSchemeUtils.openFreeChargeList(mContext)
            }
        }
    }

    inner class MoreNormalLayout(view: View) : RecyclerView.ViewHolder(view) {
        private val moreNormalTv: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.moreNormalTv)
        init {
            val layout = view.findViewById<ConstraintLayout>(R.id.moreNormalLayout)
            // The item is looked up when the tap happens, using the holder's current
            // layoutPosition, so it follows moves in the list. An itemType with no matching branch
            // does nothing.
            layout.setOnSingleClickListener(mContext) {
                when (mLayoutItems[layoutPosition].itemType) {
                    "debug" -> {
                        // The "debug" entry adds test pushes through PushTestUtils and then
                        // confirms with a toast.
                        PushTestUtils.addPushList(mContext)
                        BFToast.show(mContext, "푸시생성이 완료되었습니다")
                    }
                    "setting" -> {
                        val intent = Intent(mContext, MoreSettingActivity::class.java)
                        mContext.startActivity(intent)
                    }
                    "notice" -> {
                        mContext.startActivity(Intent(mContext, NoticeActivity::class.java))
                    }
                    "coupon" -> {
                        mContext.startActivity(Intent(mContext, MoreCouponActivity::class.java))
                    }
                    "customer" -> {
                        val intent = Intent(mContext, MoreHelpActivity::class.java)
                        mContext.startActivity(intent)
                    }
                    "event" -> {
                        val intent = Intent(mContext, MoreEventActivity::class.java)
                        mContext.startActivity(intent)
                    }
                    "game" -> {
                        mContext.startActivity(Intent(mContext,MoreGameActivity::class.java))
                    }
                }
            }
        }
    }

    inner class MoreSeriesInquiryType(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The home URL is read once, when the holder is created. The contests URL is read
            // again on every tap, so a later home URL change is not seen by an existing holder.
            val homeUrl = UserPreference.getHomeUrl(mContext)
            val layout = view.findViewById<ConstraintLayout>(R.id.moreSeriesInquiryLayout)
            // The series inquiry row opens the contact screen through BFSchemeUtils.
            layout.setOnSingleClickListener(mContext) {
                BFSchemeUtils.openContact(mContext)
            }
            val layout1 = view.findViewById<ConstraintLayout>(R.id.moreCompetitionInquiryLayout)
            layout1.setOnSingleClickListener(mContext) {
                // The stored value "preparing" shows an alert with an empty title and one confirm
                // button; the listener object overrides nothing.
                if(UserPreference.getContestsUrl(mContext) == "preparing") {
                    BFAlertDialogUtils.show(mContext, "", "공모전 준비중입니다.", "확인", null, object:
                        BFAlertDialogUtils.OnBFDialogListener {
                    })
                }
                else {
                    // Otherwise the home URL and the contests value are joined as plain strings,
                    // so "A" and "B" become "AB", and the result is handed to the scheme handler
                    // with the "공모전" title.
                    BFSchemeUtils.handleScheme(
                        mContext,
                        null,
                        homeUrl + UserPreference.getContestsUrl(
                            mContext
                        ), "공모전"
                    )
                }
            }

        }

    }

}
