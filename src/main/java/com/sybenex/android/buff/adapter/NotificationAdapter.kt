/*
 * An adapter for a notification feed that shows a header row at position 0, an optional
 * push-permission prompt at position 1, and then one row for each Notification in list. Two flags,
 * isMessageBoxOpen and isNotificationBanner, decide the view types, the binding and the item
 * count, so every change to them goes through notifyDataSetChanged. Notification rows show a
 * title, a description and a date from getDate, and their image is loaded through Glide into a
 * CustomTarget that resizes the view to the bitmap's shape. Tapping a row dispatches its scheme.
 * The prompt's button either opens the device push settings or turns on promotion push through a
 * remote call, and then rechecks whether the prompt should stay.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.model.Notification
import com.sybenex.android.buff.model.vo.UpdatePushDevice
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFPushUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 내 소식을 표시하기 위한 어댑터
 * @constructor
 *
 * @param context 화면의 컨텍스트
 * @param list 알림 목록
 * @param requestManager Glide 요청에 의해 처리 된 리소스의 개별 요청을 관리하고 수명주기를 관리하기 위한 클래스
 */

class NotificationAdapter(val context: Context?, private val list: List<Notification>, private val requestManager: RequestManager?) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * [isMessageBoxOpen] 오픈 작가의 한마디를 표시할지 유무 설정
     * [view] 화면의 뷰
     * [isNotificationBanner] 푸시 유도 알림 설정
     */
    private var isMessageBoxOpen: Boolean = false
    /**
     * Only written, never read here; each type-2 onCreateViewHolder overwrites it with the newest
     * inflated row.
     */
    private var view: View? = null
    private var isNotificationBanner = false
    
    /**
     * Types 0, 1 and 2 match the branches of onCreateViewHolder; position 1 becomes the prompt
     * only while isNotificationBanner is true, otherwise it is an ordinary notification row.
     */
    override fun getItemViewType(position: Int): Int
    {
        return when
        {
            position == 0 -> 0
            position == 1 && isNotificationBanner -> 1
            else -> 2
        }
    }
    
    /* ---------------------- [Notification Banner] Start ---------------------- */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return when (viewType)
        {
            //헤더
            0 -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_notification_header_item, parent, false))
            //푸시 유도 알림
            1 -> NotificationSettingGuideHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_notification_push_item, parent, false))
            //나머지 항목
            else ->
            {
                view = LayoutInflater.from(parent.context).inflate(R.layout.layout_notification_item, parent, false)
                NotificationViewHolder(view!!)
            }
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The header's bottom divider shows only when there are notifications and no prompt, so
        // the line does not sit above the prompt row.
        if (holder is HeaderViewHolder)
        {
            //헤더에 하단선 처리
            if (list.isNotEmpty() && !isNotificationBanner) holder.itemView.findViewById<View>(R.id.notificationBottomLine).visibility = View.VISIBLE
            else holder.itemView.findViewById<View>(R.id.notificationBottomLine).visibility = View.GONE
        }
        
        when
        {
            // 오픈 작가의 한마디 설정
            position == 0 ->
            {
                // The box is hidden first and shown again only when the flag is set, so a header
                // rebound after updateMessageBoxState always matches the current state.
                holder.itemView.findViewById<ConstraintLayout>(R.id.notificationMessageBox).visibility = View.GONE
                if (isMessageBoxOpen) holder.itemView.findViewById<ConstraintLayout>(R.id.notificationMessageBox).visibility = View.VISIBLE
            }
    
            // 푸시 유도 알림 설정
            position == 1 && isNotificationBanner -> context?.let {
                var description: SpannableStringBuilder? = null
                // Device push is checked before promotion push; if both are on, description stays
                // null and the recycled texts are left untouched.
                if (!BFPushUtils.isDevicePushOn(it))
                {
                    description = SpannableStringBuilder(context.getString(R.string.bufftoon_6502_notification_tab_device_description))
                    // The colour span covers characters 6 through 10 of the resource string (end
                    // exclusive), so that string must be at least 11 characters long or setSpan
                    // throws.
                    description.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.cool_01)), 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.notificationOpenButtonTextView).text = context.getString(R.string.bufftoon_6502_notification_tab_device_button_text)
                }
                else if (!UserPreference.isPromotionPushOn(context))
                {
                    description = SpannableStringBuilder(context.getString(R.string.bufftoon_6502_notification_tab_promotion_description))
                    // Same as above with characters 7 through 11, so this string needs at least 12
                    // characters.
                    description.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.cool_01)), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.itemView.findViewById<AppCompatTextView>(R.id.notificationOpenButtonTextView).text = context.getString(R.string.bufftoon_6502_notification_tab_promotion_button_text)
                }
                
                // 푸시유도 알림 설명 설정
                if (description != null) holder.itemView.findViewById<AppCompatTextView>(R.id.notificationPushGuideDescriptionTextView).text = description
            }
    
            else ->
            {
                // 내 소식의 제목, 내용, 시간 및 이미지 설정
                val data = list[position - 1 - notificationCount]
                // The index used above skips the header and, when notificationCount is 1, the
                // prompt: with the prompt shown, position 2 reads list[0].
                holder.itemView.findViewById<AppCompatTextView>(R.id.notificationTitleTextView).text = data.title
                holder.itemView.findViewById<AppCompatTextView>(R.id.notificationDescriptionTextView).text = data.description
                // The date must be non-null here, because the !! throws on a null date during
                // binding.
                holder.itemView.findViewById<AppCompatTextView>(R.id.notificationDateTimeTextView).text = getDate(data.date!!)
                
                context?.let {
                    // Holders are reused, so the image, scale type, height and ratio are reset to
                    // the placeholder state before any new load, and the earlier request is
                    // cleared.
                    val imageViewLayoutParams = holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).layoutParams as ConstraintLayout.LayoutParams
                    holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_default))
                    holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).scaleType = ImageView.ScaleType.FIT_START
                    imageViewLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    imageViewLayoutParams.dimensionRatio = ""
                    (holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).getTag(R.id.notificationImageView) as? CustomTarget<*>)?.let { target -> requestManager?.clear(target) }
                    
                    // The elvis branch below runs when imageUrl is null or requestManager is null;
                    // an empty URL is handled by the inner else branch instead.
                    data.imageUrl?.let {
                        requestManager?.asBitmap()?.let { requestManager ->
                            if (data.imageUrl?.isNotEmpty()!!)
                            {
                                // The target is kept on the image view, so binding this holder
                                // again clears a request still loading for the previous row.
                                holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).setTag(R.id.notificationImageView, requestManager.load(data.imageUrl).into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?)
                                    {
                                        // Wider-than-tall bitmaps get a fixed 40dp strip cropped
                                        // to fill; others keep full width and take their height
                                        // from a ratio.
                                        if (resource.width > resource.height)
                                        {
                                            holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).scaleType = ImageView.ScaleType.CENTER_CROP
                                            imageViewLayoutParams.height = BFLayoutUtils.dpToPx(context, 40f).toInt()
                                        }
                                        else
                                        {
                                            holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).scaleType = ImageView.ScaleType.FIT_START
                                            
                                            imageViewLayoutParams.height = 0
                                            // Example: a 300x600 bitmap gives 600/300 = "2.00", so
                                            // the ratio is "1:2.00" and the view is twice as tall
                                            // as wide; Locale.US keeps the decimal point as '.'
                                            // for the constraint parser.
                                            val ratio = String.format(Locale.US, "%.2f", resource.height.toFloat() / resource.width)
                                            imageViewLayoutParams.dimensionRatio = "1:$ratio"
                                        }
                                        
                                        // The params are assigned back so that the view requests a
                                        // new layout with the changed height or ratio.
                                        holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).layoutParams = imageViewLayoutParams
                                        holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).setImageBitmap(resource)
                                    }
    
                                    // Nothing is reset on clear; the next bind restores the
                                    // placeholder itself.
                                    override fun onLoadCleared(placeholder: Drawable?)
                                    {
                                    }
                                }))
                            }
                            else
                            {
                                holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_default))
                                holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).scaleType = ImageView.ScaleType.FIT_START
                            }
                        }
                    } ?: holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).let {
                        holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_img_default))
                        holder.itemView.findViewById<AppCompatImageView>(R.id.notificationImageView).scaleType = ImageView.ScaleType.FIT_START
                    }
                }
            }
        }
    }
    /* ---------------------- [Notification Banner] End ---------------------- */
    
    override fun getItemCount() = 1 + list.size + notificationCount
    
    /**
     * 작가의 한마디 오픈 상태를 업데이트한다.
     * @param isOpen 작가의 한마디 오픈 상태
     */
    fun updateMessageBoxState(isOpen: Boolean)
    {
        // A full refresh is needed because only the header at position 0 reads this flag during
        // binding.
        isMessageBoxOpen = isOpen
        notifyDataSetChanged()
    }
    
    /**
     * 푸시 유도 알림 배너의 표시 여부를 업데이트 한다.
     * @param isNotificationBanner 알림 배너가 존재하는지에 대한 여부
     */
    fun updateNotificationBanner(isNotificationBanner: Boolean)
    {
        // Toggling the prompt changes notificationCount and shifts every row's position, so the
        // whole list is rebound.
        this.isNotificationBanner = isNotificationBanner
        notifyDataSetChanged()
    }
    
    /**
     * 유닉스 시간을 날짜로 변경한다.
     * 날짜가 같이면 AM/PM 00:00 형태
     * 날짜가 다르면 2019.00.00 형태로 반환한다.
     * @param timeStamp 변경할 날짜 값(유닉스 시간)
     */
    private fun getDate(timeStamp: Long): String
    {
        // Both the timestamp and the current time are formatted as day strings; equal strings mean
        // the same calendar day in the default time zone. For example, a notification from today
        // shows as "오후 3:05", and one from another day shows as "2019.05.01".
        val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA)
        
        return if (sdf.format(timeStamp) == sdf.format(System.currentTimeMillis())) SimpleDateFormat("a h:mm", Locale.KOREA).format(timeStamp)
        else sdf.format(timeStamp)
    }
    
    /**
     * 작가의 한마디에 대한 클래스
     */
    inner class HeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view)
    
    /**
     * 하나의 알림 아이템을 정의하고 처리
     */
    inner class NotificationViewHolder(private val view: View) : RecyclerView.ViewHolder(view)
    {
        /**
         * 알림 항목 클릭 시 해당 스킴을 처리한다.
         */
        init
        {
            // Each click goes through RxBase.clickNetworkObservable before handling, and the
            // result is observed on the main thread because the handlers start screens.
            RxView.clicks(view).flatMap { RxBase.clickNetworkObservable(context) }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // adapterPosition is mapped back to a list index in the same way as in
                // onBindViewHolder, for example position 3 with the prompt shown reads list[1].
                val data = list[adapterPosition - 1 - notificationCount]
    
                data.scheme?.let {
                    context?.let { context ->
                        if (it.startsWith("ncbuffapp://"))
                        {
                            BFSchemeUtils.handleUrlSchemeData(context, Uri.parse(it))
                        }
    
                        else
                        {
                            BFSchemeUtils.handleScheme(context, null, it)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 푸시유도 알림 UI에 대한 이벤트
     */
    inner class NotificationSettingGuideHolder(private val view: View) : RecyclerView.ViewHolder(view)
    {
        init
        {
            view.findViewById<ConstraintLayout>(R.id.notificationOpenButtonLayout).let { clickAction ->
                RxView.clicks(clickAction).subscribe {
                    // The button does what the prompt text set in onBindViewHolder says, with
                    // device push checked first, so the action matches the text shown.
                    context?.let { context ->
                        if (!BFPushUtils.isDevicePushOn(context))
                        {
                            BFMapLog.sendMapLog(this@NotificationAdapter.context, "device", "push", "tap_go")
                            BFPushUtils.openDevicePushSetting(context)
                        }
                        
                        else if (!UserPreference.isPromotionPushOn(context))
                        {
                            // When there is no connection, no request is sent; instead the shared
                            // click-network subject is told to react, and the tap ends here.
                            if (!BFNetworkTypeCheckManager.isNetworkConnected(this@NotificationAdapter.context))
                            {
                                RxBase.clickNetworkCheck().onNext(true)
                                return@subscribe
                            }
                            
                            // Without a stored FCM registration id, nothing happens. On success,
                            // the promotion flag is saved locally before the prompt state is
                            // recomputed from it; a failed request is ignored.
                            DevicePreference.getFcmRegistrationId(context)?.let { registrationId ->
                                BFRemoteDataSourceImpl().updatePushDevice(context, registrationId, "1", "1").observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                                    UserPreference.setPromotionPushActive(context, "1")
                                    // Either part of the message may be missing; empty parts are
                                    // dropped, so the toast shows one line or two.
                                    val main = (response.result as? UpdatePushDevice)?.message?.main ?: ""
                                    val sub = (response.result as? UpdatePushDevice)?.message?.sub ?: ""
                                    BFToast.show(context, arrayOf(main, sub).filter { it != "" }.joinToString("\n"))
                                    BFMapLog.sendMapLog(this@NotificationAdapter.context, "event", "push", "tap_on")
                                    // The prompt stays only while some push setting is still off,
                                    // and the refresh then removes or keeps position 1 to match.
                                    isNotificationBanner = !BFPushUtils.isDevicePushOn(context) || !UserPreference.isPromotionPushOn(context)
                                    notifyDataSetChanged()
                                }, { })
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The prompt counts as a row only when there are notifications, for example a banner with 3
     * notifications gives 1 + 3 + 1 = 5 items, and a banner with 0 notifications gives 1.
     */
    val notificationCount: Int get() = if (isNotificationBanner && list.isNotEmpty()) 1 else 0
}
