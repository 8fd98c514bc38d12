/*
 * Binds MainItem entries into views inflated from layout_home_zerotime_view_item, showing start
 * and end spacers, two badges and a cover image. Clicks take the same path as in
 * TodayContentAdapter. Each holder subscribes once, passes every click through
 * RxBase.clickNetworkObservable, and reports its adapter position to ItemClickListener on the main
 * thread.
 */
package com.sybenex.android.buff.adapter.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.MainContent.Content.MainItem
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ZeroTimeAdapter(private val context: Context, private val list: List<MainItem>, private val requestManager: RequestManager) : RecyclerView.Adapter<ZeroTimeAdapter.ItemViewHolder>() {

    /**
     * This is assigned through setItemClickListener and read inside each holder's click
     * subscription, so it must be set before the first click emission arrives.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener){
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener{
        fun onClickItem(view: View, itemIndex: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The view is inflated with the adapter's context rather than the parent's, and
        // attachToRoot is false so that RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_home_zerotime_view_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        init {

            // adapterPosition is read when the listener runs, so it reflects the item bound to the
            // holder at that moment and not the item bound when the subscription was made.
            RxView.clicks(view as View)
                    .flatMap {
                        RxBase.clickNetworkObservable(context)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        itemClickListener.onClickItem(view, adapterPosition)
                    }

        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        position.let {

            // The first position shows the start spacer and the last position shows the end
            // spacer; a one-item list shows both.
            if (it == 0) {
                holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE
            }

            if(position >= (list.size - 1)) {
                holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.GONE
            }

        }


        val item = list.get(position)

        // badge code 100005 shows the original badge
        item.badgeCode?.find { it.code == 100005 }?.let {
            holder.view.findViewById<AppCompatImageView>(R.id.originalBadgeImageView).visibility = View.VISIBLE
        } ?: run {
            holder.view.findViewById<AppCompatImageView>(R.id.originalBadgeImageView).visibility = View.GONE
        }

        if(item.isWaitFree) {
            holder.view.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView).visibility = View.VISIBLE
        } else {
            holder.view.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView).visibility = View.GONE
        }

        // Only coverImgPath is used here, joined to the CDN base from BFUtils. When it is null,
        // the default thumbnail is set directly and no Glide request is made.
        item.coverImgPath?.let {

            requestManager?.asBitmap()?.load(BFUtils.getCDNUrl(context) + it)?.placeholder(R.drawable.ic_thumb_vertical_default)?.into(holder.view.findViewById<AppCompatImageView>(R.id.zerotime_content_imageview))

        } ?: run {

            holder.view.findViewById<AppCompatImageView>(R.id.zerotime_content_imageview).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_thumb_vertical_default))
        }

    }

}
