/*
 * Binds a list of ranking rows, each showing up to three ranked series with a cover image, rank
 * number, title, first genre, talent names and two badge icons. onCreateViewHolder inflates one
 * row layout. onBindViewHolder sizes the row and toggles its start spacer, then passes that row's
 * inner list to RankingViewHolder.itemBinding, which fills one, two or three fixed slots from it.
 * Images load through the RequestManager given to the constructor. A tap on a slot reports the
 * row, the slot index and the rank to the ItemClickListener, which must be set through
 * setItemClickListener before any slot is tapped.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.databinding.LayoutHomeRankingViewItemBinding
import com.sybenex.android.buff.roundAll

/**
 * Each element of rankingItems is one row, and its inner list fills that row's slots in order,
 * with index 0 going to the first slot. The adapter keeps the list it is given and reads it on
 * every getItemCount and bind, so the row count follows whatever that list holds at the time of
 * each call.
 */
class RankingAdapter(
    private val rankingItems: List<List<MainContent.Content.MainItem>>,
    private val requestManager: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives slot taps from bound rows. view is always the row's root view and itemIndex is the
     * row's adapter position. rankingItemIndex is 0, 1 or 2 for the tapped slot, and rank is that
     * item's rank.
     */
    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int, rankingItemIndex: Int, rank: Int?)
    }

    /**
     * lateinit with no default, so a slot tap before setItemClickListener throws
     * UninitializedPropertyAccessException. Only the click lambdas read it, so rows still bind
     * without a listener.
     */
    private lateinit var itemClickListener: ItemClickListener

    /**
     * Replaces any earlier listener. The click lambdas read the field when tapped, not when bound,
     * so rows that are already bound use the new listener as well.
     */
    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }


    /**
     * Holds the generated binding for one row. It is inner so its click lambdas can reach the
     * adapter's itemClickListener.
     */
    inner class RankingViewHolder(val binding: LayoutHomeRankingViewItemBinding):
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Chooses the number of visible slots from items.size: one item shows the first slot, two
         * show the first two and three show all three. Each shown slot gets its image, badges,
         * rank, title, genre, talents and click listener. An empty list changes nothing, and a
         * list longer than three only rounds the thumbnails.
         */
        fun itemBinding(items: List<MainContent.Content.MainItem>) {

            val context = binding.root.context

            when {
                // On tablets the row wraps its content and the main layout is fixed at 320 dp,
                // converted to pixels for the screen density. On phones the width set in
                // onBindViewHolder is left as it is.
                BFUtils.isTablet(context) -> {
                    // The same params object is changed and then assigned back, so the view picks
                    // up the new width and lays itself out again.
                    binding.root.layoutParams = (binding.root.layoutParams).also {
                        it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    // The cast requires the main layout to sit inside a ConstraintLayout. Its
                    // width is set here because onBindViewHolder sets no width on tablets.
                    binding.rankingItemMainLayout.layoutParams = (binding.rankingItemMainLayout.layoutParams as ConstraintLayout.LayoutParams).also {
                        it.width = BFLayoutUtils.dpToPx(context, 320f).toInt()
                    }
                }
                else -> {
                    // Do nothing
                }
            }

            // Scratch list for talent names, reused for each slot in turn. It has to be emptied
            // before each slot's names are gathered, or the previous slot's names would carry
            // over.
            val tags: MutableList<String> = mutableListOf()
            // The false branch does nothing at all, not even thumbnail rounding, so an empty list
            // leaves every view as it was.
            when(items.isNotEmpty()) {
                true -> {
                    // All three thumbnails get 3 dp rounded corners on every bind, including slots
                    // that this row hides.
                    binding.rankingItem1Thumbnail.roundAll(BFLayoutUtils.dpToPx(context, 3f))
                    binding.rankingItem2Thumbnail.roundAll(BFLayoutUtils.dpToPx(context, 3f))
                    binding.rankingItem3Thumbnail.roundAll(BFLayoutUtils.dpToPx(context, 3f))
                    // Visibility of all three slot layouts is set in every case, because a
                    // recycled row may have shown more slots for an earlier list.
                    when(items.size) {
                        // One item: only the first slot is shown and bound; slots 2 and 3 are
                        // hidden and not bound.
                        1 -> {
                            binding.rankingItem1Layout.isVisible = true
                            binding.rankingItem2Layout.isVisible = false
                            binding.rankingItem3Layout.isVisible = false
                            val coverImgPath = items[0].coverImgPath
                            // The image URL is the CDN base from BFUtils followed by the item's
                            // cover path. The placeholder drawable shows until the load completes.
                            requestManager.load("${BFUtils.getCDNUrl(context)}${coverImgPath}")
                                .placeholder(R.drawable.ic_thumb_vertical_default)
                                .into(binding.rankingItem1Thumbnail)
                            // The original icon shows only when badgeCode is non-null and has an
                            // entry whose code is 100005. A null list, null entries or no match
                            // all give false through the == true comparison.
                            binding.rankingOriginalIcon1.isVisible = items[0].badgeCode?.any { it?.code == 100005 } == true
                            binding.rankingMoamuIcon1.isVisible = items[0].isWaitFree
                            // The free badge is reset to its single image first.
                            // Both badges visible uses the combo pair of images; the original
                            // badge alone uses the single pair.
                            binding.rankingMoamuIcon1.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                            if (binding.rankingOriginalIcon1.isVisible) {
                                when (binding.rankingMoamuIcon1.isVisible) {
                                    true -> {
                                        binding.rankingOriginalIcon1.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                                        binding.rankingMoamuIcon1.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                                    }

                                    false -> {
                                        binding.rankingOriginalIcon1.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                                        binding.rankingMoamuIcon1.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                                    }
                                }
                            }
                            // The rank is shown through toString, so the number text is its
                            // decimal form.
                            binding.rankingItem1Number.text = (items[0].rank).toString()
                            binding.rankingItem1Title.text = items[0].seriesTitle
                            // Only the first genre's title is used. When genres is null or empty,
                            // the genre text view is not written.
                            items[0].genres?.let {
                                if (it.isNotEmpty()) {
                                    val genre = it.first()
                                    binding.rankingItem1Genre.text = genre.title
                                }
                            }

                            // Names are gathered with type 2 talents first and type 1 talents
                            // after, each group deduplicated, and all other types dropped.
                            // Example: talents (Ann, 1), (Bo, 2), (Ann, 2) give type 2 names Bo,
                            // Ann and type 1 name Ann, so tags becomes Bo, Ann, Ann.
                            items[0].talents?.let {
                                tags.run {
                                    clear()
                                    addAll(
                                        it.filter {
                                            it.type == 2
                                        }.map { it.name }.distinct()
                                    )
                                    addAll(
                                        it.filter {
                                            it.type == 1
                                        }.map { it.name }.distinct()
                                    )
                                }
                            }
                            // The final distinct removes a name found in both groups and keeps its
                            // first place, so Bo, Ann, Ann becomes "Bo, Ann". With null talents
                            // the list is still empty here and the text becomes an empty string.
                            binding.rankingItem1Talent.text = tags.distinct().joinToString(", ")
                            binding.rankingItem1Layout.setOnClickListener {
                                // bindingAdapterPosition is read when the slot is tapped, not when
                                // it is bound, so it follows later moves of the row. It is
                                // RecyclerView.NO_POSITION (-1) while the row is not bound to the
                                // adapter.
                                itemClickListener.onClickItem(binding.root, bindingAdapterPosition, 0, items[0].rank)
                            }
                        }
                        // Two items: the first slot is filled exactly as in the one-item case,
                        // then the second slot from items[1] with slot index 1; slot 3 is hidden.
                        2 -> {
                            binding.rankingItem1Layout.isVisible = true
                            binding.rankingItem2Layout.isVisible = true
                            binding.rankingItem3Layout.isVisible = false
                            val coverImgPath = items[0].coverImgPath
                            requestManager.load("${BFUtils.getCDNUrl(context)}${coverImgPath}")
                                .placeholder(R.drawable.ic_thumb_vertical_default)
                                .into(binding.rankingItem1Thumbnail)
                            // Same badge rule as the first slot. rankingMoamuIcon1 is reset to its
                            // single image before the combo check, so a recycled row does not keep
                            // a combo image.
                            binding.rankingOriginalIcon1.isVisible = items[0].badgeCode?.any { it?.code == 100005 } == true
                            binding.rankingMoamuIcon1.isVisible = items[0].isWaitFree
                            binding.rankingMoamuIcon1.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                            if (binding.rankingOriginalIcon1.isVisible) {
                                when (binding.rankingMoamuIcon1.isVisible) {
                                    true -> {
                                        binding.rankingOriginalIcon1.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                                        binding.rankingMoamuIcon1.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                                    }

                                    false -> {
                                        binding.rankingOriginalIcon1.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                                        binding.rankingMoamuIcon1.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                                    }
                                }
                            }
                            binding.rankingItem1Number.text = (items[0].rank).toString()
                            binding.rankingItem1Title.text = items[0].seriesTitle
                            items[0].genres?.let {
                                if (it.isNotEmpty()) {
                                    val genre = it.first()
                                    binding.rankingItem1Genre.text = genre.title
                                }
                            }

                            items[0].talents?.let {
                                tags.run {
                                    clear()
                                    addAll(
                                        it.filter {
                                            it.type == 2
                                        }.map { it.name }.distinct()
                                    )
                                    addAll(
                                        it.filter {
                                            it.type == 1
                                        }.map { it.name }.distinct()
                                    )
                                }
                            }

                            binding.rankingItem1Talent.text = tags.distinct().joinToString(", ")
                            binding.rankingItem1Layout.setOnClickListener {
                                itemClickListener.onClickItem(binding.root, bindingAdapterPosition, 0, items[0].rank)
                            }
                            // Second slot: the same steps as the first, reading items[1] and
                            // writing to the views numbered 2.
                            val coverImgPath1 = items[1].coverImgPath
                            requestManager.load("${BFUtils.getCDNUrl(context)}${coverImgPath1}")
                                .placeholder(R.drawable.ic_thumb_vertical_default)
                                .into(binding.rankingItem2Thumbnail)
                            // True only for a non-null badgeCode that has code 100005, as for the
                            // first slot.
                            binding.rankingOriginalIcon2.isVisible = items[1].badgeCode?.any { it?.code == 100005 } == true
                            binding.rankingMoamuIcon2.isVisible = items[1].isWaitFree
                            binding.rankingMoamuIcon2.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                            if (binding.rankingOriginalIcon2.isVisible) {
                                when (binding.rankingMoamuIcon2.isVisible) {
                                    true -> {
                                        binding.rankingOriginalIcon2.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                                        binding.rankingMoamuIcon2.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                                    }

                                    false -> {
                                        binding.rankingOriginalIcon2.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                                        binding.rankingMoamuIcon2.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                                    }
                                }
                            }
                            binding.rankingItem2Number.text = (items[1].rank).toString()
                            binding.rankingItem2Title.text = items[1].seriesTitle
                            // As with the first slot, a null or empty genres list leaves
                            // rankingItem2Genre untouched.
                            items[1].genres?.let {
                                if (it.isNotEmpty()) {
                                    binding.rankingItem2Genre.text = it.first().title
                                }
                            }

                            // This clear matters when items[1].talents is null: the let block is
                            // skipped, and without it the first slot's names would appear under
                            // the second slot.
                            tags.clear()
                            items[1].talents?.let {
                                tags.run {
                                    clear()
                                    addAll(
                                        it.filter {
                                            it.type == 2
                                        }.map { it.name }.distinct()
                                    )
                                    addAll(
                                        it.filter {
                                            it.type == 1
                                        }.map { it.name }.distinct()
                                    )
                                }
                            }

                            binding.rankingItem2Talent.text = tags.distinct().joinToString(", ")
                            // Slot index 1 tells the listener the second slot was tapped. The rank
                            // comes from items[1] in the list captured by this lambda at bind
                            // time.
                            binding.rankingItem2Layout.setOnClickListener {
                                itemClickListener.onClickItem(binding.root, bindingAdapterPosition, 1, items[1].rank)
                            }
                        }
                        // Three items: slots 1 and 2 repeat the two-item steps, and slot 3 is
                        // filled from items[2] with slot index 2.
                        3 -> {
                            binding.rankingItem1Layout.isVisible = true
                            binding.rankingItem2Layout.isVisible = true
                            binding.rankingItem3Layout.isVisible = true
                            val coverImgPath = items[0].coverImgPath
                            requestManager.load("${BFUtils.getCDNUrl(context)}${coverImgPath}")
                                .placeholder(R.drawable.ic_thumb_vertical_default)
                                .into(binding.rankingItem1Thumbnail)
                            // First-slot badge rule again: the icon shows only when badgeCode
                            // holds code 100005.
                            binding.rankingOriginalIcon1.isVisible = items[0].badgeCode?.any { it?.code == 100005 } == true
                            binding.rankingMoamuIcon1.isVisible = items[0].isWaitFree
                            binding.rankingMoamuIcon1.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                            if (binding.rankingOriginalIcon1.isVisible) {
                                when (binding.rankingMoamuIcon1.isVisible) {
                                    true -> {
                                        binding.rankingOriginalIcon1.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                                        binding.rankingMoamuIcon1.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                                    }

                                    false -> {
                                        binding.rankingOriginalIcon1.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                                        binding.rankingMoamuIcon1.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                                    }
                                }
                            }
                            binding.rankingItem1Number.text = (items[0].rank).toString()
                            binding.rankingItem1Title.text = items[0].seriesTitle
                            items[0].genres?.let {
                                if (it.isNotEmpty()) {
                                    val genre = it.first()
                                    binding.rankingItem1Genre.text = genre.title
                                }
                            }
                            items[0].talents?.let {
                                tags.run {
                                    clear()
                                    addAll(
                                        it.filter {
                                            it.type == 2
                                        }.map { it.name }.distinct()
                                    )
                                    addAll(
                                        it.filter {
                                            it.type == 1
                                        }.map { it.name }.distinct()
                                    )
                                }
                            }
                            binding.rankingItem1Talent.text = tags.distinct().joinToString(", ")

                            binding.rankingItem1Layout.setOnClickListener {
                                itemClickListener.onClickItem(binding.root, bindingAdapterPosition, 0, items[0].rank)
                            }
                            // Second slot of the three-item case, filled from items[1].
                            val coverImgPath1 = items[1].coverImgPath
                            requestManager.load("${BFUtils.getCDNUrl(context)}${coverImgPath1}")
                                .placeholder(R.drawable.ic_thumb_vertical_default)
                                .into(binding.rankingItem2Thumbnail)
                            binding.rankingOriginalIcon2.isVisible = items[1].badgeCode?.any { it?.code == 100005 } == true
                            binding.rankingMoamuIcon2.isVisible = items[1].isWaitFree
                            binding.rankingMoamuIcon2.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                            if (binding.rankingOriginalIcon2.isVisible) {
                                when (binding.rankingMoamuIcon2.isVisible) {
                                    true -> {
                                        binding.rankingOriginalIcon2.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                                        binding.rankingMoamuIcon2.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                                    }

                                    false -> {
                                        binding.rankingOriginalIcon2.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                                        binding.rankingMoamuIcon2.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                                    }
                                }
                            }
                            binding.rankingItem2Number.text = (items[1].rank).toString()
                            binding.rankingItem2Title.text = items[1].seriesTitle
                            items[1].genres?.let {
                                if (it.isNotEmpty()) {
                                    val genre = it.first()
                                    binding.rankingItem2Genre.text = genre.title
                                }
                            }
                            // Empties tags so that null talents on items[1] cannot show the first
                            // slot's names.
                            tags.clear()
                            items[1].talents?.let {
                                tags.run {
                                    clear()
                                    addAll(
                                        it.filter {
                                            it.type == 2
                                        }.map { it.name }.distinct()
                                    )
                                    addAll(
                                        it.filter {
                                            it.type == 1
                                        }.map { it.name }.distinct()
                                    )
                                }
                            }
                            binding.rankingItem2Talent.text = tags.distinct().joinToString(", ")
                            binding.rankingItem2Layout.setOnClickListener {
                                itemClickListener.onClickItem(binding.root, bindingAdapterPosition, 1, items[1].rank)
                            }
                            // Third slot, filled from items[2] into the views numbered 3 with the
                            // same steps as the other slots.
                            val coverImgPath2 = items[2].coverImgPath
                            requestManager.load("${BFUtils.getCDNUrl(context)}${coverImgPath2}")
                                .placeholder(R.drawable.ic_thumb_vertical_default)
                                .into(binding.rankingItem3Thumbnail)
                            // The badge rule repeats for the third slot, followed by the same
                            // single-then-combo image choice.
                            binding.rankingOriginalIcon3.isVisible = items[2].badgeCode?.any { it?.code == 100005 } == true
                            binding.rankingMoamuIcon3.isVisible = items[2].isWaitFree
                            binding.rankingMoamuIcon3.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                            if (binding.rankingOriginalIcon3.isVisible) {
                                when (binding.rankingMoamuIcon3.isVisible) {
                                    true -> {
                                        binding.rankingOriginalIcon3.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                                        binding.rankingMoamuIcon3.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                                    }

                                    false -> {
                                        binding.rankingOriginalIcon3.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                                        binding.rankingMoamuIcon3.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                                    }
                                }
                            }
                            binding.rankingItem3Number.text = (items[2].rank).toString()
                            binding.rankingItem3Title.text = items[2].seriesTitle
                            items[2].genres?.let {
                                if (it.isNotEmpty()) {
                                    val genre = it.first()
                                    binding.rankingItem3Genre.text = genre.title
                                }
                            }

                            // Empties tags so that null talents on items[2] cannot show the second
                            // slot's names.
                            tags.clear()
                            items[2].talents?.let {
                                tags.run {
                                    clear()
                                    addAll(
                                        it.filter {
                                            it.type == 2
                                        }.map { it.name }.distinct()
                                    )
                                    addAll(
                                        it.filter {
                                            it.type == 1
                                        }.map { it.name }.distinct()
                                    )
                                }
                            }

                            binding.rankingItem3Talent.text = tags.distinct().joinToString(", ")
                            // Slot index 2 identifies the third slot to the listener, together
                            // with items[2].rank.
                            binding.rankingItem3Layout.setOnClickListener {
                                itemClickListener.onClickItem(binding.root, bindingAdapterPosition, 2, items[2].rank)
                            }
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
                false -> {
                    /* Do Nothing */
                }
            }
        }
    }

    /**
     * Inflates one row without attaching it to parent, since RecyclerView attaches the view
     * itself. viewType is not read, so every row uses this one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RankingViewHolder(
            LayoutHomeRankingViewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Only RankingViewHolder is handled, and it is the only type onCreateViewHolder creates, so
     * every row reaches the bind below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is RankingViewHolder -> {
                holder.binding.apply {

                    val context = root.context
                    // Only position 0 shows the contentStartMargin spacer. Every other position
                    // hides it, which also clears the spacer from a recycled first-row holder.
                    val isFirstItem = if(position == 0) {
                        contentStartMargin.isVisible = true
                        true
                    } else {
                        contentStartMargin.isVisible = false
                        false
                    }
                    // On phones the row is the screen width minus page margins: one margin for the
                    // first row and two for the rest. On tablets this is skipped, and itemBinding
                    // sets the width instead.
                    if(!BFUtils.isTablet(context)) {
                        val screenWidth = context.resources.displayMetrics.widthPixels
                        val pageMargin = context.resources.getDimensionPixelOffset(R.dimen.pageMargin)
                        // The if expression is the right operand of the multiplication, so the
                        // result is screenWidth - pageMargin * 1 or * 2. Example: a 1080 px screen
                        // with a 48 px pageMargin gives 1032 px at position 0 and 984 px
                        // elsewhere.
                        root.layoutParams.width = screenWidth - pageMargin * if(isFirstItem) 1 else 2
                    }

                    // Hands over this row's inner list. Each size branch in itemBinding reads only
                    // indexes below that size, so no inner list size causes an index error.
                    holder.itemBinding(rankingItems[position])
                }

            }
        }
    }

    /**
     * One row per inner list, including empty inner lists, whose rows are bound without any of
     * their views being changed.
     */
    override fun getItemCount() = rankingItems.size

}
