/*
 * Shows a two-level list. The outer adapter gives each `GameDisplayContent` section a title and a
 * horizontal inner `RecyclerView`. The inner `GameAdapter` renders that section's `GameValue`
 * entries as thumbnail and title cards. It chooses the card layout from the section's index
 * (`topPosition`) and uses the view type only to decide whether the thumbnail is clipped. Tapping
 * a card passes the entry's `linkUrl` and title to `BFSchemeUtils.handleScheme`.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.vo.GameVO
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils

class GamePlatformAdapter(private val context: Context?, private val list: List<GameVO.GameDisplayContent>?) : RecyclerView.Adapter<GamePlatformAdapter.GamePlatformViewHolder>() {

    private var view: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GamePlatformViewHolder {

        view = LayoutInflater.from(parent.context).inflate(R.layout.layout_game_recyclerview_item, parent, false)

        return GamePlatformViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: GamePlatformViewHolder, position: Int) {
        val item = list?.get(position)
        item?.let {
            // The title is written only for sections that have an item list.
            if(it.itemList != null) holder.view.findViewById<AppCompatTextView>(R.id.game_display_title_textview).text = it.title

            val itemList = it.itemList
            // The inner list is set up on every bind, so a reused holder gets the adapter, items
            // and topPosition of its current section.
            if (itemList != null){
                // The inner list scrolls horizontally and receives `position` so `GameAdapter` can
                // pick the card layout for this section.
                holder.view.findViewById<RecyclerView>(R.id.game_item_recyclerview).layoutManager = LinearLayoutManager(context,  LinearLayoutManager.HORIZONTAL, false)
                holder.view.findViewById<RecyclerView>(R.id.game_item_recyclerview).adapter = GameAdapter(context, itemList, position)
            }

        }


    }

    override fun getItemCount(): Int = list!!.size

    inner class GamePlatformViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        val self = this
    }

    /**
     * `topPosition` is the index of the section in the outer list.
     */
    inner class GameAdapter(private val context: Context?, private val list: List<GameVO.GameDisplayContent.GameValue>?, private val topPosition: Int) : RecyclerView.Adapter<GameAdapter.GameViewHolder>() {

        private var view: View? = null

        /**
         * `idx` 31 gets view type 0; every other entry, and a null list, gets type 1.
         */
        override fun getItemViewType(position: Int): Int {
            return if(list == null){
                1
            }else{
                if(list[position].idx == 31) {
                    0
                } else {
                    1
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
            // Section 0 and any index other than 1 use `layout_pc_game_item`; section 1 uses
            // `layout_mobile_game_item`; the view type plays no part here.
            val view = when(topPosition){
                0 -> LayoutInflater.from(parent.context).inflate(R.layout.layout_pc_game_item, parent, false)
                1 -> LayoutInflater.from(parent.context).inflate(R.layout.layout_mobile_game_item, parent, false)
                else -> LayoutInflater.from(parent.context).inflate(R.layout.layout_pc_game_item, parent, false)
            }


            return GameViewHolder(view)
        }

        override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
            val item = list?.get(position)

            // Edge spacers are set both ways on every bind because holders are recycled. With 4
            // items, position 0 shows only the start margin, position 3 only the end margin, and 1
            // and 2 show neither; a single item shows both.
            if (position == 0){
                holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.VISIBLE
            }else{
                holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE
            }
            if(list != null){
                if (position >= list.size - 1){
                    holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.VISIBLE
                }else{
                    holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.GONE
                }
            }


            item?.let {
                it.title?.let {
                    holder.view.findViewById<AppCompatTextView>(R.id.game_title_textview).text = it
                }

            }

            item?.let {
                it.imageUrl?.let {
                    Glide.with(context!!).load(BFUtils.getCDNUrl(context) + it).into(holder.view.findViewById<AppCompatImageView>(R.id.game_thumbnail_imageview))
                }
            }

            // `clipToOutline` needs API 21, hence the check. Resetting it to false first means a
            // recycled holder drops clipping when it is rebound to a type 0 (`idx` 31) entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.view.findViewById<AppCompatImageView>(R.id.game_thumbnail_imageview).clipToOutline = false
                if(holder.itemViewType == 1) holder.view.findViewById<AppCompatImageView>(R.id.game_thumbnail_imageview).clipToOutline = true
            }

            // The listener is reinstalled on each bind with the current item, and does nothing
            // when the item, its `linkUrl` or `context` is null.
            holder.view.setOnClickListener {
                item?.let {
                    it.linkUrl?.let {
                        context?.let { ctx ->
                            BFSchemeUtils.handleScheme(context = ctx, url = it, gamePlatformStr = item.title)
                        }
                    }
                }




            }

        }

        /**
         * Requires a non-null list, even though `getItemViewType` tolerates null.
         */
        override fun getItemCount(): Int = list!!.size

        inner class GameViewHolder(val view: View) : RecyclerView.ViewHolder(view){
            val self = this
        }

    }


}
