/*
 * Shows notifications in a RecyclerView under a fixed header row, with an optional push-settings
 * guide row placed between the header and the notifications. The notification list is held in an
 * AsyncListDiffer, and each change to it, to the message box flag or to the banner flag redraws
 * the whole list. Every notification row turns its adapter position back into a list index by
 * subtracting the header and, when it counts, the guide row. Clicks go to an ItemClickListener,
 * which must be set before any guide button or row is clicked. Notification images load as bitmaps
 * through the injected Glide RequestManager, and each bitmap's shape decides how its image view is
 * sized.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFPushUtils
import com.sybenex.android.buff.core.model.Notification
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutNotificationHeaderItemBinding
import com.sybenex.android.buff.databinding.LayoutNotificationItemBinding
import com.sybenex.android.buff.databinding.LayoutNotificationPushItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import java.text.SimpleDateFormat
import java.util.Locale

private const val TAG = "NotificationAdapter"

/**
 * The RequestManager is used to start each row's image load and to clear it when the row is bound
 * again.
 */
class NotificationAdapter(private val requestManager: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The list's rows sit below the header and the banner row, so a change redraws them all
    // rather than the differ's list positions.
    internal val asyncListDiffer = AsyncListDiffer(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyDataSetChanged()
        override fun onRemoved(position: Int, count: Int) = notifyDataSetChanged()
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyDataSetChanged()
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyDataSetChanged()
    }, AsyncDifferConfig.Builder(NotificationDiffUtil).build())
    /**
     * Read only by the header row, which shows its message box while this is true.
     */
    private var isMessageBoxOpen = false
    /**
     * When true, position 1 becomes the guide row, and the notifications shift down by one once
     * the list is non-empty.
     */
    private var isNotificationBanner = false
    /**
     * lateinit, so a click that reaches this before setItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * View types are 0 for the header, 1 for the guide row and 2 for a notification;
     * onCreateViewHolder picks its binding by the same numbers.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            0 -> 0
            1 -> if (isNotificationBanner) 1 else 2
            else -> 2
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = LayoutNotificationHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            1 -> {
                val binding = LayoutNotificationPushItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NotificationSettingGuideHolder(binding)
            }
            else -> {
                val binding = LayoutNotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NotificationViewHolder(binding)
            }
        }
    }

    /**
     * Each holder reads its data from adapter state when it is bound, so this only dispatches on
     * the holder's type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bind()
            }
            is NotificationSettingGuideHolder -> {
                holder.bind()
            }
            is NotificationViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * One row for the header, one for the guide row when getNotificationCount allows it, plus the
     * notifications. Example: banner on and 3 notifications give 5 rows; banner on and an empty
     * list give 1 row, the header alone.
     */
    override fun getItemCount(): Int = asyncListDiffer.currentList.size + 1 + getNotificationCount()

    /**
     * Only the header shows the message box, but the whole list is redrawn here.
     */
    fun updateMessageBoxState(isOpen: Boolean) {
        this.isMessageBoxOpen = isOpen
        notifyDataSetChanged()
    }

    /**
     * A full redraw is needed because this flag changes the guide row's presence and the offset of
     * every notification row.
     */
    fun updateNotificationBanner(isNotificationBanner: Boolean) {
        this.isNotificationBanner = isNotificationBanner
        notifyDataSetChanged()
    }

    /**
     * The guide row counts as a row only when the list is non-empty, so an empty list never shows
     * it.
     */
    fun getNotificationCount(): Int = if (isNotificationBanner && asyncListDiffer.currentList.isNotEmpty()) 1 else 0

    /**
     * The differ compares lists with NotificationDiffUtil off the main thread, and currentList
     * changes only when the callback above fires.
     */
    fun submitList(list: List<Notification>) {
        asyncListDiffer.submitList(list)
    }

    /**
     * Both dates are formatted in the default time zone and compared as strings. A timestamp from
     * today shows as an AM/PM marker with hour and minutes, and any other day shows as
     * year.month.day.
     */
    private fun getDate(timeStamp: Long): String {
        val curTime = timeStamp
        val record = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(curTime)
        val today =
            SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(System.currentTimeMillis())
        return if (record == today) {
            SimpleDateFormat("a h:mm", Locale.KOREA).format(curTime)
        } else {
            SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(curTime)
        }
    }

    interface ItemClickListener {

        fun onNotificationListItemClick(item: Notification)

        fun onNotificationOpenButtonClick()
    }

    inner class HeaderViewHolder(private var binding: LayoutNotificationHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The bottom line shows only when there are notifications and no guide row sits
            // directly below the header.
            if (asyncListDiffer.currentList.isNotEmpty() && !isNotificationBanner) {
                binding.notificationBottomLine.visibility = View.VISIBLE
            } else {
                binding.notificationBottomLine.visibility = View.GONE
            }

            binding.notificationMessageBox.visibility = View.GONE
            if (isMessageBoxOpen) {
                binding.notificationMessageBox.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Registers the button's click handler once in init, so rebinding a recycled holder adds no
     * further handlers.
     */
    inner class NotificationSettingGuideHolder(private var binding: LayoutNotificationPushItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.notificationOpenButtonLayout.setOnSingleClickListener(binding.root.context) {
                itemClickListener.onNotificationOpenButtonClick()
            }
        }

        fun bind() {
            val context = binding.root.context
            context?.let {
                // The device push check comes first, so the promotion text shows only while device
                // push is on. When both are on, no branch runs and the texts already in the layout
                // stay as they are.
                val spannableString: SpannableStringBuilder? = when {
                    !BFPushUtils.isDevicePushOn(context) -> {
                        val descriptionString = context.getString(R.string.bufftoon_6502_notification_tab_device_description)
                        SpannableStringBuilder(descriptionString).apply {
                            // Colors the characters at indexes 6 to 10; the end index 11 is
                            // exclusive. This range must stay inside the description string, or
                            // setSpan throws.
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_400)),
                                6,
                                11,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }.also {
                            binding.notificationOpenButtonTextView.text = context.getString(R.string.bufftoon_6502_notification_tab_device_button_text)
                        }
                    }
                    !UserPreference.isPromotionPushOn(context) -> {
                        val descriptionString = context.getString(R.string.bufftoon_6502_notification_tab_promotion_description)
                        SpannableStringBuilder(descriptionString).apply {
                            // Here the colored range is indexes 7 to 11 of the promotion
                            // description.
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_400)),
                                7,
                                12,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }.also {
                            binding.notificationOpenButtonTextView.text = context.getString(R.string.bufftoon_6502_notification_tab_promotion_button_text)
                        }
                    }
                    else -> null
                }
                spannableString?.let {
                    binding.notificationPushGuideDescriptionTextView.text = it
                }
            }
        }
    }

    inner class NotificationViewHolder(private var binding: LayoutNotificationItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps this holder's pending Glide target, so a recycled row can cancel the load it
         * started for an earlier item.
         */
        private var imageTarget: CustomTarget<Bitmap>? = null
        init {
            binding.root.setOnSingleClickListener(binding.root.context) {
                // The position is read at click time, not at bind time, so it follows later
                // changes to the list. Example: with the guide row shown, adapter position 2 maps
                // to list index 0.
                val position = absoluteAdapterPosition - 1 - getNotificationCount()
                val item = asyncListDiffer.currentList[position]
                itemClickListener.onNotificationListItemClick(item)
            }
        }

        fun bind() {
            // Clearing the old target stops an image for the previous item from arriving in this
            // reused view after it shows a new one.
            imageTarget?.let { requestManager.clear(it) }
            imageTarget = null
            // Same mapping as the click handler: subtract the header and, when counted, the guide
            // row.
            val item = asyncListDiffer.currentList[bindingAdapterPosition - 1 - getNotificationCount()]
            binding.notificationTitleTextView.text = item.title
            binding.notificationDescriptionTextView.text = item.description
            // Throws if the notification has no date.
            binding.notificationDateTimeTextView.text = getDate(item.date!!)

            val context = binding.root.context
            context?.let { context ->
                val params = binding.notificationImageView.layoutParams as ConstraintLayout.LayoutParams
                binding.notificationImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_default))
                binding.notificationImageView.scaleType = ImageView.ScaleType.FIT_START
                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                params.dimensionRatio = ""

                item.imageUrl?.let { imageUrl ->
                    Log.d(TAG, "onBindViewHolder: position = $bindingAdapterPosition / getNotificationCount = ${getNotificationCount()} / imageUrl = $imageUrl")
                    requestManager?.let {
                        if (imageUrl.isNotEmpty()) {
                            imageTarget = it.asBitmap()
                                .load(imageUrl)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        // called when the load is cleared, typically when the image is removed from the target.
                                    }

                                    // A landscape bitmap, with width greater than height, is
                                    // center-cropped into a fixed 40dp height. A portrait or
                                    // square bitmap gets height 0 plus a width:height ratio, so
                                    // ConstraintLayout works out the height from the view's width.
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        if (resource.width > resource.height) {
                                            binding.notificationImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                            params.height = binding.root.context.let { it1 -> BFLayoutUtils.dpToPx(it1, 40f).toInt() }
                                        } else {
                                            binding.notificationImageView.scaleType = ImageView.ScaleType.FIT_START
                                            params.height = 0
                                            // Locale.US keeps a dot as the decimal mark, which the
                                            // ratio string needs. Example: a 300x600 bitmap gives
                                            // "2.00" and a ratio of "1:2.00", and a square gives
                                            // "1:1.00".
                                            val ratio = String.format(Locale.US, "%.2f", (resource.height.toFloat() / resource.width))
                                            params.dimensionRatio = "1:${ratio}"
                                        }
                                        // The layout params must be assigned back to the view for
                                        // the new height and ratio to be applied.
                                        binding.notificationImageView.layoutParams = params
                                        binding.notificationImageView.setImageBitmap(resource)
                                    }
                                })
                        } else {
                            // An empty URL gets the default image without starting a load.
                            binding.notificationImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_default))
                            binding.notificationImageView.scaleType = ImageView.ScaleType.FIT_START
                        }
                    } ?: run {
                        binding.notificationImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_default))
                        binding.notificationImageView.scaleType = ImageView.ScaleType.FIT_START
                    }
                } ?: run {
                    // A null image URL also shows the default image.
                    binding.notificationImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_default))
                    binding.notificationImageView.scaleType = ImageView.ScaleType.FIT_START
                }

                binding.notificationImageView.roundAll(BFLayoutUtils.dpToPx(binding.root.context, 3f))
            }
        }
    }
}
