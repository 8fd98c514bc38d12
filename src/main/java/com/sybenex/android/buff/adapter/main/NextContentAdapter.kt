/*
 * Binds main-screen items into cards inflated from layout_home_next_view_item, each showing one
 * image, a title and three badge views. NextContentHolder looks up its image and text views once
 * and subscribes to its own clicks, which it forwards to the listener set through
 * setItemClickListener along with the adapter position. onBindViewHolder fills a holder for each
 * position. It sets edge margins for the first and last card, badge visibility from the item's
 * flags and codes, and the image from a CDN path or a placeholder.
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
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.model.vo.common.BadgeCode
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NextContentAdapter(var context: Context?, var list: List<MainContent.Content.MainItem>, var requestManager: RequestManager) :
    RecyclerView.Adapter<NextContentAdapter.NextContentHolder>() {
    /**
     * This is lateinit, so setItemClickListener must run before the first click arrives; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    interface ItemClickListener {
        fun onClickItem(view: View?, itemIndex: Int)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class NextContentHolder(var view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once in init, so each bind reuses these two views instead of searching the
         * view tree again.
         */
        var imageView: AppCompatImageView
        var textView: AppCompatTextView

        init {
            imageView = view.findViewById(R.id.next_content_imageview)
            textView = view.findViewById(R.id.next_content_textview)
            // Clicks go through RxBase.clickNetworkObservable, and each emitted value calls the
            // listener on the main thread with the holder's position at that moment.
            view.clicks()
                .flatMap {
                    RxBase.clickNetworkObservable(context)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    itemClickListener.onClickItem(view, adapterPosition)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextContentHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_next_view_item, parent, false)
        return NextContentHolder(view)
    }

    override fun onBindViewHolder(holder: NextContentHolder, position: Int) {
        if (position == 0) {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE
        }

        // Also true when the list has a single item, so that card shows both the start and end
        // margins.
        if (position >= list.size - 1) {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility =
                View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.GONE
        }

        val item = list[position]
        // Set to a badge whose code is 100005 if the item has one; only whether it is non-null
        // matters below.
        var originalBadgeCode: BadgeCode? = null
        item.badgeCode?.forEach {
            if (it.code == 100005) {
                originalBadgeCode = it
                return@forEach
            }
        }

        if (originalBadgeCode != null) {
            holder.view.findViewById<AppCompatImageView>(R.id.originalBadgeImageView).visibility =
                View.VISIBLE
        } else {
            holder.view.findViewById<AppCompatImageView>(R.id.originalBadgeImageView).visibility =
                View.GONE
        }

        if(item.isWaitFree) {
            holder.view.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView).visibility = View.VISIBLE
        } else {
            holder.view.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView).visibility = View.GONE
        }


        // coverImgPath is tried first, then imagePath, which is the reverse of NewItemAdapter's
        // order. With neither path the placeholder drawable is set directly, and without a context
        // nothing is set.
        item.coverImgPath?.let {
            requestManager
                .asBitmap()
                .load(BFUtils.getCDNUrl(context) + it)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(holder.imageView)
        } ?: run {
            item.imagePath?.let {
                requestManager
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(context) + it)
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .into(holder.imageView)
            } ?: run {
                context?.let {
                    holder.imageView.setImageDrawable(
                        ContextCompat.getDrawable(it, R.drawable.ic_thumb_vertical_default)
                    )
                }
            }
        }
        // Hidden first because holders are reused, then shown only when isTodayUpdate is true; a
        // null value counts as false.
        holder.itemView.findViewById<AppCompatImageView>(R.id.updateBadgeImageView).visibility = View.GONE
        if(item.isTodayUpdate?: false) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.updateBadgeImageView).visibility = View.VISIBLE
        }
        // The title comes from itemTitle, whereas NewItemAdapter shows seriesTitle plus a
        // description.
        holder.textView.setText(item.itemTitle)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
