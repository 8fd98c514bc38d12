/*
 * Shows PreviewerVO items in a RecyclerView. Each row is inflated from the banner item layout and
 * is bound with only its series title. Tapping a row starts PreviewerHomeActivity with the row's
 * position and a copy of the whole list as extras.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.PreviewerHomeActivity
import com.sybenex.android.buff.model.vo.PreviewerVO

class PreviewerItemsAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    private val items: List<PreviewerVO>
) : RecyclerView.Adapter<PreviewerItemsAdapter.PreviewerHomeViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewerHomeViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, and passing the parent
        // still gives the row its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_previewer_banner_item, parent, false)

        return PreviewerHomeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The thumbnail views are looked up by the holder but are not set here, so they keep whatever
     * the layout defines.
     */
    override fun onBindViewHolder(holder: PreviewerHomeViewHolder, position: Int) {
        with(items[position]) {
            holder.previewerHomeTitleTextview.text = seriesTitle
        }
    }

    /**
     * An inner class so the click listener can reach the adapter's items and context.
     */
    inner class PreviewerHomeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up once per holder so that binding does not search the view tree again.
         */
        val previewerHomeThumbnailView: CardView = view.findViewById<CardView>(R.id.previewer_home_thumbnail_cardview)

        val previeweHomeThumbnailImageview: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.previewer_home_thumbnail_imageview)

        val previewerHomeTitleTextview: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.previewer_home_title_textview)

        init {
            // Opens the previewer home screen at the tapped item with the full item list
            view.findViewById<ConstraintLayout>(R.id.previewer_home_layout)
                .setOnClickListener {
                    // NO_POSITION means the holder has been removed or not yet laid out, and in
                    // that case the tap is ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val previewHomeItems = items
                        val intent = Intent(context, PreviewerHomeActivity::class.java)
                        intent.putExtra("position", layoutPosition)
                        // putParcelableArrayListExtra takes an ArrayList, so the list is copied
                        // into one, and PreviewerVO must be Parcelable for this call to compile.
                        intent.putParcelableArrayListExtra("items", ArrayList(previewHomeItems))
                        context.startActivity(intent)
                    }
                }
        }
    }
}
