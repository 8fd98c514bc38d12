/*
 * Binds each MainContent.Content.MainItem in list to an inflated layout_home_today_view_item row.
 * Each row shows spacers on the first and last rows, two badge images, a cover image loaded
 * through the supplied Glide RequestManager, and the item title. Row clicks are forwarded with the
 * holder's position to an ItemClickListener, which must be set through setItemClickListener before
 * the first click. Assigning a new list does not by itself refresh rows already bound.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.databinding.LayoutHomeTodayViewItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

class TodayContentAdapter(var list : List<MainContent.Content.MainItem>
                                  , var requestManager : RequestManager)  : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    interface ItemClickListener {
        fun onClickItem(v: View, itemIndex: Int)
    }
    /**
     * lateinit, so a click before setItemClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class TodayContentViewHolder(val binding: LayoutHomeTodayViewItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnSingleClickListener(binding.root.context) {
                // The position is read at click time, not at bind time, so it follows moves;
                // RecyclerView reports NO_POSITION (-1) for a holder being removed, and that value
                // is passed on unchanged.
                itemClickListener.onClickItem(binding.root, bindingAdapterPosition)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve.
        return TodayContentViewHolder(
            LayoutHomeTodayViewItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_home_today_view_item,parent,false)))
    }

    override fun getItemCount(): Int = list.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates TodayContentViewHolder, so this check always passes.
        if(holder is TodayContentViewHolder){
            holder.binding.run {

                val context = root.context
                // Visibility is set in both branches because recycled holders keep the state from
                // their previous position.
                if(position == 0){
                    contentStartMargin.visibility = View.VISIBLE
                }else{
                    contentStartMargin.visibility = View.GONE
                }

                // With 3 items lastIndex is 2, so only position 2 shows the end spacer; with a
                // single item both spacers show.
                if(position >= list.lastIndex){
                    contentEndMargin.visibility = View.VISIBLE
                }else{
                    contentEndMargin.visibility = View.GONE
                }


                val item = list[position]

                // 100005 is the badge code for originals
                if(item.badgeCode?.find { (it?.code ?: 0) == 100005 } != null) {
                    originalBadgeImageView.visibility = View.VISIBLE
                }else {
                    originalBadgeImageView.visibility = View.GONE
                }

                if(item.isWaitFree) {
                    moamuBadgeImageView.visibility = View.VISIBLE
                } else {
                    moamuBadgeImageView.visibility = View.GONE
                }

                // The combo drawables are used only when both badges show. Otherwise the single
                // drawables are used.
                if (originalBadgeImageView.isVisible) {
                    if (moamuBadgeImageView.isVisible) {
                        originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                        moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                    } else {
                        originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                        moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                    }
                } else {
                    // When the original badge is hidden, the single drawable is set even if this
                    // badge is also hidden.
                    moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }

                // The image load runs inside the condition: into returns a non-null target, so a
                // non-null coverImgPath loads it and leaves the empty branch, otherwise imagePath
                // is tried, and the path is appended to the CDN base string.
                if(item.coverImgPath != null &&
                        requestManager.asBitmap()
                        .load(BFUtils.getCDNUrl(context)+item.coverImgPath)
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .into(nextContentImageview) != null) {
                }else if(item.imagePath != null &&
                        requestManager.asBitmap()
                        .load(BFUtils.getCDNUrl(context)+item.imagePath)
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .into(nextContentImageview) != null) {
                }else{
                    // Cancels any load started by this view's earlier binding before the default
                    // drawable is set, so a late result cannot overwrite it.
                    requestManager.clear(nextContentImageview)
                    context?.let {
                        nextContentImageview.setImageDrawable(ContextCompat.getDrawable(it,R.drawable.ic_thumb_vertical_default))
                    }
                }

                // Radius is 3dp converted to pixels for the current display density.
                nextContentImageview.roundAll(BFLayoutUtils.dpToPx(context, 3f))
                nextContentTextview.text = item.itemTitle

            }
        }
    }
}
