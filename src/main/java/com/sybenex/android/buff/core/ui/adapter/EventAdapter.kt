/*
 * Shows Event items in a RecyclerView. Each row has a rounded thumbnail loaded from the CDN, a
 * title and a state badge, and a tap hands that row's Event to onItemClickEvent. The rows are read
 * from `list` both when binding and when a click happens. Assigning a new `list` does not notify
 * the adapter, so the caller has to notify it for the positions to stay in step.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Event
import com.sybenex.android.buff.databinding.LayoutEventDisplayItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

class EventAdapter(
    var list: List<Event>,
    private val requestManager: RequestManager,
    val onItemClickEvent: (event: Event) -> Unit
) : RecyclerView.Adapter<EventAdapter.EventItemViewHolder>() {

    /**
     * The click listener is attached once, when the holder is created. It looks up the item by
     * bindingAdapterPosition only when the click happens, so a holder that is reused for another
     * row opens that row's Event.
     */
    inner class EventItemViewHolder(val binding: LayoutEventDisplayItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {

            binding.root.setOnSingleClickListener(binding.root.context) {
                val item = list[bindingAdapterPosition]
                onItemClickEvent.invoke(item)
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EventItemViewHolder {
        val binding = LayoutEventDisplayItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_event_display_item, parent, false)
        )
        return EventItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: EventItemViewHolder,
        position: Int
    ) {
        val event = list[position]
        val listImageUrlMobile = event.listImageUrlMobile
        val binding = holder.binding
        val context = binding.root.context
        // The image URL is the CDN base joined to the event's relative mobile image path. The
        // placeholder shows until loading finishes.
        requestManager.load(BFUtils.getCDNUrl(context) + listImageUrlMobile)
            .placeholder(R.drawable.ic_thumb_vertical_default)
            .into(binding.eventDisplayImageView)
        // The thumbnail corners are rounded by 3dp, converted to pixels for this context.
        context?.let { context ->
            binding.eventDisplayImageView.roundAll(
                BFLayoutUtils.dpToPx(
                    context,
                    3f
                )
            )
        }

        val title = event.title
        binding.eventDisplayTitleTextView.text = title

        // Holders are reused, so the alpha is reset to 1 here. Without it, a holder that last
        // showed an ended event would stay half-transparent.
        binding.eventDisplayImageView.alpha = 1f

        // isEvent == 0 is the ended state, shown with a grey badge and a half-transparent image.
        if (event.isEvent == 0) {
            binding.eventStateTextView.text =
                context.getString(R.string.str_event_state_exit)
            binding.eventStateLayout.background =
                ContextCompat.getDrawable(context, R.drawable.component_btn_basic_t_grey_default)
            binding.eventDisplayImageView.alpha = 0.5f
        } else {
            // The badge number is the value BFDateUtils.getFeaDay returns for the parsed end date
            // in milliseconds, cut to an Int.
            val date = BFDateUtils.parse(context, event.eventEndDt)
            val d_day = BFDateUtils.getFeaDay(context, date!!.time).toInt()
            // A value of 0 shows the same-day deadline text. Any other value is formatted into the
            // d-day string, for example 5 gives the d-day text for 5.
            if (d_day == 0) {
                binding.eventStateTextView.text =
                    context.getString(R.string.str_event_state_today_deadline)
            } else {
                binding.eventStateTextView.text = context.getString(R.string.str_event_state_d_day, d_day)
            }
            binding.eventStateLayout.background =
                ContextCompat.getDrawable(context, R.drawable.component_btn_basic_t_default)
        }

        // This check runs after the isEvent branch, so it replaces the text and background set
        // there. The alpha is left alone, so with isEvent 0 and isContinue 1 the badge reads
        // all-time and the image stays at 0.5 alpha.
        if (event.isContinue == 1) {
            binding.eventStateTextView.text =
                context.getString(R.string.str_event_state_all_time)
            binding.eventStateLayout.background =
                ContextCompat.getDrawable(context, R.drawable.component_btn_basic_t_default)
        }

    }

    override fun getItemCount(): Int = list.size
}
