/*
 * Shows a horizontally paged ranking in which each page groups one to three ranked series entries,
 * and reports taps on any entry to a listener. The outer list holds the pages and each inner list
 * holds one page's entries in slot order. onBindViewHolder sets the page's start spacer and, on
 * phones, its width, then hands the inner list to RankingViewHolder.itemBinding. itemBinding fills
 * one to three fixed slots with cover image, badges, rank, title, genre and talent names, and
 * attaches click handlers that call the listener. The listener must be set before the first tap,
 * and the whole page is skipped when the adapter's context is null.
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
import com.sybenex.android.buff.R
import com.sybenex.android.buff.databinding.LayoutHomeRankingViewItemBinding
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils

/**
 * The context is nullable: when it is null, pages get no phone width and itemBinding fills
 * nothing. The Glide RequestManager is passed in, so image loads follow the lifecycle of whoever
 * created it.
 */
class RankingAdapter(
    private val context: Context?,
    private val rankingItems: List<List<MainContent.Content.MainItem>>,
    private val requestManager: RequestManager,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * itemIndex is the page's adapter position, rankingItemIndex is the slot on that page (0, 1 or
     * 2), and rank is the tapped entry's rank.
     */
    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int, rankingItemIndex: Int, rank: Int?)
    }

    /**
     * lateinit with no default, so a tap before setItemClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener
    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this@RankingAdapter.itemClickListener = itemClickListener
    }

    /**
     * Every page uses the same layout and view type, so one holder class covers all positions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RankingViewHolder(LayoutHomeRankingViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Binding runs in three steps: start spacer visibility, phone page width, then the per-slot
     * content in itemBinding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds RankingViewHolder, so this guard never returns early
        // for holders made by this adapter.
        if (holder !is RankingViewHolder) return

        // Only the first page shows the leading spacer, and both branches below set it, so a
        // recycled view never keeps a stale spacer state.
        val startMargin = position == 0

        if (startMargin) {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.contentStartMargin).visibility = View.GONE
        }

        // On phones each page fills the screen minus the page margins; the first page only loses one margin
        if (context != null && !BFUtils.isTablet(context)) {
            // Width is in raw pixels, while the margin resource is converted to whole pixels by
            // getDimensionPixelOffset.
            val screenWidth = context.resources.displayMetrics.widthPixels
            val margin = context.resources.getDimensionPixelOffset(R.dimen.pageMargin)
            // For example, on a 1080 px screen with a 48 px margin, page 0 is 1032 px wide and
            // every later page is 984 px.
            holder.itemView.layoutParams.width = if (startMargin) {
                screenWidth - margin
            } else {
                screenWidth - (margin * 2)
            }
        }

        // The inner list is passed as is; its size alone picks how many slots become visible.
        holder.itemBinding(rankingItems[position])
    }

    /**
     * One adapter item per page, not per ranked entry.
     */
    override fun getItemCount(): Int {
        return rankingItems.size
    }

    /**
     * inner so the holder can read the adapter's context, requestManager and itemClickListener.
     */
    inner class RankingViewHolder(private val bind: LayoutHomeRankingViewItemBinding): RecyclerView.ViewHolder(bind.root) {
        /**
         * Each branch sets all three slot layouts' visibility, so a recycled page never shows
         * slots left over from a larger page.
         */
        fun itemBinding(items: List<MainContent.Content.MainItem>) {
            val context = this@RankingAdapter.context
            // The null check covers the whole body, so with no context even the click handlers
            // stay as previously bound.
            if (context != null) {
                // Tablets are handled here rather than in onBindViewHolder, which only sizes pages
                // on phones.
                if (BFUtils.isTablet(context)) {
                    // Assigning layoutParams back through the setter, instead of only mutating
                    // them, makes the view request a new layout.
                    bind.root.layoutParams = bind.root.layoutParams.apply {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    // The main layout gets a fixed 320 dp width, converted to pixels; at a density
                    // of 2.0 that is 640 px. The wrap-content root then takes its width from this
                    // layout.
                    bind.root.findViewById<ConstraintLayout>(R.id.rankingItemMainLayout).layoutParams = (bind.root.findViewById<ConstraintLayout>(R.id.rankingItemMainLayout).layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.width = BFLayoutUtils.dpToPx(context, 320F).toInt()
                    }
                }

                // A fresh list per call, reused by every slot on this page, so each slot must
                // clear it before adding its own names.
                val talentNameDistinctDataArray = arrayListOf<String?>()
                // Only sizes 1, 2 and 3 change anything. An empty list, or one with more than
                // three entries, leaves the view's slots, texts and click handlers untouched.
                when (items.size) {
                    1 -> {
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem1Layout).visibility = View.VISIBLE
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem2Layout).visibility = View.GONE
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem3Layout).visibility = View.GONE
                        // The cover URL is the CDN base joined to the entry's path with no
                        // separator added. The placeholder stays visible until the image loads,
                        // and loading into a recycled ImageView replaces that view's earlier
                        // request.
                        requestManager.load(BFUtils.getCDNUrl(context) + items[0].coverImgPath).placeholder(R.drawable.ic_thumb_vertical_default).into(bind.root.findViewById<AppCompatImageView>(R.id.rankingItem1Thumbnail))

                        // The icon shows only when the badge list is non-null and contains a badge
                        // whose code is 100005. A null list hides it the same as a list without
                        // that code.
                        if (items[0].badgeCode?.find { it.code == 100005 } != null) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon1).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon1).visibility = View.GONE
                        }

                        // Both branches set visibility, so the icon always matches the current
                        // entry after recycling.
                        if (items[0].isWaitFree) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon1).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon1).visibility = View.GONE
                        }

                        // The rank is shown exactly as its string form, with no formatting.
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Number).text = items[0].rank.toString()
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Title).text = items[0].seriesTitle
                        // Only the first genre's title is shown, and the text is only written when
                        // the genre list is non-null and non-empty.
                        items[0].genres?.let { if (it.isNotEmpty()) bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Genre).text = it.first().title }
                        // Talent names are ordered with type 2 first, then type 1. Talents of any
                        // other type are left out.
                        items[0].talents?.let {
                            talentNameDistinctDataArray.clear()
                            // Each group is deduplicated on its own. The final distinct() below
                            // then removes names that appear in both groups.
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 2 }.map{ talent -> talent.name }.distinct())
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 1 }.map{ talent -> talent.name }.distinct())
                        }
                        // For example, talents (A,1), (B,2), (A,2), (C,1) give type 2 names [B, A]
                        // and type 1 names [A, C], so [B, A, A, C] becomes "B, A, C". With no
                        // talents the text is empty.
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Talent).text = talentNameDistinctDataArray.distinct().joinToString(", ")

                        // The whole slot layout is the tap target, not only the thumbnail.
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem1Layout).setOnClickListener {
                            // adapterPosition is read at tap time, not at bind time, so it
                            // reflects the page's current position. RecyclerView reports
                            // NO_POSITION (-1) when the holder has none.
                            itemClickListener.onClickItem(bind.root, adapterPosition, 0, items[0].rank)
                        }
                    }
                    // Two entries: slots 1 and 2 are filled the same way as in the one-entry case,
                    // and slot 3 is hidden.
                    2 -> {
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem1Layout).visibility = View.VISIBLE
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem2Layout).visibility = View.VISIBLE
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem3Layout).visibility = View.GONE
                        requestManager.load(BFUtils.getCDNUrl(context) + items[0].coverImgPath).placeholder(R.drawable.ic_thumb_vertical_default).into(bind.root.findViewById<AppCompatImageView>(R.id.rankingItem1Thumbnail))
                        requestManager.load(BFUtils.getCDNUrl(context) + items[1].coverImgPath).placeholder(R.drawable.ic_thumb_vertical_default).into(bind.root.findViewById<AppCompatImageView>(R.id.rankingItem2Thumbnail))

                        // Badge and waiting-icon checks are made per entry, so slot 1 and slot 2
                        // can differ.
                        if (items[0].badgeCode?.find { it.code == 100005 } != null) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon1).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon1).visibility = View.GONE
                        }

                        if (items[1].badgeCode?.find { it.code == 100005 } != null) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon2).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon2).visibility = View.GONE
                        }

                        if (items[0].isWaitFree) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon1).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon1).visibility = View.GONE
                        }

                        if (items[1].isWaitFree) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon2).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon2).visibility = View.GONE
                        }

                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Number).text = items[0].rank.toString()
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Title).text = items[0].seriesTitle
                        items[0].genres?.let { if (it.isNotEmpty()) bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Genre).text = it.first().title }
                        items[0].talents?.let {
                            talentNameDistinctDataArray.clear()
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 2 }.map{ talent -> talent.name }.distinct())
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 1 }.map{ talent -> talent.name }.distinct())
                        }
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Talent).text = talentNameDistinctDataArray.distinct().joinToString(", ")

                        // Slot 0 reports rankingItemIndex 0 on every page size.
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem1Layout).setOnClickListener {
                            itemClickListener.onClickItem(bind.root, adapterPosition, 0, items[0].rank)
                        }

                        // Slot 2 reads items[1]; slot numbers in view ids are one higher than list
                        // indices.
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem2Number).text = items[1].rank.toString()
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem2Title).text = items[1].seriesTitle
                        items[1].genres?.let { if (it.isNotEmpty()) bind.root.findViewById<AppCompatTextView>(R.id.rankingItem2Genre).text = it.first().title }
                        // Cleared outside the let so that, if this entry's talents are null, the
                        // slot shows an empty string instead of slot 1's names.
                        talentNameDistinctDataArray.clear()
                        items[1].talents?.let {
                            talentNameDistinctDataArray.clear()
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 2 }.map{ talent -> talent.name }.distinct())
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 1 }.map{ talent -> talent.name }.distinct())
                        }
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem2Talent).text = talentNameDistinctDataArray.distinct().joinToString(", ")

                        // Reports rankingItemIndex 1 together with the second entry's rank.
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem2Layout).setOnClickListener {
                            itemClickListener.onClickItem(bind.root, adapterPosition, 1, items[1].rank)
                        }
                    }
                    // Three entries: every slot is shown and filled. This is the largest page size
                    // that is handled.
                    3 -> {
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem1Layout).visibility = View.VISIBLE
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem2Layout).visibility = View.VISIBLE
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem3Layout).visibility = View.VISIBLE
                        // Three separate Glide requests, one per thumbnail view, each with the
                        // same placeholder.
                        requestManager.load(BFUtils.getCDNUrl(context) + items[0].coverImgPath).placeholder(R.drawable.ic_thumb_vertical_default).into(bind.root.findViewById<AppCompatImageView>(R.id.rankingItem1Thumbnail))
                        requestManager.load(BFUtils.getCDNUrl(context) + items[1].coverImgPath).placeholder(R.drawable.ic_thumb_vertical_default).into(bind.root.findViewById<AppCompatImageView>(R.id.rankingItem2Thumbnail))
                        requestManager.load(BFUtils.getCDNUrl(context) + items[2].coverImgPath).placeholder(R.drawable.ic_thumb_vertical_default).into(bind.root.findViewById<AppCompatImageView>(R.id.rankingItem3Thumbnail))

                        if (items[0].badgeCode?.find { it.code == 100005 } != null) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon1).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon1).visibility = View.GONE
                        }

                        if (items[1].badgeCode?.find { it.code == 100005 } != null) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon2).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon2).visibility = View.GONE
                        }

                        if (items[2].badgeCode?.find { it.code == 100005 } != null) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon3).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingOriginalIcon3).visibility = View.GONE
                        }

                        if (items[0].isWaitFree) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon1).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon1).visibility = View.GONE
                        }

                        if (items[1].isWaitFree) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon2).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon2).visibility = View.GONE
                        }

                        if (items[2].isWaitFree) {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon3).visibility = View.VISIBLE
                        } else {
                            bind.root.findViewById<AppCompatImageView>(R.id.rankingMoamuIcon3).visibility = View.GONE
                        }

                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Number).text = items[0].rank.toString()
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Title).text = items[0].seriesTitle
                        items[0].genres?.let { if (it.isNotEmpty()) bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Genre).text = it.first().title }
                        items[0].talents?.let {
                            talentNameDistinctDataArray.clear()
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 2 }.map{ talent -> talent.name }.distinct())
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 1 }.map{ talent -> talent.name }.distinct())
                        }
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem1Talent).text = talentNameDistinctDataArray.distinct().joinToString(", ")

                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem1Layout).setOnClickListener {
                            itemClickListener.onClickItem(bind.root, adapterPosition, 0, items[0].rank)
                        }

                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem2Number).text = items[1].rank.toString()
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem2Title).text = items[1].seriesTitle
                        items[1].genres?.let { if (it.isNotEmpty()) bind.root.findViewById<AppCompatTextView>(R.id.rankingItem2Genre).text = it.first().title }
                        // The same clear-before-let order as in the two-entry branch keeps slot
                        // 1's names out of slot 2.
                        talentNameDistinctDataArray.clear()
                        items[1].talents?.let {
                            talentNameDistinctDataArray.clear()
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 2 }.map{ talent -> talent.name }.distinct())
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 1 }.map{ talent -> talent.name }.distinct())
                        }
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem2Talent).text = talentNameDistinctDataArray.distinct().joinToString(", ")

                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem2Layout).setOnClickListener {
                            itemClickListener.onClickItem(bind.root, adapterPosition, 1, items[1].rank)
                        }

                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem3Number).text = items[2].rank.toString()
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem3Title).text = items[2].seriesTitle
                        items[2].genres?.let { if (it.isNotEmpty()) bind.root.findViewById<AppCompatTextView>(R.id.rankingItem3Genre).text = it.first().title }
                        // Cleared again so slot 3 never shows slot 2's names when its own talents
                        // are null.
                        talentNameDistinctDataArray.clear()
                        items[2].talents?.let {
                            talentNameDistinctDataArray.clear()
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 2 }.map{ talent -> talent.name }.distinct())
                            talentNameDistinctDataArray.addAll(it.filter { talent -> talent.type == 1 }.map{ talent -> talent.name }.distinct())
                        }
                        bind.root.findViewById<AppCompatTextView>(R.id.rankingItem3Talent).text = talentNameDistinctDataArray.distinct().joinToString(", ")

                        // Slot 3 reports rankingItemIndex 2. All three handlers pass the page root
                        // as the view, not the tapped slot.
                        bind.root.findViewById<ConstraintLayout>(R.id.rankingItem3Layout).setOnClickListener {
                            itemClickListener.onClickItem(bind.root, adapterPosition, 2, items[2].rank)
                        }
                    }
                    else -> {
                        /* no op */
                    }
                }
            }
        }
    }
}
