/*
 * Drives a RecyclerView with one header row followed by one checkbox row per entry of list, so
 * adapter position p maps to list index p - 1. The header shows the discount tiers from
 * selectBuyInfo, ticket counts, the coin balance, the sort and read-switch state, and three
 * collapsible panels. Episode rows are drawn from the parallel selectedList. The adapter never
 * edits selectedList itself: taps go out through OnSelectBuyInfoListener, and the host pushes
 * state back through the update methods, each of which stores the value and rebinds every row.
 */
package com.sybenex.android.buff.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.MultipleOrderEpisode
import com.sybenex.android.buff.model.vo.SelectBuyInfo
import com.sybenex.android.buff.model.vo.Ticket
import com.sybenex.android.buff.util.BFBuyUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_select_buy_info_item.view.*
import kotlinx.android.synthetic.main.layout_select_episode_checkbox_item.view.*
import java.util.concurrent.TimeUnit

class SelectBuyEpisodeAdapter(
        val context: Context,
        var list: MutableList<MultipleOrderEpisode.EpisodeIdItem>,
        val selectedList: MutableList<Boolean>,
        var ticket: Ticket?,
        var isFirst: Boolean,
        var isRead: Boolean,
        var totalCount: Int,
        var onSelectBuyInfoListener: OnSelectBuyInfoListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only position 0 gets the header type; every other position is an episode row.
     */
    val VIEWTYPE_SELECT_BUY_INFO = 0
    val VIEWTYPE_EPISODE_ITEM = 1

    /**
     * Starts at -1 so the first bind always reports the count, even when nothing is selected and
     * the count is 0.
     */
    var beforeSelectCount = -1
    /**
     * Recomputed from selectedList on every bind, so a value set by the header click lasts only
     * until the next rebind.
     */
    var allSelectChecked = false

    /**
     * The header shows 0 until updateCoinBalance supplies a value; a null value leaves the
     * previous text in place.
     */
    var coin: Int? = 0

    /**
     * Stays null until updateSelectBuyInfo; while null, both discount sections and the buy panel's
     * pre-draw collapse are skipped.
     */
    var selectBuyInfo: SelectBuyInfo? = null

    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> return VIEWTYPE_SELECT_BUY_INFO
            else -> return VIEWTYPE_EPISODE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEWTYPE_SELECT_BUY_INFO -> SelectBuyInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_select_buy_info_item, parent, false)
        )
        else -> EpisodeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_select_episode_checkbox_item, parent,
                    false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Runs for every bound row, not just the header, but onSelectCountChanged fires only when
        // the count differs from the last bind.
        updateCheckState()

        when (holder.itemViewType) {
            VIEWTYPE_SELECT_BUY_INFO -> {
                holder as SelectBuyInfoViewHolder
                if (allSelectChecked) {
                    holder.view.selectAllCheckBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_btn_checkbox_on))
                } else {
                    holder.view.selectAllCheckBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_btn_checkbox_off))
                }

                // Runs only when the buy list is non-null. An empty list hides the section, and
                // its title falls back to 0.
                selectBuyInfo?.discount?.buy?.let { buy ->

                    if (buy.isNotEmpty()) {
                        holder.view.selectBuyInfoLayout.visibility = View.VISIBLE
                    } else {
                        holder.view.selectBuyInfoLayout.visibility = View.GONE
                    }

                    // maxByOrNull gives null for an empty list, hence the ?: 0. For tiers with
                    // discountCoin 100 and 300, the title shows 300, and the description has one
                    // line per tier.
                    buy.maxByOrNull { it.discountCoin }.let { max ->
                        holder.view.selectBuyInfoTitleTextView.text = "최대 ${max?.discountCoin ?: 0}코인"
                        holder.view.selectBuyInfoDescriptionTextView.text = buy.joinToString(separator = "\n") { "· ${it.episodeCount}화 소장 시, ${it.discountCoin}코인 할인" }
                    }
                }

                // Same handling as the buy section, applied to the rental tiers and their own
                // layouts.
                selectBuyInfo?.discount?.rental?.let { rental ->

                    if (rental.isNotEmpty()) {
                        holder.view.selectRentalInfoLayout.visibility = View.VISIBLE
                    } else {
                        holder.view.selectRentalInfoLayout.visibility = View.GONE
                    }

                    rental.maxByOrNull { it.discountCoin }.let { max ->
                        holder.view.selectRentalInfoTitleTextView.text = "최대 ${max?.discountCoin ?: 0}코인"
                        holder.view.selectRentalInfoDescriptionTextView.text = rental.joinToString(separator = "\n") { "· ${it.episodeCount}화 대여 시, ${it.discountCoin}코인 할인" }
                    }
                }

                // With no ticket, both ticket layouts keep whatever visibility they already had.
                ticket?.let { ticket ->
                    ticket.waitFree.userTicket?.let { userTicket ->
                        holder.view.waitFreeCountLayout.visibility = View.VISIBLE
                        holder.view.waitFreeCountTextView.text = "${userTicket.usableCount}장"
                    } ?: kotlin.run {
                        holder.view.waitFreeCountLayout.visibility = View.GONE
                    }

                    // The subscribe layout is updated only when a subscribe user ticket exists.
                    ticket.subscribe.userTicket?.let { userTicket ->
                        val subscribeString = ArrayList<String>()
                        // Each count adds the two usable counts together. For example, 2 plus 1
                        // gives 3, and a part is added only when its total is above 0.
                        val rentalCount = userTicket.usableRentalCountAll + userTicket.usableRentalCountApp
                        val buyCount = userTicket.usableBuyCountAll + userTicket.usableBuyCountApp

                        if (rentalCount > 0) {
                            subscribeString.add("대여권 ${rentalCount}장")
                        }

                        if (buyCount > 0) {
                            subscribeString.add("소장권 ${buyCount}장")
                        }

                        if (subscribeString.isNotEmpty()) {
                            holder.view.subscribeTicketCountLayout.visibility = View.VISIBLE
                        } else {
                            holder.view.subscribeTicketCountLayout.visibility = View.GONE
                        }

                        // Joins the rental and buy parts with " · ". With neither part present,
                        // the text is empty and the layout is hidden.
                        holder.view.subscribeTicketCountTextView.text = subscribeString.joinToString(separator = " · ")
                    }
                }

                coin?.let {
                    holder.view.usedCoinValueTextView.text = BFUtils.getNumberComma(it) + "코인"
                }

                // The button label is chosen from isFirst, which onSortTypeChanged and
                // updateSortType both change.
                if (!isFirst) {
                    holder.view.episodeSortingButtonTextView.text = "첫화부터"
                } else {
                    holder.view.episodeSortingButtonTextView.text = "최신순"
                }
                holder.view.usingEpisodeHideSwitch.isChecked = isRead

                // The count shown is list.size, formatted by BFUtils.getNumberComma.
                holder.view.seriesCountTextView.text = "전체 (${BFUtils.getNumberComma(list.size)})"

            }
            else -> {
                holder as EpisodeViewHolder
                val item = list[position - 1]
                // Tags the row view with its list index rather than its adapter position.
                holder.view.id = position - 1
                holder.view.episodeTitleTextView.text = item.episodeTitle

                // An empty selectedList draws every row as unchecked with no background.
                if (selectedList.isNotEmpty()) {
                    if (selectedList[position - 1]) {
                        holder.view.episodeSelectCheckBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_btn_checkbox_on))
                        holder.view.episodeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_04))
                    } else {
                        holder.view.episodeSelectCheckBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_btn_checkbox_off))
                        holder.view.episodeItem.background = null
                    }
                } else {
                    holder.view.episodeSelectCheckBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_btn_checkbox_off))
                    holder.view.episodeItem.background = null
                }

                // Only the last episode row shows the bottom spacer. With list.size 5, position 5
                // gives index 4, which matches 5 - 1.
                if (list.size - 1 == position - 1) {
                    holder.view.episodeItemBlank.visibility = View.VISIBLE
                } else {
                    holder.view.episodeItemBlank.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The header is always counted, so an empty list still shows one row.
        return 1 + list.size
    }

    inner class SelectBuyInfoViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Cached expanded heights of the three panels. A value of 0 means the height has not been
         * measured yet.
         */
        var selectBuyInfoHeight = 0
        var selectRentalInfoHeight = 0
        var selectUseInfoHeight = 0

        init {
            // The click measures the panel height if the pre-draw listener has not already done
            // so. The panel opens when it is currently GONE and closes otherwise.
            view.selectRentalInfoButton.setOnClickListener {

                if (selectRentalInfoHeight == 0) {
                    selectRentalInfoHeight = view.selectRentalInfoSubLayout.height
                }

                val open = view.selectRentalInfoSubLayout.visibility == View.GONE
                openAnimation(open, selectRentalInfoHeight, view.selectRentalInfoSubLayout, view.selectRentalInfoButtonImageView)
            }

            view.selectBuyInfoButton.setOnClickListener {
                if (selectBuyInfoHeight == 0) {
                    selectBuyInfoHeight = view.selectBuyInfoSubLayout.height
                }

                val open = view.selectBuyInfoSubLayout.visibility == View.GONE
                openAnimation(open, selectBuyInfoHeight, view.selectBuyInfoSubLayout, view.selectBuyInfoButtonImageView)
            }

            view.selectUseInfoButton.setOnClickListener {
                if (selectUseInfoHeight == 0) {
                    selectUseInfoHeight = view.selectUseInfoSubLayout.height
                }

                val open = view.selectUseInfoSubLayout.visibility == View.GONE
                openAnimation(open, selectUseInfoHeight, view.selectUseInfoSubLayout, view.selectUseInfoButtonImageView)
            }

            // Does nothing when no listener is set. The rebind that follows recomputes
            // allSelectChecked from selectedList, so the checkbox ends up following the host's
            // change to the selections.
            view.selectAllCheckBoxLayout.setOnClickListener {
                onSelectBuyInfoListener?.let {
                    allSelectChecked = !allSelectChecked

                    it.onClickAllSelectItem(allSelectChecked)
                    notifyDataSetChanged()
                }
            }

            // throttleFirst keeps the first tap in each 200 ms window. Every emission of
            // RxBase.clickNetworkObservable flips isFirst on the main thread and reports the new
            // value.
            view.episodeSortTypeLayout.clicks()
                    .throttleFirst(200, TimeUnit.MILLISECONDS)
                    .flatMap {
                        RxBase.clickNetworkObservable(context)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        onSelectBuyInfoListener?.let {
                            isFirst = !isFirst
                            it.onSortTypeChanged(isFirst)
                        }
                    }

            view.usingEpisodeHideSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                // A value equal to isRead comes from binding, not from the user.
                if (isChecked == isRead) return@setOnCheckedChangeListener
                // Offline, the switch is reverted. The reverted value is !isChecked, which equals
                // isRead, so the guard above ignores the callback this triggers.
                if (!BFNetworkTypeCheckManager.isNetworkConnected(context)) {
                    buttonView.isChecked = !isChecked
                    RxBase.clickNetworkCheck().onNext(true)
                }else{
                    onSelectBuyInfoListener?.let {
                        // isRead is updated before notifying, so a later rebind that sets the
                        // switch to the same value passes the guard.
                        isRead = isChecked
                        it.onReadSwitchChanged(isRead)
                    }
                }
            }

            // throttleLatest limits these taps to one per 500 ms and keeps the most recent tap.
            // Each one is then passed through RxBase.clickNetworkObservable.
            view.coinChargeButton.clicks()
                    .throttleLatest(500, TimeUnit.MILLISECONDS)
                    .flatMap {
                        RxBase.clickNetworkObservable(context)
                    }
                    .subscribe {
                        // The coin charge page opens only when billingCheck is null and
                        // BFUtils.checkLoginPopup returns true. Otherwise the service-check popup
                        // is shown.
                        if (BFUtils.getInfo()?.billingCheck == null) {
                            if (BFUtils.checkLoginPopup(context)) {
                                BFSchemeUtils.openCoinChargePage(context)
                            }
                        } else {
                            BFBuyUtils.showServiceCheckPopup(context)
                        }
                    }

            // On the first draw where both buy and non-empty rental discounts exist, this records
            // the panel's expanded height and then collapses it with the arrow reset. Once a
            // height is cached, the listener does nothing more, and returning true lets every draw
            // proceed.
            view.selectBuyInfoSubLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    selectBuyInfo?.let { selectBuyInfo ->
                        selectBuyInfo.discount?.let { discount ->
                            val isRental = !discount.rental.isNullOrEmpty()
                            if (discount.buy != null && isRental && selectBuyInfoHeight == 0) {
                                selectBuyInfoHeight = view.selectBuyInfoSubLayout.height
                                view.selectBuyInfoSubLayout.visibility = View.GONE
                                view.selectBuyInfoButtonImageView.rotation = 0f
                            }
                        }
                    }

                    return true
                }
            })

            // Measures the use panel once at its laid-out height, then hides it, so the panel
            // starts collapsed with a known height for openAnimation.
            view.selectUseInfoSubLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (selectUseInfoHeight == 0) {
                        selectUseInfoHeight = view.selectUseInfoSubLayout.height
                        view.selectUseInfoSubLayout.visibility = View.GONE
                    }
                    return true
                }
            })
        }

        /**
         * Animates the panel's layout height between 0 and the cached height over 200 ms. The
         * arrow is rotated at the same time.
         */
        fun openAnimation(isOpen: Boolean, height: Int, view: View, buttonImageView: View) {
            if (isOpen) {
                val anim = ValueAnimator.ofInt(0, height)
                anim.addUpdateListener { valueAnimator ->
                    val `val` = valueAnimator.animatedValue as Int
                    val layoutParams = view.layoutParams
                    layoutParams.height = `val`
                    view.requestLayout()
                    // The panel becomes visible only once the height is above 0, so the first
                    // frame at height 0 does not show it.
                    if (`val` > 0) view.visibility = View.VISIBLE
                }
                anim.duration = 200
                anim.start()
            } else {
                val anim = ValueAnimator.ofInt(height, 0)
                anim.addUpdateListener { valueAnimator ->
                    val `val` = valueAnimator.animatedValue as Int
                    val layoutParams = view.layoutParams
                    layoutParams.height = `val`
                    view.requestLayout()
                }
                // Only a finished close hides the panel. A cancelled close leaves it visible at
                // whatever height it reached.
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        view.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }
                })
                anim.duration = 200
                anim.start()
            }

            // Rotates 180 degrees from the arrow's current rotation around its center, so repeated
            // toggles alternate its direction.
            val animation = ObjectAnimator.ofFloat(buttonImageView, "rotation", buttonImageView.rotation, buttonImageView.rotation + 180)
            buttonImageView.pivotX = buttonImageView.width / 2f
            buttonImageView.pivotY = buttonImageView.height / 2f
            animation.duration = 200
            animation.start()
        }
    }

    inner class EpisodeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Forwards only the list index of the tapped row, using layoutPosition - 1; position 0
            // is the header and is skipped. Changing selectedList and rebinding are left to the
            // listener.
            view.clicks().subscribe {
                if (layoutPosition > 0) {
                    onSelectBuyInfoListener?.onClickEpisodeItem(layoutPosition - 1)
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the adapter position, so position 0 is the header's id and an episode's id is
        // its list index plus 1.
        return position.toLong()
    }

    private fun updateCheckState() {
        // An empty selectedList counts as not selected, matching how the rows are drawn.
        allSelectChecked = selectedList.isNotEmpty() && !selectedList.any { !it }

        // Counts the true entries. For example, [true, false, true] gives 2, and the callback
        // fires only when this differs from beforeSelectCount.
        val count = selectedList.filter { it }.size
        if (beforeSelectCount != count) {
            onSelectBuyInfoListener?.onSelectCountChanged(count)
        }

        beforeSelectCount = count
    }

    /**
     * Each update method stores its value and then calls notifyDataSetChanged, which rebinds the
     * header and every episode row.
     */
    fun updateSelectBuyInfo(data: SelectBuyInfo) {
        selectBuyInfo = data

        notifyDataSetChanged()
    }

    fun updateCoinBalance(coin: Int) {
        this.coin = coin

        notifyDataSetChanged()
    }

    fun updateReadSwitch(isChecked: Boolean) {
        isRead = isChecked

        notifyDataSetChanged()
    }

    fun updateSortType(isFirst: Boolean) {
        this.isFirst = isFirst

        notifyDataSetChanged()
    }

    /**
     * Callbacks the adapter raises for the host: count changes, select-all and row taps,
     * sort-order flips, and read-switch changes. The host owns selectedList and the data behind
     * the header.
     */
    interface OnSelectBuyInfoListener {

        fun onSelectCountChanged(count: Int)

        fun onClickAllSelectItem(state: Boolean)
        fun onClickEpisodeItem(position: Int)
        fun onSortTypeChanged(isFirst: Boolean)
        fun onReadSwitchChanged(isRead: Boolean)
    }
}
