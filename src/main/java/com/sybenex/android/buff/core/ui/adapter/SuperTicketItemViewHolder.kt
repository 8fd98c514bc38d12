/*
 * Fills one RecyclerView row for a super-ticket series from a SuperTicket.SuperTicketContent and
 * reports taps through the callback given at construction. Rows are recycled, so bind first resets
 * the tag container, free-number, hit and badge views. It then sets the title, thumbnail, genre,
 * badges, writer line and tag chips, and adjusts tablet padding and the info wrapper's top margin.
 * A tap passes the series title and seriesIdx to the callback, which leaves navigation to whoever
 * built the holder.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.SuperTicket
import com.sybenex.android.buff.databinding.LayoutMoreSeriesItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

class SuperTicketItemViewHolder (
    private val binding: LayoutMoreSeriesItemBinding,
    private val callback: (String, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(superTicketContent: SuperTicket.SuperTicketContent) {
        val context = binding.root.context
        val allViewSeriesLayout = binding.allViewSeriesLayout
        val seriesTagsLayout = binding.seriesTagsLayout
        val seriesFreeNumber = binding.seriesFreeNumber
        val seriesItemInfoWrapper = binding.seriesItemInfoWrapper
        val seriesHit = binding.seriesHit
        val seriesThumbnail = binding.seriesThumbnail
        val seriesTitle = binding.seriesTitle
        val seriesGenre = binding.seriesGenre
        val seriesNewIcon = binding.seriesNewIcon
        val seriesOriginalIcon = binding.seriesOriginalIcon
        val seriesRestIcon = binding.seriesRestIcon
        val seriesMoamuIcon = binding.seriesMoamuIcon
        val seriesWriter = binding.seriesWriter

        // A recycled holder keeps the chips added by an earlier bind, so the tag container is
        // emptied before new chips go in; without this, chips would pile up on each rebind.
        seriesTagsLayout.visibility = View.VISIBLE
        seriesTagsLayout.removeAllViews()

        // INVISIBLE hides these views but keeps their space in the layout, and nothing later in
        // bind shows them again.
        seriesFreeNumber.visibility = View.INVISIBLE
        seriesHit.visibility = View.INVISIBLE

        seriesTitle.text = superTicketContent.title

        // The corner radius is 3dp, converted to pixels for the current screen density.
        seriesThumbnail.roundAll(BFLayoutUtils.dpToPx(itemView.context, 3f))

        // The image URL is the CDN base from BFUtils with the content's cover path appended; the
        // placeholder shows while the image loads.
        Glide.with(itemView.context)
            .load(BFUtils.getCDNUrl(itemView.context) + superTicketContent.coverImgPath)
            .placeholder(R.drawable.ic_thumb_vertical_default).into(seriesThumbnail)

        // Series type codes 0 to 3 pick a localized genre name; any other code falls back to a
        // fixed literal that is not localized.
        seriesGenre.text = when (superTicketContent.seriesType.code) {
            0 -> itemView.context.getString(R.string.str_genre_webtoon)
            1 -> itemView.context.getString(R.string.str_genre_comic)
            2 -> itemView.context.getString(R.string.str_genre_novel)
            3 -> itemView.context.getString(R.string.str_genre_audiobook)
            else -> "장르"
        }

        // All three badges start hidden so a recycled row drops badges from its previous item, and
        // each matching code turns its icon back on. A null list or null entries leave them
        // hidden, and unknown codes are ignored.
        seriesNewIcon.visibility = View.GONE
        seriesRestIcon.visibility = View.GONE
        seriesOriginalIcon.visibility = View.GONE
        superTicketContent.badgeCode?.forEach { code ->
            when (code?.code) {
                100001 -> {
                    seriesNewIcon.visibility = View.VISIBLE
                }
                100003 -> {
                    seriesRestIcon.visibility = View.VISIBLE
                }
                100005 -> {
                    seriesOriginalIcon.visibility = View.VISIBLE
                }
            }
        }
        seriesMoamuIcon.visibility = if (superTicketContent.isWaitFree) View.VISIBLE else View.GONE

        // Type-2 talents come before type-1 talents, each group de-duplicated, and then the whole
        // list is de-duplicated again so a name keeps its first position. Example: talents (1,A),
        // (2,B), (2,A) give [B, A] then [A], so the text is "B, A".
        val writerList: MutableList<String?> = arrayListOf()
        writerList.addAll(superTicketContent.talents
            .filter { it.type == 2 }
            .map { it.name }
            .distinct()
        )

        writerList.addAll(superTicketContent.talents
            .filter { it.type == 1 }
            .map { it.name }
            .distinct()
        )

        val writer = writerList.distinct().joinToString(", ")
        seriesWriter.text = writer

        // Each tag becomes a chip built in code: wrap-content wide, 26dp high, 12dp side padding,
        // 3dp end margin and 30dp bottom margin, with its text formatted by str_tag_view.
        superTicketContent.tags.forEach { tagContent ->
            val tagTv = AppCompatTextView(itemView.context)

            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                BFLayoutUtils.dpToPx(context, 26f).toInt()
            )
            tagTv.text = context.getString(R.string.str_tag_view, tagContent.name)
            tagTv.includeFontPadding = false

            tagTv.background = ContextCompat.getDrawable(context, R.drawable.series_all_tag)
            tagTv.setPadding(
                BFLayoutUtils.dpToPx(context, 12f).toInt(),
                BFLayoutUtils.dpToPx(context, 3f).toInt(),
                BFLayoutUtils.dpToPx(context, 12f).toInt(),
                BFLayoutUtils.dpToPx(context, 5f).toInt()
            )

            lp.marginEnd = BFLayoutUtils.dpToPx(context, 3f).toInt()
            lp.bottomMargin = BFLayoutUtils.dpToPx(context, 30f).toInt()

            tagTv.typeface = ResourcesCompat.getFont(context, R.font.spoqa_han_sans_regular)
            tagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            tagTv.setTextColor(ContextCompat.getColor(context, R.color.gray_100))
            tagTv.layoutParams = lp
            seriesTagsLayout.addView(tagTv)
        }

        // On tablets only, every row gets 20dp left padding; even positions (0, 2, …) get no right
        // padding, while odd ones (1, 3, …) also get 20dp on the right. On other devices the
        // padding is left untouched.
        if (BFUtils.isTablet(itemView.context)) {
            val padding = BFLayoutUtils.dpToPx(context, 20f).toInt()

            if (layoutPosition % 2 == 0) {
                allViewSeriesLayout.setPadding(padding, 0, 0, 0)
            } else {
                allViewSeriesLayout.setPadding(padding, 0, padding, 0)
            }
        }

        (seriesItemInfoWrapper.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = BFLayoutUtils.toDp(10, binding.root.context)
            // Assigning the edited params back is what applies the new margin, because changing
            // the fields alone does not request a layout pass.
            seriesItemInfoWrapper.layoutParams = this
        }

        // The listener is replaced on every bind, so a tap always reports the item bound last.
        allViewSeriesLayout.setOnSingleClickListener(binding.root.context) {
            callback.invoke(superTicketContent.title, superTicketContent.seriesIdx)
        }
    }
}
