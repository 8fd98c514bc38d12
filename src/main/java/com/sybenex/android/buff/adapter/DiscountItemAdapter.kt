/*
 * Binds home discount items (MainItem) into rows of the discount layout and loads their cover
 * images through the injected Glide RequestManager. On each bind, the code sets the start and end
 * spacers, the two badge images, the discount text and the cover image. Every view is set in every
 * branch because holders are recycled. Clicks take a reactive path: each holder subscribes once at
 * creation, routes taps through RxBase.clickNetworkObservable, and calls the listener on the main
 * thread with the row position. setItemClickListener must be called before the first click is
 * delivered, because reading an unset lateinit property throws.
 */
package com.sybenex.android.buff.adapter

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
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class DiscountItemAdapter(
    private val context: Context,
    private val list: List<MainContent.Content.MainItem>,
    private val requestManager: RequestManager
) : RecyclerView.Adapter<DiscountItemAdapter.ItemViewHolder>() {
    /**
     * Receives the clicked row view and its adapter position at click time.
     */
    interface ItemClickListener {
        fun onClickItem(view: View?, itemIndex: Int)
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The listener runs once for each value clickNetworkObservable emits for a tap.
            // Subscribing in init, not on bind, keeps one subscription per holder across rebinds.
            RxView.clicks(view)
                .flatMap { unit -> RxBase.clickNetworkObservable(context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    itemClickListener.onClickItem(view, adapterPosition)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.layout_home_discount_view_item, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Only the first item shows the leading spacer.
        if(position == 0)
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.VISIBLE
        else
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE

        // Marks the last item. With a single item, both spacers are visible.
        if(position >= list.size - 1)
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.VISIBLE
        else
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.GONE

        val item = list[position]

        // The badge shows only when the list contains code 100005. A null list or no match hides
        // it.
        item.badgeCode?.let {
            if(it.any { badgeCode ->  badgeCode.code == 100005}) {
                holder.view.findViewById<AppCompatImageView>(R.id.originalBadgeImageView).visibility = View.VISIBLE
            } else {
                holder.view.findViewById<AppCompatImageView>(R.id.originalBadgeImageView).visibility = View.GONE
            }
        } ?: run {
            holder.view.findViewById<AppCompatImageView>(R.id.originalBadgeImageView).visibility = View.GONE
        }

        if(item.isWaitFree)
            holder.view.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView).visibility = View.VISIBLE
        else
            holder.view.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView).visibility = View.GONE

        // Cleared first so a recycled row keeps no old text when both discount fields are null.
        holder.view.findViewById<AppCompatTextView>(R.id.discountCoinTextView1).text = ""
        // For example, 3000 is comma-grouped by getNumberComma and placed between the prefix and
        // suffix literals.
        item.multipleOrderDiscountCoinMax?.let {
            holder.view.findViewById<AppCompatTextView>(R.id.discountCoinTextView1).text = "최대 " + BFUtils.getNumberComma(it) + "코인"
        }

        // A sale rate, when present, replaces the coin discount text
        item.saleDiscountRateMax?.let {
            holder.view.findViewById<AppCompatTextView>(R.id.discountCoinTextView1).text = "최대 $it%"
        }

        // The path is appended to the CDN base and the placeholder shows while loading. A null
        // path sets the default drawable directly, so the previous cover is not left in place.
        item.coverImgPath?.let {
            requestManager
                .asBitmap()
                .load(BFUtils.getCDNUrl(context) + it)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(holder.view.findViewById<AppCompatImageView>(R.id.discountContentImageView))
        } ?: run {
            holder.view.findViewById<AppCompatImageView>(R.id.discountContentImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_thumb_vertical_default))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Read inside the click subscription. Clicks arriving before setItemClickListener throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
