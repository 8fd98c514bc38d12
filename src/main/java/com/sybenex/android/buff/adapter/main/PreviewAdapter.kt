/*
 * Shows a horizontal row of circular preview thumbnails with series titles from a list of
 * MainContent items, loading images through the given Glide RequestManager. PreviewHolder clips
 * its image to an oval and wires clicks once at creation. onBindViewHolder then sets the edge
 * spacers, end margin, image and title for each position. Clicks reach the ItemClickListener given
 * to setItemClickListener, which must be set before any click is handled.
 */
package com.sybenex.android.buff.adapter.main

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PreviewAdapter(
    var context: Context?,
    var list: List<MainContent.Content.MainItem>,
    var requestManager: RequestManager
) : RecyclerView.Adapter<PreviewAdapter.PreviewHolder>() {

    /**
     * Stays uninitialized until setItemClickListener runs; a click handled earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int)
    }

    inner class PreviewHolder(var view: View) : ViewHolder(view) {
        lateinit var imageView: AppCompatImageView
        lateinit var textView: AppCompatTextView

        init {
            imageView = view.findViewById(R.id.preview_content_imageview)

            // 원형 적용
            run {
                imageView.apply {
                    // The oval background gives the view an oval outline, and clipToOutline crops
                    // the bitmap to it on API 21 and up; older devices show the image unclipped
                    // over the oval.
                    background = ShapeDrawable(OvalShape())
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        clipToOutline = true
                }
            }

            textView = view.findViewById(R.id.preview_content_textview)

            // Item click listener
            view.clicks()
                    .flatMap {
                        // Each click passes through RxBase.clickNetworkObservable, and the
                        // listener gets adapterPosition on the main thread for each value it
                        // emits.
                        RxBase.clickNetworkObservable(context)
                    }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                        itemClickListener.onClickItem(view, adapterPosition)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_preview_item, parent, false)
        return PreviewHolder(view)
    }

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        // 왼쪽 margin 적용
        if(position != 0)
            // Only position 0 shows the start spacer and only the last position shows the end
            // spacer; all other positions hide both.
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE
        else
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.VISIBLE

        // 오른쪽 margin 적용
        if (position < list.size - 1)
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.GONE
        else
            holder.itemView.findViewById<View>(R.id.contentEndMargin).visibility = View.VISIBLE

        // The last card gets a 20px end margin in raw pixels, not dp, and every other card is
        // reset to 0 because holders are recycled across positions.
        if(list.size - 1 == position)
            holder.view.layoutParams.apply {
                (this as ViewGroup.MarginLayoutParams).marginEnd = 20
            }
        else
            holder.view.layoutParams.apply {
                (this as ViewGroup.MarginLayoutParams).marginEnd = 0
            }


        val item = list[position]

        requestManager.asBitmap().load(BFUtils.getCDNUrl(context) + item.imagePath).placeholder(R.drawable.ic_thumb_vertical_default).into(holder.imageView)
        // The title is shown as stored, with no decoding step.
        holder.textView.text = item.seriesTitle
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
