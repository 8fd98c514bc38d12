/*
 * Builds the scrolling "more" menu as a RecyclerView whose rows come from a list of MoreUIModel
 * entries, each naming a view type and an item type. getItemViewType reads each entry's viewType
 * and onCreateViewHolder inflates one of five row layouts for it: title, banner carousel,
 * free-charge box, plain menu link or inquiry buttons. Most rows do their whole setup once in
 * their holder's init block, reading preferences and attaching click handlers there;
 * onBindViewHolder only refreshes the title text of plain rows. The banner row also listens on the
 * app EventBus so that outside code can pause and resume its auto-scroll.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.PushTestUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.core.model.MoreUIModel
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.LayoutMoreBannerBinding
import com.sybenex.android.buff.databinding.LayoutMoreFreechargeBinding
import com.sybenex.android.buff.databinding.LayoutMoreInquiryBinding
import com.sybenex.android.buff.databinding.LayoutMoreNormalBinding
import com.sybenex.android.buff.databinding.LayoutMoreTitleBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.StartScroll
import com.sybenex.android.buff.eventbus.StopScroll
import com.sybenex.android.buff.feature.more.MoreCouponActivity
import com.sybenex.android.buff.feature.more.MoreEventActivity
import com.sybenex.android.buff.feature.more.MoreGameActivity
import com.sybenex.android.buff.feature.more.MoreHelpActivity
import com.sybenex.android.buff.feature.more.MoreSettingActivity
import com.sybenex.android.buff.feature.more.NoticeActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * mLayoutItems decides which rows appear and in what order, and mBannerList feeds only the banner
 * row; the adapter never changes either list, so new content needs a new adapter or a notify call
 * from the owner.
 */
