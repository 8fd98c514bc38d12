/*
 * Shows the user's read series, with a modify mode in which a tap checks a row instead of opening
 * it. Each holder's bind loads the cover through the shared Glide RequestManager, sets the badges,
 * and shows or hides the check overlay according to isMyReadsModify. Outside modify mode, a click
 * passes the title and seriesIdx to onItemCLickStartActivityEvent. In modify mode it toggles the
 * seriesIdx in checkedList and reports that list. Checks survive rebinds until clearCheckBox
 * empties the list.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MyReadItem
import com.sybenex.android.buff.databinding.LayoutMyReadsSeriesItemBinding
import com.sybenex.android.buff.roundAll

class MyReadsAdapter(private val list: List<MyReadItem>,
                     private val requestManager: RequestManager,
                     private var isMyReadsModify: Boolean,
                     private val onItemCLickModifyCheckEvent: (MutableList<Int>) -> Unit,
                     private val onItemCLickStartActivityEvent: (String, Int) -> Unit) : RecyclerView.Adapter<MyReadsAdapter.ItemViewHolder>() {
    /**
     * Holds seriesIdx values, not positions, so a check follows its series. Tapping a checked row
     * removes its value, so no value is stored twice.
     */
    private val checkedList = mutableListOf<Int>()

    /**
     * Only stores the flag. Rows already on screen keep their old look until they are rebound, for
     * example by clearCheckBox or by a notify call from the caller.
     */
    fun updateModifyState(value: Boolean) {
        isMyReadsModify = value
    }

    inner class ItemViewHolder(private val binding: LayoutMyReadsSeriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var item: MyReadItem? = null

        init {
            binding.root.setOnClickListener {
                list[layoutPosition].run {
                    val title = title
                    val seriesIdx = seriesIdx

                    if (isMyReadsModify) {
                        // 중복체크
                        if (checkedList.indexOf(seriesIdx) > -1) {
                            binding.modifyCheckBoxImageView.setImageResource(R.drawable.ic_btn_checkbox_m_default)
                            checkedList.remove(seriesIdx)
                        } else {
                            binding.modifyCheckBoxImageView.setImageResource(R.drawable.ic_btn_checkbox_m_select)
                            checkedList.add(seriesIdx)
                        }
                        // The callback receives the live checkedList, not a copy, so later clicks
                        // and clearCheckBox change what the receiver holds.
                        onItemCLickModifyCheckEvent.invoke(checkedList)
                    } else {
                        onItemCLickStartActivityEvent.invoke(title, seriesIdx)
                    }
                }
            }
        }

        // 수정화면을 구성
        private fun updateModifyMode(isModify: Boolean) {
            if (isModify) {
                binding.modifyBackgroundView.visibility = View.VISIBLE
                binding.modifyCheckBoxImageView.visibility = View.VISIBLE
            } else {
                binding.modifyBackgroundView.visibility = View.INVISIBLE
                binding.modifyCheckBoxImageView.visibility = View.INVISIBLE
            }
        }

        fun bind() {
            list[bindingAdapterPosition].run {
                // Clears the previous image first, so a recycled view does not show another
                // series' cover while the new one loads.
                binding.myReadsAppImageView.setImageDrawable(null)

                // 썸네일 이미지
                coverImgPath?.run {
                    requestManager.asBitmap()
                            .load(BFUtils.getCDNUrl(binding.root.context) + coverImgPath)
                            .placeholder(R.drawable.ic_thumb_vertical_default)
                            .into(binding.myReadsAppImageView)
                } ?: {
                    binding.myReadsAppImageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_thumb_vertical_default))
                }.invoke()

                binding.myReadsAppImageView.roundAll(BFLayoutUtils.dpToPx(binding.root.context, 3f))

                // Redraws the checkbox from checkedList on every bind, so recycled views show the
                // right state.
                if (checkedList.indexOf(seriesIdx) > -1) {
                    binding.modifyCheckBoxImageView.setImageResource(R.drawable.ic_btn_checkbox_m_select)
                } else {
                    binding.modifyCheckBoxImageView.setImageResource(R.drawable.ic_btn_checkbox_m_default)
                }

                // 배지
                binding.myReadOriginalBadge.visibility = View.GONE
                badgeCode?.run {
                    // The original badge shows when any badge code equals 100005. A null entry or
                    // null code counts as 0 and does not match.
                    firstOrNull { (it?.code ?: 0) == 100005 }?.run {
                        binding.myReadOriginalBadge.visibility = View.VISIBLE
                    }
                }

                binding.myReadWaitFreeBadge.visibility = View.GONE
                if (isWaitFree) {
                    binding.myReadWaitFreeBadge.visibility = View.VISIBLE
                }

                // When both badges show, both get the combo images. When only the original badge
                // shows, both get the single images.
                if (binding.myReadOriginalBadge.visibility == View.VISIBLE) {
                    if (binding.myReadWaitFreeBadge.visibility == View.VISIBLE) {
                        binding.myReadOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                        binding.myReadWaitFreeBadge.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                    } else {
                        binding.myReadOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                        binding.myReadWaitFreeBadge.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                    }
                }

                binding.myReadUpdateBadge.visibility = View.GONE
                if (isTodayUpdate) {
                    binding.myReadUpdateBadge.visibility = View.VISIBLE
                }

                // The overlay is set last, from the flag's value at bind time.
                updateModifyMode(isMyReadsModify)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutMyReadsSeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * The ID is simply the position, so it changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun clearCheckBox() {
        checkedList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends the items and reports the range starting at the old size: 20 rows plus 4 items
     * reports rows 20 to 23 as inserted.
     */
    fun addItems(items: List<MyReadItem>) {
        list.run {
            val p = size
            (this as MutableList<MyReadItem>).addAll(items)
            notifyItemRangeInserted(p, items.size)
        }
    }
}
