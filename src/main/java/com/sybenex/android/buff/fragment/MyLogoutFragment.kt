/*
 * Shows the My tab for a user who is not logged in: a login and register prompt, a horizontal list
 * of locally stored reads, a guest banner, and a toolbar that changes as the page scrolls.
 * onCreateView inflates the layout, wires the clicks and adjusts margins and title text for
 * tablets. It then creates the presenter and asks it for local reads and the guest banner, which
 * the view callbacks setLocalMyReads and onLoadGuestBanner put on screen. Two RxBase event streams
 * are subscribed: one marks the reads as stale so onResume reloads them, the other scrolls the
 * page to the top.
 */
package com.sybenex.android.buff.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.LoginActivity
import com.sybenex.android.buff.activity.MoreSettingActivity
import com.sybenex.android.buff.activity.MyReadActivity
import com.sybenex.android.buff.adapter.MyTabReadsAdapter
import com.sybenex.android.buff.fragment.main.MyTabFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.MySeries
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenterimpl.MyTabPresenterImpl
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MyTabView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class MyLogoutFragment : Fragment(), MyTabView.View, View.OnClickListener,
    NestedScrollView.OnScrollChangeListener {
    /**
     * Prompt text. On tablets the line break becomes a space, and onCreateView colours the
     * characters at offsets 2 to 12.
     */
    private val title = "지금 로그인 · 회원가입 하고\n편리한 작품 감상을 시작해보세요"
    /**
     * Root view inflated in onCreateView. Most methods dereference it with !!, so they must only
     * run after onCreateView.
     */
    private var mView: View? = null
    private var presenter: MyTabPresenterImpl? = null
    /**
     * The last non-empty list given to setLocalMyReads, handed to the reads adapter.
     */
    private var localReads: List<MySeries.Read>? = null
    /**
     * Set before the presenter is created and asked for data, because setLocalMyReads reads it
     * with !!.
     */
    private var requestManager: RequestManager? = null
    /**
     * Lazy, so there is one container per fragment. onDestroyView calls clear(), which disposes
     * the subscriptions but lets a recreated view add new ones to the same container.
     */
    private val subscriptions by lazy { CompositeDisposable() }
    /**
     * Set by READ_SERIES events and consumed in onResume, so several changes while the fragment is
     * hidden cause only one reload.
     */
    private var isMyReadUpdate = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_my_logout, container, false)

        mView!!.findViewById<AppCompatButton>(R.id.myLoginAndRegisterBtn).setOnClickListener(this)
        mView!!.findViewById<AppCompatTextView>(R.id.myReadsViewAll).setOnClickListener(this)
        mView!!.findViewById<NestedScrollView>(R.id.myLogoutTabNestedScrollView).setOnScrollChangeListener(this)
        mView!!.findViewById<ConstraintLayout>(R.id.settingButtonLayout).setOnClickListener{
            context?.run { startActivity(Intent(this, MoreSettingActivity::class.java)) }
        }

        context?.let { context ->
            var mutableTitle = title
            // Tablets get larger top margins, side and bottom padding, and a single-line title.
            if (BFUtils.isTablet(context)) {
                mView?.let {root ->
                    with(root.findViewById<AppCompatTextView>(R.id.myLogoutTv).layoutParams as ConstraintLayout.LayoutParams) {
                        topMargin = BFLayoutUtils.toDp(34, context)
                    }

                    root.findViewById<ConstraintLayout>(R.id.myLogoutLayout).setPadding(
                        BFLayoutUtils.toDp(20, context), 0,
                        BFLayoutUtils.toDp(20, context),
                        BFLayoutUtils.toDp(33, context)
                    )

                    with(root.findViewById<AppCompatButton>(R.id.myLoginAndRegisterBtn).layoutParams as ConstraintLayout.LayoutParams) {
                        topMargin = BFLayoutUtils.toDp(10, context)
                    }
                }

                // Each newline is swapped for one space, so the length is unchanged and the span
                // offsets below still hit the same characters.
                mutableTitle = title.replace("\n", " ")
            }

            val builders = SpannableStringBuilder(mutableTitle)
            // The span end is exclusive, so offsets 2 through 12 (11 characters) take the cool_02
            // colour.
            builders.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.cool_02)), 2, 13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mView!!.findViewById<AppCompatTextView>(R.id.myLogoutTv).text = builders
        }

        requestManager = Glide.with(this)

        presenter = MyTabPresenterImpl(this)
        presenter?.getLocalMyReads(context)
        presenter?.getGuestBanner(context)

        // The handler only sets a flag; the actual reload waits for onResume.
        RxBase.subscribeChangedContents()
            .filter { it.type == RxBase.ContentType.READ_SERIES }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {  isMyReadUpdate = true }
            .also { subscriptions.add(it) }

        // Scroll to top only when the My tab (index 2) is the current tab
        RxBase.subscribeChangedContents()
            .filter { it.type == RxBase.ContentType.SCROLL_TOP }
            .filter { rxModel -> rxModel.arguments?.let { it["tabIndex"] == 2 && it["isCurrentTab"] as Boolean } ?: false }
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // throttleFirst lets through only the first matching event in each 300 ms window.
                // fullScroll(FOCUS_UP) then moves the page to its top.
                mView?.findViewById<NestedScrollView>(R.id.myLogoutTabNestedScrollView)?.fullScroll(View.FOCUS_UP)
            }
            .also { subscriptions.add(it) }

        return mView
    }

    /**
     * A non-empty list sets the section title and shows a horizontal list. Each call builds a new
     * layout manager and adapter. An empty list hides the whole reads section.
     */
    override fun setLocalMyReads(list: List<MySeries.Read>) {
        if (list.isNotEmpty()) {
            mView!!.findViewById<AppCompatTextView>(R.id.myReadsViewAllTitle).text = "감상 중인 작품"
            mView!!.findViewById<ConstraintLayout>(R.id.myReadsLayout).visibility = View.VISIBLE

            localReads = list
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            (mView!!.findViewById<RecyclerView>(R.id.myReadsViewAllRecyclerView)).apply {
                layoutManager = linearLayoutManager
                adapter = MyTabReadsAdapter(context, requestManager!!, localReads!!)
            }
        } else {
            mView!!.findViewById<ConstraintLayout>(R.id.myReadsLayout).visibility = View.GONE
        }
    }

    /**
     * Does nothing if the view is gone. Only the first banner in the list is used.
     */
    override fun onLoadGuestBanner(banner: Banner) {
        mView?.let { root ->
            if (!banner.banner.isNullOrEmpty()) {
                val item = banner.banner.first()

                // Phones load imageUrlMobile. Tablets load imageUrl, with 20 dp margins and a
                // 1:0.12 ratio, so an image 1000 px wide is shown 120 px tall.
                var imgUrl = item.imageUrlMobile
                root.context?.run {
                    if (BFUtils.isTablet(this)) {
                        imgUrl = banner.banner.first().imageUrl

                        BFLayoutUtils.dpToPx(requireContext(), 20f).toInt().let {
                            val mLayoutParams =
                                root.findViewById<AppCompatImageView>(R.id.myLogoutBottomBannerIv).layoutParams as ConstraintLayout.LayoutParams

                            mLayoutParams.leftMargin = it
                            mLayoutParams.rightMargin= it
                            mLayoutParams.dimensionRatio = "1:0.12"
                            mLayoutParams.topMargin = it

                            root.findViewById<AppCompatImageView>(R.id.myLogoutBottomBannerIv).layoutParams = mLayoutParams
                        }
                    }
                }

                // The stored URL is appended to the CDN base URL for this context.
                requestManager?.asBitmap()
                    ?.load(BFUtils.getCDNUrl(root.context) + imgUrl)?.into(root.findViewById<AppCompatImageView>(R.id.myLogoutBottomBannerIv))

                // A tap sends a click log with the banner idx, opens the banner link, then sends a
                // map log with its linkUrl.
                root.findViewById<AppCompatImageView>(R.id.myLogoutBottomBannerIv).setOnClickListener {
                    BFGAClickLog.sendGAClickMyBannerLog(root.context, item.idx)
                    BFSchemeUtils.runBannerLink(root.context, item)
                    BFMapLog.sendMapLog(root.context, "click_my_join_banner", "curation", item.linkUrl)
                }
            } else {
                // Covers both a null banner list and an empty one.
                root.findViewById<AppCompatImageView>(R.id.myLogoutBottomBannerIv).visibility = View.GONE
            }
        }
    }

    override fun onSetMySeries(response: BFResponse<MySeries>) {
        TODO("Not yet implemented")
    }

    override fun onSetMyPins(userInfoResponse: List<MySeries.Pin>) {
        TODO("Not yet implemented")
    }

    override fun onSetMyBuys(buyResponse: List<MySeries.Buy>) {
        TODO("Not yet implemented")
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before the reload, so a later READ_SERIES event sets it again for
        // the next resume.
        if(isMyReadUpdate){
            isMyReadUpdate = false
            presenter?.getLocalMyReads(context)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.myLoginAndRegisterBtn -> {
                context?.run {
                    // The MyTabFragment.MyInfo flag is set before LoginActivity starts, with "my"
                    // passed as the location extra.
                    MyTabFragment.MyInfo.setMyLogin(true)
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra("location", "my")
                    startActivity(intent)
                }
            }
            R.id.myReadsViewAll -> {
                context?.run { startActivity(Intent(this, MyReadActivity::class.java)) }
            }
        }
    }

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The toolbar switches at 30 px of scroll. At scrollY 30 or more it gets grey_03 with its
        // title and bottom line shown. At 29 or less it goes back to grey_01 with both hidden.
        if (scrollY >= 30) {
            context?.let {
                // Uses the fragment's view property with !!, which is the same root as mView while
                // the view exists.
                view!!.findViewById<Toolbar>(R.id.myLogoutTabToolbar).setBackgroundColor(ContextCompat.getColor(it, R.color.grey_03))
                view!!.findViewById<AppCompatTextView>(R.id.myLogoutToolbarTv).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.myLogoutToolbarBottomLine).visibility = View.VISIBLE
            }
        } else {
            context?.let {
                view!!.findViewById<Toolbar>(R.id.myLogoutTabToolbar).setBackgroundColor(ContextCompat.getColor(it, R.color.grey_01))
                view!!.findViewById<AppCompatTextView>(R.id.myLogoutToolbarTv).visibility = View.GONE
                view!!.findViewById<View>(R.id.myLogoutToolbarBottomLine).visibility = View.GONE
            }
        }
    }

    override fun onfailure(code: String, msg: String) {}

    override fun onSubscribeCoinBalance(coinTotal: Int){}

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both RxBase streams together with the view they touch.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter lives as long as the fragment, not the view, so it is released only here.
        presenter?.unsubscribe()
    }
}
