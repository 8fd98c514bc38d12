/*
 * Renders a list of game display sections, each with a title and its own horizontal RecyclerView
 * of games. Every outer bind builds a new inner GameAdapter from the section's itemList and its
 * displayType code. That code decides whether the inner adapter uses the PC or the mobile item
 * layout, and also the corner radius. Each inner item loads a CDN thumbnail and opens its linkUrl
 * through BFSchemeUtils.handleScheme when tapped.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.GameVO
import com.sybenex.android.buff.databinding.LayoutGameRecyclerviewItemBinding
import com.sybenex.android.buff.databinding.LayoutMobileGameItemBinding
import com.sybenex.android.buff.databinding.LayoutPcGameItemBinding
import com.sybenex.android.buff.roundAll

class GamePlatformAdapter(
    private val list: List<GameVO.GameDisplayContent>
) : RecyclerView.Adapter<GamePlatformAdapter.GamePlatformViewHolder>() {

    inner class GamePlatformViewHolder(val binding: LayoutGameRecyclerviewItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GamePlatformViewHolder {
        val binding = LayoutGameRecyclerviewItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_game_recyclerview_item, parent, false)
        )
        return GamePlatformViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: GamePlatformViewHolder,
        position: Int
    ) {

        val model = list[position]
        val binding = holder.binding
        val context = binding.root.context
        val itemList = model.itemList
        binding.gameDisplayTitleTextview.text = model.title
        val itemList1 = model.itemList
        // The nested list is set up on every bind, so a reused holder gets the items and type of
        // its current section.
        binding.gameItemRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL,false)
        // One adapter is made per bind, so every item in a row shares that section's displayType
        // code and uses the same layout.
        binding.gameItemRecyclerview.adapter = GameAdapter(
            context,
            itemList1,
            model.displayType.code
        )
    }

    override fun getItemCount(): Int = list.size

    /**
     * `type` is fixed for the lifetime of this adapter. As a result, every position has the same
     * view type and every holder has the same layout.
     */
    inner class GameAdapter(
        private val context: Context,
        private val list: List<GameVO.GameDisplayContent.GameValue>,
        private val type: Int
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The code 31 maps to view type 0 and any other code maps to 1. The view type is only read
         * later, when the corner radius is chosen.
         */
        override fun getItemViewType(position: Int): Int {
            return if (type == 31) 0 else 1
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            // The layout is chosen from `type` rather than from viewType. Both come from the same
            // value, so a PC holder always has view type 0 and a mobile holder always has view
            // type 1.
            if (type == 31) {
                val binding = LayoutPcGameItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_pc_game_item, parent, false)
                )
                viewHolder = GamePcViewHolder(binding)
            } else {
                val binding = LayoutMobileGameItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_mobile_game_item, parent, false)
                )
                viewHolder = GameMobileViewHolder(binding)
            }
            return viewHolder
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            val item = list[position]
            if (holder is GamePcViewHolder) {
                val binding = holder.binding
                // The first item shows the start spacer and the last item shows the end spacer.
                // Both are set on every bind because holders are reused. With 3 items, position 1
                // hides both spacers; with a single item, position 0 shows both.
                if (position == 0) {
                    binding.contentStartMargin.visibility = View.VISIBLE
                } else {
                    binding.contentStartMargin.visibility = View.GONE
                }

                // With n items, only position n−1 meets this check.
                if (position >= list.size - 1) {
                    binding.contentEndMargin.visibility = View.VISIBLE
                } else {
                    binding.contentEndMargin.visibility = View.GONE
                }

                val title = item.title
                binding.gameTitleTextview.text = title

                context?.let{
                    Glide.with(it)
                        .load(BFUtils.getCDNUrl(it) + item.imageUrl)
                        .into(binding.gameThumbnailImageview)
                    // This branch only runs for PC holders, and those exist only when the code is
                    // 31, which gives view type 0. The radius here is therefore 3dp.
                    binding.gameThumbnailImageview.roundAll(
                        BFLayoutUtils.dpToPx(
                            it,
                            if (holder.getItemViewType() != 1) 3f else 20f // 예외처리, 기본적으로 border radius 값은 3dp 적용
                        )
                    )
                }

                // The listener is replaced on every bind, so a tap opens the linkUrl of the item
                // currently shown.
                binding.root.setOnClickListener {
                    BFSchemeUtils.handleScheme(context, item.linkUrl)
                }
            } else if (holder is GameMobileViewHolder) {
                // This branch mirrors the PC branch, but with the mobile item binding.
                val binding = holder.binding
                if (position == 0) {
                    binding.contentStartMargin.visibility = View.VISIBLE
                } else {
                    binding.contentStartMargin.visibility = View.GONE
                }

                if (position >= list.size - 1) {
                    binding.contentEndMargin.visibility = View.VISIBLE
                } else {
                    binding.contentEndMargin.visibility = View.GONE
                }

                val title = item.title
                binding.gameTitleTextview.text = title
                context?.let{
                    Glide.with(it)
                        .load(BFUtils.getCDNUrl(it) + item.imageUrl)
                        .into(binding.gameThumbnailImageview)
                    // Mobile holders always have view type 1, so this call rounds the corners by
                    // 20dp.
                    binding.gameThumbnailImageview.roundAll(
                        BFLayoutUtils.dpToPx(
                            it,
                            if (holder.getItemViewType() != 1) 3f else 20f
                        )
                    )
                }

                binding.root.setOnClickListener {
                    BFSchemeUtils.handleScheme(context, item.linkUrl)
                }

            }
        }

        override fun getItemCount(): Int = list.size

        inner class GamePcViewHolder(val binding: LayoutPcGameItemBinding) : RecyclerView.ViewHolder(binding.root)
        inner class GameMobileViewHolder(val binding: LayoutMobileGameItemBinding) : RecyclerView.ViewHolder(binding.root)

    }
}
