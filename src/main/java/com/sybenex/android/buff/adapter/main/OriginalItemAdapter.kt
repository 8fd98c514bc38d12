/*
 * Shows a horizontal row of numbered content cards from a list of MainContent items, loading each
 * card's background through the given Glide RequestManager. Each ItemViewHolder adjusts its layout
 * for tablets once when it is created and wires its click stream. onBindViewHolder then sets the
 * spacer views, card width, rank badge, image and texts for each position. Clicks reach the
 * ItemClickListener passed to setItemClickListener, which must be set before the first click is
 * handled.
 */
package com.sybenex.android.buff.adapter.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFStringUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OriginalItemAdapter(
    var context: Context?,
    var list: List<MainContent.Content.MainItem>,
    var requestManager: RequestManager
) : RecyclerView.Adapter<OriginalItemAdapter.ItemViewHolder>() {

    /**
     * Stays uninitialized until setItemClickListener runs; a click handled before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    /**
     * Rank badges by position: index 0 shows ic_icon_number_01 and index 19 shows
     * ic_icon_number_20, while positions from 20 on get no badge.
     */
    val numberList: List<Int> = listOf(R.drawable.ic_icon_number_01, R.drawable.ic_icon_number_02, R.drawable.ic_icon_number_03,
        R.drawable.ic_icon_number_04, R.drawable.ic_icon_number_05, R.drawable.ic_icon_number_06, R.drawable.ic_icon_number_07,
        R.drawable.ic_icon_number_08, R.drawable.ic_icon_number_09, R.drawable.ic_icon_number_10, R.drawable.ic_icon_number_11,
        R.drawable.ic_icon_number_12, R.drawable.ic_icon_number_13, R.drawable.ic_icon_number_14, R.drawable.ic_icon_number_15,
        R.drawable.ic_icon_number_16, R.drawable.ic_icon_number_17, R.drawable.ic_icon_number_18, R.drawable.ic_icon_number_19,
        R.drawable.ic_icon_number_20
    )

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int)
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            // Rectification body layout
            context?.let {
                // On tablets the card wraps its content and the background image is fixed at
                // 320dp, so the card's width follows the image; phones get their width in
                // onBindViewHolder instead.
                if (BFUtils.isTablet(it)) {
                    view.layoutParams.apply {
                        width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        view.layoutParams = this
                    }

                    view.findViewById<AppCompatImageView>(R.id.originalBackgroundImageView).layoutParams.apply {
                        (this as ConstraintLayout.LayoutParams).width = BFLayoutUtils.dpToPx(it, 320F).toInt()
                        view.findViewById<AppCompatImageView>(R.id.originalBackgroundImageView).layoutParams = this
                    }
                }
            }

            // Item click listener
            view.clicks()
                .flatMap {
                    // Each click is passed through RxBase.clickNetworkObservable, and the listener
                    // runs on the main thread for each value it emits.
                    RxBase.clickNetworkObservable(context)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // adapterPosition is read when the click arrives, so the index matches the
                    // holder's current binding rather than the one it had when it was created.
                    itemClickListener.onClickItem(view, adapterPosition)
                }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OriginalItemAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_original_view_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: OriginalItemAdapter.ItemViewHolder, position: Int) {
        // Ends up true for both the first and the last position, which each show one spacer and so
        // subtract only one page margin from the width below.
        var mIsLast = false
        // 왼쪽 margin 적용
        if (position == 0) {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.VISIBLE
            mIsLast = true
        } else {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE
            mIsLast = false
        }
        // 오른쪽 margin 적용
        if (position >= list.size - 1) {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.VISIBLE
            mIsLast = true
        } else {
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.GONE
        }

        // 스크린 width가 큰 기기 예외처리 
        if (context != null && !BFUtils.isTablet(context!!)) {
            holder.view.layoutParams.apply {
                // For example, with a 1080px screen and a 40px pageMargin, the first and last
                // cards are 1040px wide and middle cards are 1000px.
                val margin = context!!.resources.displayMetrics.widthPixels - (context!!.resources.getDimensionPixelOffset(R.dimen.pageMargin) * if(mIsLast) 1 else  2)
                width = margin
            }
        }

        val item = list[position]

        context?.let {
            // set number imageview
            if(position <= numberList.size - 1)
                // Positions beyond numberList get a null drawable, so a recycled holder does not
                // keep the badge of its previous position.
                holder.view.findViewById<AppCompatImageView>(R.id.originalNumberImageView).setImageDrawable(ContextCompat.getDrawable(it, numberList[position]))
            else
                holder.view.findViewById<AppCompatImageView>(R.id.originalNumberImageView).setImageDrawable(null)
        }

        // set background imageview
        item.imagePath?.let { path ->
            requestManager.asBitmap().load(BFUtils.getCDNUrl(context) + path).placeholder(R.drawable.ic_thumb_vertical_default).into(holder.view.findViewById<AppCompatImageView>(R.id.originalBackgroundImageView))
        } ?:  context?.let {
            // With no imagePath the placeholder is set directly; with one, Glide loads the CDN
            // base URL plus the path and shows the same placeholder meanwhile.
            holder.view.findViewById<AppCompatImageView>(R.id.originalBackgroundImageView).setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_thumb_vertical_default))
        }

        // set title textview
        item.itemTitle?.let {
            // Titles go through BFStringUtils.getStringDecode, while descriptions below are shown
            // as stored.
            holder.view.findViewById<AppCompatTextView>(R.id.originalSeriesTitleTextView).text = BFStringUtils.getStringDecode(it)
        } ?: run {
            // Texts are cleared on null so a recycled holder does not show the previous item's
            // title or description.
            holder.view.findViewById<AppCompatTextView>(R.id.originalSeriesTitleTextView).text = null
        }

        // set description textview
        item.description?.let {
            holder.view.findViewById<AppCompatTextView>(R.id.originalSeriesDescriptionTextView).text = it
        } ?: run {
            holder.view.findViewById<AppCompatTextView>(R.id.originalSeriesDescriptionTextView).text = null
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
