/*
 * Binds a list of main-screen items into cards inflated from layout_new_view_item, one card per
 * list entry. onCreateViewHolder inflates a card, and the ItemViewHolder sizes it for tablets and
 * wires its click stream once. onBindViewHolder then fills the card for each position with edge
 * margins, a phone width, an image, two texts and two badges. Clicks reach the listener passed to
 * setItemClickListener, which must be set before the first click arrives, together with the
 * holder's adapter position. The shared RequestManager loads every image from a path prefixed by
 * BFUtils.getCDNUrl.
 */
package com.sybenex.android.buff.adapter.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NewItemAdapter(private val context: Context?, private val list: List<MainContent.Content.MainItem>, private val requestManager: RequestManager): RecyclerView.Adapter<NewItemAdapter.ItemViewHolder>() {

    /**
     * This is lateinit, so it must be set through setItemClickListener before any click is
     * delivered; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Runs once per created holder, so the tablet sizing and the click subscription are not
         * repeated when the holder is rebound to another position.
         */
        init {
            context?.run {
                // On tablets the card wraps its content and the inner newSeriesLayout is fixed at
                // 320dp converted to pixels, so every card keeps one width whatever the screen
                // size.
                if(BFUtils.isTablet(this)) {
                    view.layoutParams = view.layoutParams.apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    (view.findViewById<ConstraintLayout>(R.id.newSeriesLayout).layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = BFLayoutUtils.dpToPx(this@run, 320F).toInt()
                        view.findViewById<ConstraintLayout>(R.id.newSeriesLayout).layoutParams = this
                    }
                }
            }

            // Each click is passed through RxBase.clickNetworkObservable, and for every value it
            // emits the listener is called on the main thread with the holder's current
            // adapterPosition rather than the position it was first bound at.
            view.clicks()
                .flatMap { RxBase.clickNetworkObservable(context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    itemClickListener.onClickItem(view, adapterPosition)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_new_view_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Becomes true when this card is first or last, and that decides how many page margins the
        // phone width subtracts below.
        var isMargin = false
        if(position == 0) {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.VISIBLE
            isMargin = true
        } else {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE
            isMargin = false
        }

        // Also true for the only item of a one-item list, which then shows both margins; in a list
        // of 3, only position 2 gets the end margin.
        if(position >= list.size - 1) {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.VISIBLE
            isMargin = true
        } else {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.GONE
        }

        // Phones only: with a 1080px screen and a pageMargin of 48px, the first or last card gets
        // 1080 - 48 = 1032px and a middle card gets 1080 - 96 = 984px.
        if(context != null && !BFUtils.isTablet(context)) {
            // Subtract one page margin when an edge margin is shown, otherwise two
            val width = context!!.resources.displayMetrics.widthPixels - (context.resources.getDimensionPixelOffset(R.dimen.pageMargin) * if(isMargin) 1 else 2)
            holder.view.layoutParams.width = width
        }

        val item = list[position]
        // imagePath takes priority over coverImgPath; each path goes to its own image view, and
        // the other view is made INVISIBLE so a reused card does not show the previous item's
        // picture.
        item.imagePath?.let {
            requestManager
                .asBitmap()
                .load(BFUtils.getCDNUrl(context) + it)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(holder.view.findViewById<AppCompatImageView>(R.id.newSeriesImageView))
            holder.view.findViewById<AppCompatImageView>(R.id.newSeriesImageView).visibility = View.VISIBLE
            holder.view.findViewById<AppCompatImageView>(R.id.newNovelImageView).visibility = View.INVISIBLE
        } ?: run {
            item.coverImgPath?.let {
                requestManager
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(context) + it)
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .into(holder.view.findViewById<AppCompatImageView>(R.id.newNovelImageView))
                holder.view.findViewById<AppCompatImageView>(R.id.newNovelImageView).visibility = View.VISIBLE
                holder.view.findViewById<AppCompatImageView>(R.id.newSeriesImageView).visibility = View.INVISIBLE
            }
        }

        val title = item.seriesTitle
        holder.view.findViewById<AppCompatTextView>(R.id.newSeriesTitleTextView).text = title
        holder.view.findViewById<AppCompatTextView>(R.id.newSeriesDescriptionTextView).text = item.description

        // Reset to GONE first because holders are reused; it is shown only if some badge has code
        // 100005, so a null badge list or null codes leave it hidden.
        holder.view.findViewById<AppCompatImageView>(R.id.newSeriesOriginalBadgeImageView).visibility = View.GONE
        item.badgeCode?.forEach {
            it.code?.let {
                if(it == 100005) {
                    holder.view.findViewById<AppCompatImageView>(R.id.newSeriesOriginalBadgeImageView).visibility = View.VISIBLE
                }
            }
        }

        // Hidden first for the same reuse reason, then shown only when isWaitFree is true.
        holder.view.findViewById<AppCompatImageView>(R.id.newSeriesWaitFreeBadgeImageView).visibility = View.GONE
        if(item.isWaitFree) {
            holder.view.findViewById<AppCompatImageView>(R.id.newSeriesWaitFreeBadgeImageView).visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
