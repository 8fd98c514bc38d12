/*
 * Shows a user's series in one of two modes: pinned series when mPins is non-null, purchased
 * series otherwise. mPins is checked first in getItemCount, in the holder's layout choice and in
 * the row click. Each holder sets its click handlers and picks either the pin-and-notification
 * block or the ticket block once, when it is created. Pin and notification taps pass the series
 * index to mSeriesPinEvent or mSeriesNotificationEvent, and the Boolean those callbacks return
 * updates the item's fields and icons; a pin result is also published on EventBus. addPinsItems
 * and addBuysItems append pages to the active list and notify the inserted range.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MyBuysItem
import com.sybenex.android.buff.core.model.MyPinsItem
import com.sybenex.android.buff.databinding.LayoutMyViewAllItemBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesPin
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * mPins and mBuys are public vars, and whichever one is non-null sets the mode. The add methods
 * cast them to MutableList, so any list supplied here has to be mutable for paging to work.
 */
class MyViewAllAdapter(
    val mContext: Context,
    private val mRequestManager: RequestManager,
    var mPins: List<MyPinsItem>?,
    var mBuys: List<MyBuysItem>?,
    var mSeriesNotificationEvent: ((Int, (Boolean) -> Unit) -> Unit)?,
    var mSeriesPinEvent: ((Int, (Boolean) -> Unit) -> Unit)?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("MyViewAllAdapter", "onCreateViewHolder: ")
        val binding = LayoutMyViewAllItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewAllHolder(binding)
    }

    override fun getItemCount(): Int {
        // When mPins is set, its size is used even if mBuys is also set. With both lists null the
        // count is 0.
        return (mPins?.size ?: mBuys?.size) ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyViewAllHolder -> holder.bind()
        }
    }

    inner class MyViewAllHolder(val binding: LayoutMyViewAllItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            setOnClick()
            // The mode is fixed for each holder when it is created, so changing mPins later does
            // not switch the layout in holders that already exist.
            if (mPins != null) {
                binding.myViewAllTicketLayout.visibility = View.GONE
                binding.myViewAllPinAndNotiLayout.visibility = View.VISIBLE
            } else {
                binding.myViewAllPinAndNotiLayout.visibility = View.GONE
                binding.myViewAllTicketLayout.visibility = View.VISIBLE
            }

        }

        private fun setOnClick() {
            // A pin tap does nothing in buys mode or when mSeriesPinEvent is null. Otherwise the
            // callback decides the result and calls back with true for pinned.
            binding.myViewAllPinIv.setOnSingleClickListener(context = mContext) {
                mPins?.let { list ->
                    var item = list[bindingAdapterPosition]
                    // The item is read at click time, and the pin callback that runs later
                    // publishes that item.
                    mSeriesPinEvent?.let { safeEvent ->
                        safeEvent.invoke(
                            list[bindingAdapterPosition].seriesIdx
                        ) { pin ->
                            if (pin) {
                                // A true result marks the item pinned and shows the notification
                                // icon in its on state. False hides that icon, so an unpinned
                                // series offers no notification toggle.
                                item.isPin = true
                                binding.myViewAllPinIv.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.ic_icon_my_heart_on
                                    )
                                )
                                binding.myViewAllNotiIv.visibility = View.VISIBLE
                                binding.myViewAllNotiIv.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.ic_icon_my_alarm_on
                                    )
                                )
                            } else {
                                item.isPin = false
                                binding.myViewAllPinIv.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        mContext,
                                        R.drawable.ic_icon_viewer_evaluation_heart_off
                                    )
                                )
                                binding.myViewAllNotiIv.visibility = View.GONE
                            }
                            // The publish runs in a new coroutine on the main dispatcher, after
                            // the icons are updated, and carries the item's seriesIdx and the
                            // result.
                            CoroutineScope(Dispatchers.Main).launch {
                                EventBus.publish(
                                    SeriesPin(
                                        item.seriesIdx,
                                        pin
                                    )
                                )
                            }
                        }
                    }
                }
            }
            binding.myViewAllNotiIv.setOnSingleClickListener(context = mContext) {

                // The notification tap reads the item at tap time, and it does nothing in buys
                // mode or when the callback is null.
                mPins?.let { list ->
                    val item = list[bindingAdapterPosition]
                    // The returned Boolean is stored in needPush as 1 or 0, which bind reads to
                    // choose the alarm icon when the row is bound again.
                    mSeriesNotificationEvent?.invoke(
                        item.seriesIdx
                    ) {
                        if (it) {
                            item.needPush = 1
                            binding.myViewAllNotiIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.ic_icon_my_alarm_on
                                )
                            )
                        } else {
                            item.needPush = 0
                            binding.myViewAllNotiIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.ic_icon_my_alarm_off
                                )
                            )
                        }
                    }
                }
            }
            // Opens SeriesHomeActivity for the tapped series with a "seriesIdx" extra, then sends
            // a click log whose type and group name depend on the mode.
            binding.myViewAllMainLayout.setOnSingleClickListener(context = mContext) {
                var intent = Intent(mContext, SeriesHomeActivity::class.java)
                var logType = ""
                var groupName = ""
                var seriesIdx = -1
                // The let block ends in an assignment, so it returns Unit rather than null, and
                // the elvis branch for mBuys runs only when mPins is null.
                mPins?.let {
                    seriesIdx = it[bindingAdapterPosition].seriesIdx
                    intent.putExtra("seriesIdx", seriesIdx)
                    mContext.startActivity(intent)
                    logType = "pin"
                    groupName = "찜한 작품"
                } ?: mBuys?.let {
                    seriesIdx = it[bindingAdapterPosition].seriesIdx
                    intent.putExtra("seriesIdx", seriesIdx)
                    mContext.startActivity(intent)
                    logType = "buy"
                    groupName = "구매한 작품"

                }
                // With both lists null, no activity starts, but the log is still sent with
                // seriesIdx -1 and an empty type and group name.
                BFAILog.getInstance().sendClickLog(
                    mContext,
                    logType,
                    listOf("작품목록", "작품"),
                    seriesIdx,
                    null,
                    JSONObject(mapOf("groupName" to groupName)).toString()
                )
            }
        }

        /**
         * Fills the row for the item at bindingAdapterPosition, and each let block runs only when
         * its own list is non-null.
         */
        fun bind() {
            mPins?.let {
                // The cover URL is the CDN base from BFUtils.getCDNUrl joined with the item's
                // coverImgPath, loaded as a bitmap with a placeholder; the view's corners are then
                // rounded by 3 dp.
                mRequestManager
                    .asBitmap()
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .load(BFUtils.getCDNUrl(mContext) + it[bindingAdapterPosition].coverImgPath)
                    .into(binding.myViewAllIv)
                binding.myViewAllIv.roundAll(BFLayoutUtils.dpToPx(mContext, 3f))
                binding.myViewAllTitleTv.text = it[bindingAdapterPosition].title
                // seriesType code 3 gets a fixed label, and every other type shows its enum name.
                binding.myViewAllGenreTv.text =
                    if (it[bindingAdapterPosition].seriesType.code == 3) "웹소설" else it[bindingAdapterPosition].seriesType.name
                var item = it[bindingAdapterPosition]
                // Type 2 talent names come before type 1 names. Each group is deduplicated, then
                // the whole list is deduplicated again, so type 2 ["A"] and type 1 ["B", "A"] give
                // "A, B".
                var talentList: MutableList<String?> = mutableListOf()
                talentList.addAll(item.talents
                    .filter { it.type == 2 }
                    .map { it.name }.distinct())
                talentList.addAll(item.talents
                    .filter { it.type == 1 }
                    .map { it.name }.distinct())
                binding.myViewAllTalentsTv.text = talentList.distinct().joinToString(", ")
                // needPush values other than 1 and 0 leave the alarm icon as the recycled view had
                // it.
                if (it[bindingAdapterPosition].needPush == 1) {
                    binding.myViewAllNotiIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_icon_my_alarm_on
                        )
                    )
                } else if (it[bindingAdapterPosition].needPush == 0) {
                    binding.myViewAllNotiIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_icon_my_alarm_off
                        )
                    )
                }

                // The pinned look is the default and stays as is when isPin is null. A non-null
                // isPin, as set by the pin callback, overrides it below.
                binding.myViewAllPinIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_icon_my_heart_on
                    )
                )
                binding.myViewAllNotiIv.visibility = View.VISIBLE

                item.isPin?.let { pin ->
                    if (pin) {
                        binding.myViewAllPinIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_icon_my_heart_on
                            )
                        )
                        binding.myViewAllNotiIv.visibility = View.VISIBLE
                    } else {
                        binding.myViewAllPinIv.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_icon_viewer_evaluation_heart_off
                            )
                        )
                        binding.myViewAllNotiIv.visibility = View.GONE
                    }
                }

                // All five badges are hidden first, so a recycled holder does not keep badges from
                // its previous item before the codes below turn some back on.
                binding.myViewAllTitleNewBadge.visibility = View.GONE
                binding.myViewAllTitleUpBadge.visibility = View.GONE
                binding.myViewAllTitleRestBadge.visibility = View.GONE
                binding.myViewAllTitleOriginalBadge.visibility = View.GONE
                binding.myViewAllTitleMoamuBadge.visibility = View.GONE
                var isRest = false
                // Codes 100001, 100003 and 100005 show the new, rest and original badges. Other
                // codes and null entries are ignored.
                item.badgeCode?.let { badgeCode ->
                    badgeCode.forEach {
                        when (it?.code) {
                            100001 -> {
                                binding.myViewAllTitleNewBadge.visibility = View.VISIBLE
                            }

                            100003 -> {
                                isRest = true
                                binding.myViewAllTitleRestBadge.visibility = View.VISIBLE
                            }

                            100005 -> {
                                binding.myViewAllTitleOriginalBadge.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // The badge for today's update is not shown while the rest badge is shown.
                if (item.isTodayUpdate && !isRest) {
                    binding.myViewAllTitleUpBadge.visibility = View.VISIBLE
                }
                if (item.isWaitFree) {
                    binding.myViewAllTitleMoamuBadge.visibility = View.VISIBLE
                }


                // 모아무 + 오리지널 합배지
                if (binding.myViewAllTitleOriginalBadge.visibility == View.VISIBLE) {
                    // Combo artwork is used when both the original and moamu badges are shown,
                    // single artwork otherwise.
                    if (binding.myViewAllTitleMoamuBadge.visibility == View.VISIBLE) {
                        binding.myViewAllTitleOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                        binding.myViewAllTitleMoamuBadge.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                    } else {
                        binding.myViewAllTitleOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                        binding.myViewAllTitleMoamuBadge.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                    }
                } else if (binding.myViewAllTitleMoamuBadge.visibility == View.VISIBLE) {
                    binding.myViewAllTitleMoamuBadge.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }

            }
            mBuys?.let {
                mRequestManager
                    .asBitmap()
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .load(BFUtils.getCDNUrl(mContext) + it[bindingAdapterPosition].coverImgPath)
                    .into(binding.myViewAllIv)
                binding.myViewAllIv.roundAll(BFLayoutUtils.dpToPx(mContext, 3f))
                binding.myViewAllTitleTv.text = it[bindingAdapterPosition].title
                binding.myViewAllGenreTv.text =
                    if (it[bindingAdapterPosition].seriesType.code == 3) "웹소설" else it[bindingAdapterPosition].seriesType.name
                var item = it[bindingAdapterPosition]
                var talentList: MutableList<String?> = mutableListOf()
                // Here talents is nullable, so a null list gives no names instead of failing. The
                // order and deduplication match the pinned branch.
                var authors = item.talents
                    ?.filter { it.type == 2 }
                    ?.map { it.name }
                    ?.distinct() ?: listOf()
                talentList.addAll(authors)
                var illustrator = item.talents
                    ?.filter { it.type == 1 }
                    ?.map { it.name }
                    ?.distinct() ?: listOf()
                talentList.addAll(illustrator)
                binding.myViewAllTalentsTv.text = talentList.distinct().joinToString(", ")
                binding.myViewAllTitleNewBadge.visibility = View.GONE
                binding.myViewAllTitleUpBadge.visibility = View.GONE
                binding.myViewAllTitleRestBadge.visibility = View.GONE
                binding.myViewAllTitleOriginalBadge.visibility = View.GONE
                binding.myViewAllTitleMoamuBadge.visibility = View.GONE
                // In this branch code 100003 only shows the rest badge and sets no flag.
                item.badgeCode?.let { badgeCode ->
                    badgeCode.forEach {
                        when (it?.code) {
                            100001 -> {
                                binding.myViewAllTitleNewBadge.visibility = View.VISIBLE
                            }

                            100003 -> {
                                binding.myViewAllTitleRestBadge.visibility = View.VISIBLE
                            }

                            100005 -> {
                                binding.myViewAllTitleOriginalBadge.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // Unlike the pinned branch, the up badge here shows whenever isTodayUpdate is
                // true, even when the rest badge is visible.
                if (item.isTodayUpdate) {
                    binding.myViewAllTitleUpBadge.visibility = View.VISIBLE
                }
                if (item.isWaitFree) {
                    binding.myViewAllTitleMoamuBadge.visibility = View.VISIBLE
                }


                // 모아무 + 오리지널 합배지
                if (binding.myViewAllTitleOriginalBadge.visibility == View.VISIBLE) {
                    if (binding.myViewAllTitleMoamuBadge.visibility == View.VISIBLE) {
                        binding.myViewAllTitleOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                        binding.myViewAllTitleMoamuBadge.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                    } else {
                        binding.myViewAllTitleOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                        binding.myViewAllTitleMoamuBadge.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                    }
                } else if (binding.myViewAllTitleMoamuBadge.visibility == View.VISIBLE) {
                    binding.myViewAllTitleMoamuBadge.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }

                // When both counts are above zero, the rental and owned counts are joined, so
                // rentalCount 3 and buyCount 2 give "대여 3화·소장 2화". When neither is above zero, the
                // ticket text is not set here.
                if (it[bindingAdapterPosition].rentalCount > 0 && it[bindingAdapterPosition].buyCount > 0) {
                    binding.myViewAllTicketTv.text =
                        "대여 ${it[bindingAdapterPosition].rentalCount}화·소장 ${it[bindingAdapterPosition].buyCount}화"
                } else if (it[bindingAdapterPosition].rentalCount > 0) {
                    binding.myViewAllTicketTv.text = "대여 ${it[bindingAdapterPosition].rentalCount}화"
                } else if (it[bindingAdapterPosition].buyCount > 0) {
                    binding.myViewAllTicketTv.text = "소장 ${it[bindingAdapterPosition].buyCount}화"
                }
            }
            // If any of the new, up or rest badges is visible, the title gets 2 dp of left
            // padding. When none is visible, the padding is left unchanged.
            if (binding.myViewAllTitleNewBadge.visibility == View.VISIBLE
                || binding.myViewAllTitleUpBadge.visibility == View.VISIBLE
                || binding.myViewAllTitleRestBadge.visibility == View.VISIBLE
            ) {
                val padding = BFLayoutUtils.dpToPx(mContext, 2f).toInt()
                binding.myViewAllTitleTv.setPadding(padding, 0, 0, 0)
            }

        }
    }

    /**
     * mPins must be non-null and a MutableList here, because the cast fails otherwise. oldSize is
     * read before adding, so appending 10 items to 30 notifies positions 30 to 39.
     */
    fun addPinsItems(items: List<MyPinsItem>) {
        val oldSize = mPins?.size ?: 0
        (mPins as MutableList<MyPinsItem>).addAll(items)
        notifyItemRangeInserted(oldSize, items.size)
    }

    /**
     * Same contract as addPinsItems, but for the purchased list: mBuys must be non-null and
     * mutable, and the inserted range starts at its old size.
     */
    fun addBuysItems(items: List<MyBuysItem>) {
        val oldSize = mBuys?.size ?: 0
        (mBuys as MutableList<MyBuysItem>).addAll(items)
        notifyItemRangeInserted(oldSize, items.size)
    }
}
