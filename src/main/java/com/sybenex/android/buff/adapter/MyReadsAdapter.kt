/*
 * Backs a RecyclerView of recently read series, where each row shows a Glide-loaded cover, badge
 * icons and a checkbox overlay. The adapter keeps a modify flag and a list of checked series
 * indices, and rows read both when bound. In modify mode a tap toggles that series in the list and
 * reports the list through ItemClickListener; otherwise a tap sends a click log and opens
 * SeriesHomeActivity. The listener must be set before taps, updateModifyState flips the mode, and
 * clearCheckBox resets the selection.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.model.vo.MyReadItem
import com.sybenex.android.buff.model.vo.common.BadgeCode
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFUtils
import org.json.JSONObject

class MyReadsAdapter(private val context: Context, private val list: List<MyReadItem>,
                     private val requestManager: RequestManager,
                     private var isMyReadsModify: Boolean, private val isLogin: Boolean,
                     private val seriesType: String?) :
        RecyclerView.Adapter<MyReadsAdapter.ItemViewHolder>() {
    /**
     * Must be set through setItemClickListener before any tap in modify mode, because the holder
     * calls it without a check and reading an unassigned lateinit throws.
     */
    private lateinit var itemClickListener: ItemClickListener
    /**
     * Holds seriesIdx values, not positions, so a checked series stays checked when rows are
     * recycled or items are appended.
     */
    private val checkedList = mutableListOf<Int>()

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Only changes the flag, so rows already bound keep their old overlay until they are bound
     * again, for example through clearCheckBox.
     */
    fun updateModifyState(value: Boolean) {
        isMyReadsModify = value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_my_reads_series_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]

        val AppImageView = holder.itemView.findViewById<AppCompatImageView>(R.id.myReadsAppImageView)
        // Clearing first keeps a recycled row from briefly showing the previous series' cover.
        AppImageView.setImageDrawable(null)
        // With no cover path, the pending Glide request on this view is cleared so a late result
        // for an earlier row cannot land here; otherwise the value is the target returned by into,
        // which is not null.
        val bitmap = if(item.coverImgPath==null){
            requestManager.clear(AppImageView)
            null
        }else{
            requestManager.asBitmap().load(
                    "${BFUtils.getCDNUrl(context)}${item.coverImgPath}")
                    .placeholder(R.drawable.ic_thumb_vertical_default).into(
                            holder.itemView.findViewById<AppCompatImageView>(R.id.myReadsAppImageView))
        }

        // Because into returns a non-null target, this branch runs only when coverImgPath is null,
        // and it shows the default thumbnail.
        if (bitmap == null) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.myReadsAppImageView)
                    .setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.ic_thumb_vertical_default))
        }

        // The checkbox image is set on every bind because a recycled view still carries the state
        // from its last row.
        if (checkedList.indexOf(item.seriesIdx) > -1) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.modifyCheckBoxImageView)
                    .setImageResource(R.drawable.ic_btn_checkbox_list_on)
        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.modifyCheckBoxImageView)
                    .setImageResource(R.drawable.ic_btn_checkbox_list_off)
        }

        // Each badge is hidden first and shown only if its condition holds, since recycled views
        // keep their last visibility.
        holder.itemView.findViewById<AppCompatImageView>(
                R.id.myReadOriginalBadge).visibility = View.GONE
        // The original badge appears when any badgeCode entry has code 100005; a null badgeCode
        // list leaves it hidden.
        val badgeCode: BadgeCode? = item.badgeCode?.find {
            it.code == 100005
        }
        if (badgeCode != null) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.myReadOriginalBadge).visibility = View.VISIBLE
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.myReadWaitFreeBadge).visibility = View.GONE
        if (item.isWaitFree) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.myReadWaitFreeBadge).visibility = View.VISIBLE
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.myReadUpdateBadge).visibility = View.GONE
        if (item.isTodayUpdate) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.myReadUpdateBadge).visibility = View.VISIBLE
        }

        holder.updateModifyMode(isMyReadsModify)
    }

    /**
     * The constructor's list must be mutable at runtime, because it is cast and appended to in
     * place. For example, with 20 items and 10 new ones, positions 20 to 29 are inserted and the
     * first 20 are not rebound.
     */
    fun addItems(items: MutableList<MyReadItem>) {
        val size = list.size
        (list as MutableList<MyReadItem>).addAll(items)
        notifyItemRangeInserted(size, items.size)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Rebinding every row also reapplies the current modify flag to each overlay.
     */
    fun clearCheckBox() {
        checkedList.clear()
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        var item: MyReadItem? = null

        init {
            view.setOnClickListener {
                // layoutPosition is read at tap time, so the item is whatever this row currently
                // shows.
                val item: MyReadItem = list[layoutPosition]
                val title = item.title
                val seriesIdx = item.seriesIdx
                // Only this row's checkbox is redrawn, and the listener receives the live
                // checkedList itself rather than a copy.
                if (isMyReadsModify) {
                    if (checkedList.indexOf(seriesIdx) > -1) {
                        view.findViewById<AppCompatImageView>(R.id.modifyCheckBoxImageView)
                                .setImageResource(R.drawable.ic_btn_checkbox_list_off)
                        checkedList.remove(seriesIdx)
                    } else {
                        view.findViewById<AppCompatImageView>(R.id.modifyCheckBoxImageView)
                                .setImageResource(
                                        R.drawable.ic_btn_checkbox_list_on)
                        checkedList.add(seriesIdx)
                    }
                    itemClickListener.onItemChanged(layoutPosition, checkedList)
                } else {
                    // Any other value, including null, puts an empty string in that slot of the
                    // log.
                    val type = when (seriesType) {
                        "all" -> BFAILog.ActionType.ALL_TYPE
                        "novel" -> BFAILog.ActionType.NOVEL
                        "webtoon" -> BFAILog.ActionType.WEBTOON
                        else -> ""
                    }
                    val jObj = JSONObject(mapOf("groupName" to BFAILog.ActionType.READ_SERIES))
                    BFAILog.getInstance().sendClickLog(context, "sawRecently",
                            listOf(BFAILog.ActionType.SERIES_LIST, type, BFAILog.ActionType.SERIES),
                            seriesIdx, null, jObj.toString())

                    val intent = Intent(context, SeriesHomeActivity::class.java)
                    intent.putExtra("title", title)
                    intent.putExtra("seriesIdx", seriesIdx)
                    context.startActivity(intent)
                }
            }
        }

        // Loads the cover only once per holder
        fun setImage(item: MyReadItem) {
            if (this.item == null) {
                this.item = item
                requestManager.asBitmap().load(
                        "${BFUtils.getCDNUrl(context)}${item.coverImgPath}")
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .into(view.findViewById<AppCompatImageView>(R.id.myReadsAppImageView))
            }
        }

        /**
         * Uses INVISIBLE rather than GONE, so the row keeps its layout size in both modes.
         */
        fun updateModifyMode(isModify: Boolean) {
            if (isModify) {
                view.findViewById<View>(R.id.modifyBackgroundView).visibility = View.VISIBLE
                view.findViewById<AppCompatImageView>(R.id.modifyCheckBoxImageView).visibility = View.VISIBLE
            } else {
                view.findViewById<View>(R.id.modifyBackgroundView).visibility = View.INVISIBLE
                view.findViewById<AppCompatImageView>(R.id.modifyCheckBoxImageView).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Called on each modify-mode toggle with the tapped position and the current checked series
     * indices.
     */
    interface ItemClickListener {
        fun onItemChanged(position: Int, list: MutableList<Int>)
    }
}
