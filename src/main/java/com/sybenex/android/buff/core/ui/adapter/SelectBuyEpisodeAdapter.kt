/*
 * RecyclerView adapter that shows one header row at position 0 and then one checkbox row per
 * episode, so every episode row reads index adapter position minus one from list and selectedList.
 * The header shows buy and rental discount tiers, ticket counts, the coin balance, a sort toggle,
 * a read switch and a select-all checkbox. The adapter reads selectedList but never writes to it;
 * taps are reported through the constructor callbacks. Each bind recomputes the select-all state
 * and the selected count. The update methods replace one field and then redraw every row with
 * notifyDataSetChanged.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MultipleOrderEpisode
import com.sybenex.android.buff.core.model.SelectBuyInfo
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.databinding.LayoutSelectBuyInfoItemBinding
import com.sybenex.android.buff.databinding.LayoutSelectEpisodeCheckboxItemBinding
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * list and selectedList are matched by index: when selectedList is non-empty, episode row i reads
 * selectedList[i], so it must be at least as long as list. An empty selectedList means no row is
 * selected.
 */
class SelectBuyEpisodeAdapter(
    var list: List<MultipleOrderEpisode.EpisodeIdItem>,
    val selectedList: MutableList<Boolean>,
    var ticket: Ticket?,
    var isFirst: Boolean,
    var isRead: Boolean,
    var totalCount: Int,
    private val onClickAllSelectItemEvent: (Boolean) -> Unit,
    private val onSelectCountChangedEvent: (Int) -> Unit,
    private val onReadSwitchChangedEvent: (Boolean) -> Unit,
    internal val onSortTypeChangedEvent: (Boolean) -> Unit,
    private val onClickEpisodeItemEvent: (Int) -> Unit,
    internal val coinChargeButtonClickEvent: (Unit) -> Unit,
    private val networkErrorEvent: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only position 0 uses the header type, so the header exists even when list is empty.
     */
    val VIEWTYPE_SELECT_BUY_INFO = 0
    val VIEWTYPE_EPISODE_ITEM = 1

    /**
     * Recomputed from selectedList on every bind, but a tap on the header checkbox flips it first
     * and reports the new value before the next rebind.
     */
    var allSelectChecked = false
    var selectBuyInfo: SelectBuyInfo? = null
    /**
     * Starting at -1, which no count can equal, makes the first updateCheckState report the count
     * even when it is 0.
     */
    var beforeSelectCount = -1
    /**
     * Nullable, and the header leaves the coin text unchanged while it is null.
     */
    var coin: Int? = 0

    override fun getItemViewType(position: Int): Int =
        if (position == 0) VIEWTYPE_SELECT_BUY_INFO else VIEWTYPE_EPISODE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEWTYPE_SELECT_BUY_INFO) {
            val binding = LayoutSelectBuyInfoItemBinding.inflate(inflater, parent, false)
            SelectBuyInfoViewHolder(binding)
        } else {
            val binding =
                LayoutSelectEpisodeCheckboxItemBinding.inflate(inflater, parent, false)
            EpisodeViewHolder(binding)
        }
    }

    /**
     * Runs for every row that is bound, not only the header, so the count callback can fire from
     * inside layout; the beforeSelectCount check limits it to one call per real change.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        updateCheckState()

        if (holder.itemViewType == VIEWTYPE_SELECT_BUY_INFO) {
            (holder as SelectBuyInfoViewHolder).bind()
        } else {
            (holder as EpisodeViewHolder).bind()
        }
    }

    /**
     * The extra 1 is the header row, so an empty list still gives one item.
     */
    override fun getItemCount(): Int = list.size + 1

    /**
     * Example: selectedList [true, false, true] gives allSelectChecked false and a count of 2; if
     * beforeSelectCount was 3, onSelectCountChangedEvent(2) fires, and beforeSelectCount becomes
     * 2.
     */
    private fun updateCheckState() {
        // An empty selectedList counts as nothing selected, so select-all stays unticked.
        allSelectChecked = selectedList.isNotEmpty() && selectedList.count { !it } == 0
        val selectCount = selectedList.count { it }
        if (beforeSelectCount != selectCount) {
            onSelectCountChangedEvent.invoke(selectCount)
        }
        beforeSelectCount = selectCount
    }

    /**
     * Each update method stores its value and rebinds all rows, because the header shows all of
     * them at once.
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
     * Ids follow the position, not the episode, so the header is 0 and episode i is i + 1.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class SelectBuyInfoViewHolder(private val binding: LayoutSelectBuyInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Expanded pixel heights of the three collapsible sections; 0 means not measured yet.
         */
        var selectBuyInfoHeight = 0
        var selectRentalInfoHeight = 0
        var selectUseInfoHeight = 0
        /**
         * Set only while bind assigns the read switch, so the switch listener can tell code
         * changes from user taps.
         */
        private var isBindingSwitch = false

        init {
            binding.selectRentalInfoButton.setOnClickListener {
                // Measures the section on the first tap if the pre-draw listener has not already
                // done so; a section that is already GONE measures 0 here.
                if (selectRentalInfoHeight == 0) {
                    selectRentalInfoHeight = binding.selectRentalInfoSubLayout.height
                }

                // A hidden section is expanded and a visible one is collapsed.
                val isOpen = binding.selectRentalInfoSubLayout.visibility == View.GONE
                openAnimation(isOpen, selectRentalInfoHeight, binding.selectRentalInfoSubLayout, binding.selectRentalInfoButtonImageView)
            }
            binding.selectBuyInfoButton.setOnClickListener {
                if (selectBuyInfoHeight == 0) {
                    selectBuyInfoHeight = binding.selectBuyInfoSubLayout.height
                }

                val isOpen = binding.selectBuyInfoSubLayout.visibility == View.GONE
                openAnimation(isOpen, selectBuyInfoHeight, binding.selectBuyInfoSubLayout, binding.selectBuyInfoButtonImageView)
            }
            binding.selectUseInfoButton.setOnClickListener {
                if (selectUseInfoHeight == 0) {
                    selectUseInfoHeight = binding.selectUseInfoSubLayout.height
                }

                val isOpen = binding.selectUseInfoSubLayout.visibility == View.GONE
                openAnimation(isOpen, selectUseInfoHeight, binding.selectUseInfoSubLayout, binding.selectUseInfoButtonImageView)
            }
            // The checkbox image is not changed here; it only changes on the next bind, after the
            // caller has reported back.
            binding.selectBuyInfoItemCheckboxLayoutConstraintlayout.setOnClickListener {
                allSelectChecked = !allSelectChecked
                onClickAllSelectItemEvent.invoke(allSelectChecked)
            }
            // The flipped value is reported at once, but the sort label only changes on the next
            // bind.
            binding.selectBuyInfoItemEpisodeSortTypeLayoutConstraintlayout.setOnSingleClickListener(binding.root.context) {
                isFirst = !isFirst
                onSortTypeChangedEvent.invoke(isFirst)
            }
            binding.selectBuyInfoItemUsingEpisodeHideSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isBindingSwitch) return@setOnCheckedChangeListener
                // Without a connection the switch is reverted and the error callback is fired
                if (BFNetworkTypeCheckManager.isNetworkConnected(binding.root.context).not()) {
                    binding.selectBuyInfoItemUsingEpisodeHideSwitch.isChecked = isChecked.not()
                    networkErrorEvent.invoke()
                    return@setOnCheckedChangeListener
                }

                // isRead changes only after the network check passes, so a failed toggle leaves it
                // as it was.
                isRead = isChecked
                onReadSwitchChangedEvent.invoke(isRead)
            }
            binding.coinChargeButton.setOnSingleClickListener(binding.root.context) {
                coinChargeButtonClickEvent.invoke(Unit)
            }
            // Measure the expanded height once, then start collapsed when rental discounts exist too
            binding.selectBuyInfoSubLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
              // The listener stays attached until selectBuyInfoHeight is set. The buy section
              // collapses only if discount.buy is non-null and the rental list is non-empty. If
              // that never holds and no tap measures the section, the listener runs before every
              // draw and the section stays expanded.
              override fun onPreDraw(): Boolean {
                selectBuyInfo?.also { selectBuyInfo ->
                    selectBuyInfo.discount?.also { selectBuyInfoDiscount ->
                        val isNotEmptyRental = selectBuyInfoDiscount.rental?.isNotEmpty() ?: false
                        selectBuyInfoDiscount.buy?.also {
                            if (isNotEmptyRental && selectBuyInfoHeight == 0) {
                                selectBuyInfoHeight = binding.selectBuyInfoSubLayout.height
                                binding.selectBuyInfoSubLayout.visibility = View.GONE
                                // Rotation 0 is the collapsed arrow; openAnimation then turns it
                                // by 180 on each toggle.
                                binding.selectBuyInfoButtonImageView.rotation = 0f
                            }
                        }
                    }
                }
                if (selectBuyInfoHeight != 0) {
                    binding.selectBuyInfoSubLayout.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
              }
            })
            // Measure the expanded height once, then start collapsed
            binding.selectUseInfoSubLayout.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
              // If the first pre-draw reports height 0, nothing is hidden and the listener stays
              // to try again on the next frame.
              override fun onPreDraw(): Boolean {
                if (selectUseInfoHeight == 0) {
                    selectUseInfoHeight = binding.selectUseInfoSubLayout.height
                    binding.selectUseInfoSubLayout.visibility = View.GONE
                }
                if (selectUseInfoHeight != 0) {
                    binding.selectUseInfoSubLayout.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
              }
            })
        }

        /**
         * Animates layoutParams.height between 0 and the cached height over 200 ms. After
         * expanding, the height stays at that fixed pixel value. When collapsing, the view becomes
         * GONE only at the end, so the header-button check reads it as open during the animation.
         */
        private fun openAnimation(isOpen: Boolean, height: Int, view: View, buttonImageView: View) {
            if (isOpen) {
                ValueAnimator.ofInt(0, height).apply {
                    addUpdateListener { valueAnimator ->
                        val value = valueAnimator.animatedValue as Int
                        view.layoutParams.height = value
                        view.requestLayout()
                        // The view becomes visible only after the first non-zero frame, so a
                        // zero-height view does not flash in.
                        if (value > 0) view.visibility = View.VISIBLE
                    }
                    duration = 200
                    start()
                }
            } else {
                ValueAnimator.ofInt(height, 0).apply {
                    addUpdateListener { valueAnimator ->
                        val value = valueAnimator.animatedValue as Int
                        view.layoutParams.height = value
                        view.requestLayout()
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) { }
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = View.GONE
                        }
                        override fun onAnimationCancel(animation: Animator) { }
                        override fun onAnimationRepeat(animation: Animator) { }
                    })
                    duration = 200
                    start()
                }
            }

            // The rotation is relative to the current angle (for example 0 to 180, then 180 to
            // 360), and the pivot is set to the center.
            ObjectAnimator.ofFloat(buttonImageView,
                "rotation",
                buttonImageView.rotation,
                buttonImageView.rotation + 180f
            ).apply {
                buttonImageView.pivotX = buttonImageView.width / 2f
                buttonImageView.pivotY = buttonImageView.height / 2f
                duration = 200
                start()
            }
        }

        fun bind() {
            if (allSelectChecked) {
                binding.selectBuyInfoItemCheckboxImageview.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_btn_checkbox_s_select
                    )
                )
            } else {
                binding.selectBuyInfoItemCheckboxImageview.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_btn_checkbox_s_default
                    )
                )
            }

            // Each discount section is shown only when its list is non-empty, and a null list
            // leaves its views as they were.
            selectBuyInfo?.also { selectBuyInfo ->
                selectBuyInfo.discount?.also { selectBuyInfoDiscount ->
                    selectBuyInfoDiscount.buy?.also { buyList ->
                        binding.selectBuyInfoLayout.visibility =
                            if (buyList.isNotEmpty()) View.VISIBLE else View.GONE

                        // The title shows the largest discountCoin; for tiers of 100 and 300 coins
                        // it shows 300, and an empty list falls back to 0.
                        binding.selectBuyInfoTitleTextView.text = "최대 ${buyList.maxByOrNull { it.discountCoin }?.discountCoin ?: 0}코인"
                        // One line per tier, joined with newlines, giving the episode count and
                        // the discount of that tier.
                        binding.selectBuyInfoDescriptionTextView.text = buyList.map { buyItem -> "· ${buyItem.episodeCount}화 소장 시, ${buyItem.discountCoin}코인 할인" }.joinToString("\n")
                    }

                    selectBuyInfoDiscount.rental?.also { rentalList ->
                        binding.selectRentalInfoLayout.visibility =
                            if (rentalList.isNotEmpty()) View.VISIBLE else View.GONE

                        binding.selectRentalInfoTitleTextView.text = "최대 ${rentalList.maxByOrNull { it.discountCoin }?.discountCoin ?: 0}코인"
                        binding.selectRentalInfoDescriptionTextView.text = rentalList.map { rentalItem -> "· ${rentalItem.episodeCount}화 대여 시, ${rentalItem.discountCoin}코인 할인" }.joinToString("\n")
                    }
                }
            }

            // Ticket text is set only when both ticket and subscribe.userTicket are non-null.
            ticket?.also { ticket ->
                ticket.subscribe.userTicket?.also { userTicket ->

                    val rentalCount =
                        userTicket.usableRentalCountAll + userTicket.usableRentalCountApp + ticket.superSubscribe.userTicket.usableRentalCount + (ticket.waitFree.userTicket?.usableCount
                            ?: 0)
                    val buyCount =
                        userTicket.usableBuyCountAll + userTicket.usableBuyCountApp + ticket.superSubscribe.userTicket.usableBuyCount

                    // Both counts above 0 use the combined string, and only rental above 0 uses
                    // the rental string. Every other case uses the buy string, including both
                    // being 0, which shows a buy count of 0.
                    binding.subscribeTicketCountTextView.text = if (rentalCount > 0 && buyCount > 0) {
                        // The two-argument fromHtml with a mode flag is used from API 24, and the
                        // one-argument form on older releases.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(
                                binding.root.context.getString(
                                    R.string.str_select_buy_episode_rental_buy_ticket_count,
                                    rentalCount,
                                    buyCount
                                ), Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            Html.fromHtml(
                                binding.root.context.getString(
                                    R.string.str_select_buy_episode_rental_buy_ticket_count,
                                    rentalCount,
                                    buyCount
                                )
                            )
                        }
                    } else if (rentalCount > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(
                                binding.root.context.getString(
                                    R.string.str_select_buy_episode_rental_ticket_count,
                                    rentalCount
                                ), Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            Html.fromHtml(
                                binding.root.context.getString(
                                    R.string.str_select_buy_episode_rental_ticket_count,
                                    rentalCount
                                )
                            )
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(
                                binding.root.context.getString(
                                    R.string.str_select_buy_episode_buy_ticket_count,
                                    buyCount
                                ), Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            Html.fromHtml(
                                binding.root.context.getString(
                                    R.string.str_select_buy_episode_buy_ticket_count,
                                    buyCount
                                )
                            )
                        }
                    }
                }
            }

            coin?.also {
                // BFUtils.getNumberComma formats the balance before the coin suffix is added.
                binding.usedCoinValueTextView.text = "${BFUtils.getNumberComma(it)}코인"
            }

            // The sort label is chosen from isFirst alone; false shows the first string and true
            // the second.
            if (isFirst.not()) binding.selectBuyInfoItemEpisodeSortingButtonTextview.text =
                "첫화부터" else binding.selectBuyInfoItemEpisodeSortingButtonTextview.text =
                "최신순"

            // Assigning the switch here invokes the listener set in init whenever the value
            // differs, so the listener is told to skip its network check and callback.
            isBindingSwitch = true
            binding.selectBuyInfoItemUsingEpisodeHideSwitch.isChecked = isRead
            isBindingSwitch = false

            // Shows the size of list, the episodes currently held, formatted with getNumberComma.
            binding.selectBuyInfoItemSeriesCountTextview.text =
                "전체 (${BFUtils.getNumberComma(list.size)})"
        }
    }

    inner class EpisodeViewHolder(private val binding: LayoutSelectEpisodeCheckboxItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The check on layoutPosition keeps position 0 from reporting; the reported index
                // is bindingAdapterPosition minus one.
                if (layoutPosition > 0) {
                    onClickEpisodeItemEvent.invoke(bindingAdapterPosition - 1)
                }
            }
        }

        fun bind() {
            // Subtracts one for the header; this holder is only bound at positions 1 and above.
            val data = list[bindingAdapterPosition - 1]

            // The row's view id is set to its episode index.
            binding.root.id = bindingAdapterPosition - 1
            binding.episodeTitleTextView.text = data.episodeTitle

            // An empty selectedList draws every row unselected; otherwise it is indexed at the
            // episode index.
            if (selectedList.isNotEmpty() && selectedList[bindingAdapterPosition - 1] == true){
                binding.episodeSelectCheckBox.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_btn_checkbox_s_select))
                binding.episodeItem.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.gray_600))
            } else {
                binding.episodeSelectCheckBox.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_btn_checkbox_s_default))
                binding.episodeItem.background = null
            }

            // Only the last episode shows the blank spacer; with 5 episodes that is index 4, at
            // adapter position 5.
            if (list.size - 1 == bindingAdapterPosition - 1) {
                binding.episodeItemBlank.visibility = View.VISIBLE
            } else {
                binding.episodeItemBlank.visibility = View.GONE
            }
        }
    }
}
