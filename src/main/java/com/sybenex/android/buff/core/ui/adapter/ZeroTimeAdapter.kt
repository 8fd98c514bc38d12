/*
 * Shows a fixed list of content items as rows with a cover image, two badges and edge margins, and
 * reports taps to an ItemClickListener. The list is taken once in the constructor and never
 * changes, so getItemCount is its size and positions index it directly. onBindViewHolder sets
 * every view it touches on each bind, because holders are reused for other items.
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
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.databinding.LayoutHomeZerotimeViewItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

class ZeroTimeAdapter(
    private val list : List<MainContent.Content.MainItem>,
    private val requestManager: RequestManager,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * lateinit: setItemClickListener must run before the first tap, or the click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class ZeroTimeItemViewHolder(
        val binding: LayoutHomeZerotimeViewItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Attached once per holder; it reads bindingAdapterPosition at tap time, which is
            // RecyclerView.NO_POSITION if the holder has lost its position.
            binding.root.setOnSingleClickListener(binding.root.context) {
                itemClickListener.onClickItem(binding.root, bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) : RecyclerView.ViewHolder {
        // Inflating by layout id and then binding gives the same views as the binding's own
        // inflate; there is only one view type.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_zerotime_view_item, parent, false)
        val binding = LayoutHomeZerotimeViewItemBinding.bind(itemView)
        return ZeroTimeItemViewHolder(binding)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ZeroTimeItemViewHolder) {
            with(holder.binding) {
                val ctx = root.context

                // 앞 마진 처리
                if (position == 0) {
                    contentStartMargin.visibility = View.VISIBLE
                } else {
                    contentStartMargin.visibility = View.GONE
                }

                // 뒷 마진 처리
                if (position >= list.size - 1) {
                    // The last item shows the end margin; a one-item list shows both margins,
                    // since position 0 >= size - 1 = 0.
                    contentEndMargin.visibility = View.VISIBLE
                } else {
                    contentEndMargin.visibility = View.GONE
                }

                val item = list[position]


                // 아이콘 뱃지 처리
                val originalBadgeExist = item.badgeCode?.find { it?.code ?: 0 == 100005 }
                // Elvis binds tighter than ==, so a null badge or null code compares as 0 and
                // never matches 100005.
                if (originalBadgeExist != null) {
                    originalBadgeImageView.visibility = View.VISIBLE
                } else {
                    originalBadgeImageView.visibility = View.GONE
                }
                if (item.isWaitFree){
                    moamuBadgeImageView.visibility = View.VISIBLE
                } else {
                    moamuBadgeImageView.visibility = View.GONE
                }

                // 두개 동시에 보이는 경우
                if (originalBadgeImageView.visibility == View.VISIBLE) {
                    if (moamuBadgeImageView.visibility == View.VISIBLE) {
                        originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                        moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                    }
                    // originalBadgeImageView만 보이는 경우
                    else {
                        originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                        moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                    }
                } else {
                    // With the original badge hidden, the moamu view is reset to its single image,
                    // so a holder reused from a two-badge item drops the combo image.
                    moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }



                item.coverImgPath?.let {
                    // A cover path is appended to the base from BFUtils.getCDNUrl, and the
                    // placeholder shows until the bitmap arrives.
                    requestManager
                        .asBitmap()
                        .load(BFUtils.getCDNUrl(ctx) + it)
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .into(zerotimeContentImageview)
                } ?: run {
                    // clear cancels any load still running for this view from its previous item
                    // before the default thumbnail is set, so that older load cannot replace it.
                    requestManager.clear(zerotimeContentImageview)
                    zerotimeContentImageview.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_thumb_vertical_default))
                }


                zerotimeContentImageview.roundAll(BFLayoutUtils.dpToPx(ctx, 3f))



            } // binding
        } // if
    } // bind


    override fun getItemCount(): Int = list.size


    /**
     * Receives the tapped row's root view and its binding adapter position.
     */
    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex : Int)
    }

}