class MoreMainAdapter(val mContext: Context, val mLayoutItems: List<MoreUIModel>, private val mBannerList: List<Banner.BannerItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps the viewType from getItemViewType to a holder: 0 title, 1 banner, 2 free charge, 3
     * plain link, 4 inquiry. Any other number, say 7, falls through to a plain link row, so an
     * unexpected type still shows up as a text row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> MoreHeaderTitleViewHolder(
                LayoutMoreTitleBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_more_title, parent, false)
                )
            )
            1 -> MoreBannerViewHolder(
                LayoutMoreBannerBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_more_banner, parent, false)
                )
            )
            2 -> MoreFreeChargeViewHolder(
                LayoutMoreFreechargeBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_more_freecharge, parent, false)
                )
            )
            3 -> MoreNormalViewHolder(
                LayoutMoreNormalBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_more_normal, parent, false)
                )
            )
            4 -> MoreSeriesInquiryTypeViewHolder(
                LayoutMoreInquiryBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_more_inquiry, parent, false)
                )
            )
            else -> MoreNormalViewHolder(
                LayoutMoreNormalBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_more_normal, parent, false)
                )
            )
        }
    }

    /**
     * Only plain link rows take data here, the title of the entry at this position; the other row
     * types filled their views in init, so recycling them does not reload their content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val uiModel = mLayoutItems[position]

        when (holder) {
            is MoreNormalViewHolder -> {
                holder.binding.moreNormalTv.text = uiModel.title
            }
        }
    }

    /**
     * Yields the number of entries in mLayoutItems, and 0 when it is empty.
     */
    override fun getItemCount(): Int {
        return if (mLayoutItems.isEmpty()) 0 else mLayoutItems.size
    }

    /**
     * Passes the entry's own viewType straight through to onCreateViewHolder; an empty list gives
     * 0, the title type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mLayoutItems.isEmpty()) 0 else mLayoutItems[position].viewType
    }

    /* ===================================== ViewHolder Start ===================================== */
    inner class MoreHeaderTitleViewHolder(val binding: LayoutMoreTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Sets up the banner carousel once when the holder is created: it sizes the container, wires
     * the pager to the EventBus scroll signals, and builds the page indicator.
     */
    inner class MoreBannerViewHolder(val binding: LayoutMoreBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.moreBannerContainer.apply {
                // The cast relies on the banner container sitting directly inside a
                // ConstraintLayout in layout_more_banner.
                val params = layoutParams as ConstraintLayout.LayoutParams
                // On tablets the container keeps its margins and rounded corners and gets a fixed
                // ratio, so a 1000 px wide banner is about 123 px tall. On phones it runs edge to
                // edge with square corners.
                if (BFUtils.isTablet(mContext)) {
                    params.dimensionRatio = "1:0.123"
                } else {
                    params.marginStart = 0
                    params.marginEnd = 0
                    setTopRightCornerRadius(0f)
                    setTopLeftCornerRadius(0f)
                    setBottomLeftCornerRadius(0f)
                    setBottomRightCornerRadius(0f)
                }
                // Reassigning the params makes the view pick up the changed ratio or margins.
                layoutParams = params
            }

            binding.moreBannerVp.apply {
                val loopingManager = Glide.with(mContext)
                // Each banner holder starts two collectors on the main dispatcher, one for
                // StartScroll and one for StopScroll, so any code that posts these events can
                // resume or pause the carousel from outside.
                CoroutineScope(Dispatchers.Main).launch {
                    EventBus.events.filterIsInstance<StartScroll>()
                        .collect {
                            resumeAutoScroll()
                        }
                }
                CoroutineScope(Dispatchers.Main).launch {
                    EventBus.events.filterIsInstance<StopScroll>()
                        .collect {
                            pauseAutoScroll()
                        }
                }

                // The pager pages through mBannerList using the Glide request manager made above,
                // and passes the "more" tag along with it.
                adapter = InfinitePagerAdapter(mContext, mBannerList, true, loopingManager, "more")

                // Both indicator shapes use a 16 by 2 dp bar, converted to pixels for this
                // context, so the highlighted bar and the plain bars are the same size and differ
                // only in colour.
                val bannerIndicatorWidth = BFLayoutUtils.dpToPx(context, 16f).toInt()
                val bannerIndicatorHeight = BFLayoutUtils.dpToPx(context, 2f).toInt()
                binding.moreBannerIndicator.setHighlighterViewDelegate { parent ->
                    View(mContext).apply {
                        layoutParams = FrameLayout.LayoutParams(bannerIndicatorWidth, bannerIndicatorHeight)
                        setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_0))
                    }
                }

                binding.moreBannerIndicator.setUnselectedViewDelegate { parent ->
                    View(mContext).apply {
                        layoutParams = LinearLayout.LayoutParams(bannerIndicatorWidth, bannerIndicatorHeight)
                        setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_300))
                    }
                }
                // Forwards the pager's scroll progress and offset to the indicator so the
                // highlight slides along as the user swipes.
                setOnIndicatorProgress { progress, offset ->
                    binding.moreBannerIndicator.onPageScrolled(progress, offset)
                }

                // The indicator takes its bar count from the pager, so it has to be set after the
                // adapter above is attached.
                binding.moreBannerIndicator.updateIndicatorCounts(indicatorCount)

                // A single banner has nothing to page through, so the indicator is hidden; any
                // other count leaves it visible.
                if (mBannerList.size == 1) {
                    binding.moreBannerIndicator.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the free-charge entry; its label is decided once, from the login state and the stored
     * coin count, when the holder is created.
     */
    inner class MoreFreeChargeViewHolder(val binding: LayoutMoreFreechargeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The coin count is shown only for a valid login session with a count above 0; a count
            // of 0 or less, or no session, shows the plain coin label.
            if (AccountPreference.hasValidLoginSession(mContext)) {
                if (UserPreference.getPincruxFreeCoins(mContext) <= 0) {
                    binding.moreFreeTv2.text = mContext.getString(R.string.str_more_bufftoon_coin)
                } else {
                    binding.moreFreeTv2.text =
                        mContext.getString(R.string.str_more_bufftoon_free_coin_format,
                            BFUtils.getNumberComma(UserPreference.getPincruxFreeCoins(mContext)))
                }
            } else {
                binding.moreFreeTv2.text = mContext.getString(R.string.str_more_bufftoon_coin)
            }

            // Tapping anywhere on the box opens the free-charge list through BFSchemeUtils.
            binding.moreFreeChargeLayout.setOnSingleClickListener(mContext) {
                // 무료충전소 URL
                BFSchemeUtils.openFreeChargeList(mContext)
            }
        }
    }

    /**
     * A plain text menu row whose tap target is picked by the itemType of its entry.
     */
    inner class MoreNormalViewHolder(val binding: LayoutMoreNormalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.moreNormalLayout.setOnSingleClickListener(mContext) {
                // The entry is looked up by layoutPosition when the tap happens, not when the
                // holder is created, so a recycled holder opens the screen for the row it shows
                // now. An itemType that none of the branches below match does nothing.
                when (mLayoutItems[layoutPosition].itemType) {
                    "coupon" -> {
                        mContext.startActivity(Intent(mContext, MoreCouponActivity::class.java))
                    }

                    "notice" -> {
                        mContext.startActivity(Intent(mContext, NoticeActivity::class.java))
                    }

                    "game" -> {
                        mContext.startActivity(Intent(mContext, MoreGameActivity::class.java))
                    }

                    "debug" -> {
                        // 테스트용
                        PushTestUtils.addPushList(mContext)
                        // The "debug" row starts no activity; it adds test push entries and then
                        // shows a toast to confirm.
                        BFToast.show(mContext, mContext.getString(R.string.str_more_debug_push))
                    }

                    "event" -> {
                        mContext.startActivity(Intent(mContext, MoreEventActivity::class.java))
                    }

                    "customer" -> {
                        mContext.startActivity(Intent(mContext, MoreHelpActivity::class.java))
                    }

                    "setting" -> {
                        mContext.startActivity(Intent(mContext, MoreSettingActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Shows two inquiry buttons, one for series contact and one for the competition page, both
     * drawn with the same grey button background.
     */
    inner class MoreSeriesInquiryTypeViewHolder(val binding: LayoutMoreInquiryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The home URL is read once when the holder is created, while the contests path is
            // read again on each tap.
            val homeUrl = UserPreference.getHomeUrl(mContext)
            binding.moreSeriesInquiryLayout.background =
                ContextCompat.getDrawable(mContext, R.drawable.component_btn_basic_m_grey_06)
            binding.moreCompetitionInquiryLayout.background =
                ContextCompat.getDrawable(mContext, R.drawable.component_btn_basic_m_grey_06)
            binding.moreSeriesInquiryLayout.setOnSingleClickListener(mContext) {
                BFSchemeUtils.openContact(mContext)
            }
            binding.moreCompetitionInquiryLayout.setOnSingleClickListener(mContext) {
                // The competition page opens only when the stored contests value matches neither
                // of the two placeholder values checked here; it is then appended to the home URL
                // and passed to handleScheme.
                if (UserPreference.getContestsUrl(mContext) != "\"\"" && UserPreference.getContestsUrl(mContext) != "preparing") {
                    BFSchemeUtils.handleScheme(mContext, homeUrl + UserPreference.getContestsUrl(mContext))
                } else {
                    // In the placeholder case a dialog with an empty title, the "contest ready"
                    // message and a confirm button is shown in place of the page.
                    BFAlertDialogUtils.show(
                        mContext,
                        "",
                        mContext.getString(R.string.str_more_contest_ready),
                        mContext.getString(R.string.txt_confirm),
                        null,
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            // Adds nothing to the default confirm handling and returns its result
                            // unchanged.
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                return super.onClickOk(dialog, which)
                            }
                        })
                }
            }
        }
    }
    /* ===================================== ViewHolder End ==================================== */
}
