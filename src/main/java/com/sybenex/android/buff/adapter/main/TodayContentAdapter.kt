/*
 * Binds a list of MainItem entries into item views inflated from layout_home_today_view_item, each
 * showing a cover image, a title, two badges and optional start and end spacers. Each holder
 * subscribes to its own clicks once, when it is created. Each click goes through
 * RxBase.clickNetworkObservable, and the holder's adapter position is then reported to the
 * ItemClickListener on the main thread. Because holders are recycled, onBindViewHolder sets every
 * spacer, badge and image state in both branches. setItemClickListener must be called before any
 * click gets through.
 */
package com.sybenex.android.buff.adapter.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.MainContent.Content.MainItem
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class TodayContentAdapter(var context: Context?, var list: List<MainItem>, var requestManager : RequestManager) : RecyclerView.Adapter<TodayContentAdapter.NextContentHolder>() {

    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener){
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener{
        fun onClickItem(view: View, itemIndex: Int)
    }

    inner class NextContentHolder(view: View) : RecyclerView.ViewHolder(view) {

        var view: View = view

        var imageView: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.next_content_imageview)
        var textView: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.next_content_textview)

        init {
            // The subscription lives as long as the holder, not one bind, so adapterPosition is
            // read at click time and follows whichever item the recycled holder shows then.
            RxView.clicks(this.view)
                    .flatMap {
                        // Each click is replaced by the observable returned here, and the listener
                        // runs once for every value it emits.
                        RxBase.clickNetworkObservable(context)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        itemClickListener.onClickItem(this.view, adapterPosition)
                    }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextContentHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_home_today_view_item, parent, false)

        return NextContentHolder(view)
    }

    override fun onBindViewHolder(holder: NextContentHolder, position: Int) {

        // Position 0 gets the leading spacer; with a single item both spacers show, since 0 also
        // passes the end check below.
        if (position == 0) {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE
        }

        // Marks the last item: with 3 items, position 2 passes (2 >= 2) while position 1 does not.
        if(position >= (list.size - 1)) {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.GONE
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

        // The image source falls back from coverImgPath to imagePath, and whichever path is used
        // is appended to the CDN base from BFUtils to form the load URL.
        item.coverImgPath?.let {
            requestManager?.asBitmap()?.load(BFUtils.getCDNUrl(context) + it)?.placeholder(R.drawable.ic_thumb_vertical_default)?.into(holder.imageView)
        } ?: run {
            item.imagePath?.let {
                requestManager?.asBitmap()?.load(BFUtils.getCDNUrl(context) + it)?.placeholder(R.drawable.ic_thumb_vertical_default)?.into(holder.imageView)
            } ?: run {
                // Clearing cancels any load still pending from an item this recycled holder showed
                // before, so that load cannot later replace the placeholder set next.
                requestManager.clear(holder.imageView)
                context?.let {
                    holder.imageView?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_thumb_vertical_default))
                }
            }
        }

        holder.textView?.text = item.itemTitle
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
