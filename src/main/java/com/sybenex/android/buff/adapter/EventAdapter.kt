/*
 * Binds a list of events into cards that show a CDN thumbnail, a title, a status badge and a date
 * range. Each card click passes through `RxBase.clickNetworkObservable` and shows a loading
 * dialog. It then waits on two paths at once: an "openEvent" API error stream and a
 * `getInfoAppWithName` request. Whichever path answers first dismisses the dialog and opens the
 * event link through `BFSchemeUtils`. The dialog and both subscriptions live in adapter fields
 * shared by every holder, so a new click replaces the previous ones; `stopLoading` and
 * `onDetachedFromRecyclerView` release them.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Event
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * `context` must be non-null when the adapter is built, because `isTablet` is read with
 * `context!!` during construction; `list` must be non-null by the time `getItemCount` runs.
 */
class EventAdapter(private val context: Context?, private val list: List<Event>?, private val requestManager: RequestManager) :
    RecyclerView.Adapter<EventAdapter.EventItemViewHolder>() {
    /**
     * One subscription to the API error stream, shared by all cards and replaced on each click.
     */
    var errorHandle: Disposable? = null
    /**
     * Subscription to the "openEvent" info request of the most recent click.
     */
    private var infoHandle: Disposable? = null
    private var view: View? = null
    /**
     * Loading dialog of the most recent click; a new one is created per click when `context` is
     * non-null.
     */
    var loading: AppCompatDialog? = null
    private var isTablet = BFUtils.isTablet(context!!)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
        view = LayoutInflater.from(parent.context).inflate(R.layout.layout_event_display_item, parent, false)
        return EventItemViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
        val item = list?.get(position)

        item?.let {
            val thumbnailUrl = it.listImageUrlMobile

            // The thumbnail URL is the CDN base from `BFUtils.getCDNUrl` plus the item's relative
            // mobile image path; the placeholder shows until loading finishes.
            requestManager
                .load(BFUtils.getCDNUrl(context) + thumbnailUrl)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(holder.view.findViewById<AppCompatImageView>(R.id.eventDisplayImageView))
            val titleText = it.title
            holder.view.findViewById<AppCompatTextView>(R.id.eventDisplayTitleTextView).text = titleText
            //마감이미지 원복
            holder.view.findViewById<AppCompatImageView>(R.id.eventDisplayImageView).alpha = 1.0f
            // Holders are recycled, so both badge branches set the text and the background colour
            // explicitly; only the ended branch dims the image to 0.5.
            if (it.isEvent() == 0) {
                holder.view.findViewById<AppCompatTextView>(R.id.eventStateTextView).text = "종료"
                holder.view.findViewById<ConstraintLayout>(R.id.eventStateLayout).setBackgroundColor(ContextCompat.getColor(context!!, R.color.grey_08))
                holder.view.findViewById<AppCompatImageView>(R.id.eventDisplayImageView).alpha = 0.5f
            } else {
                // Days remaining come from `getFeaDay` applied to the parsed end time;
                // `eventEndDt` must parse, because of `!!`. For example, 3 gives "3일 남음", and 0
                // gives "오늘 마감".
                val remainDays = BFDateUtils.getFeaDay(context, BFDateUtils.parse(context, it.eventEndDt)!!.time).toInt()
                if (remainDays == 0) {
                    holder.view.findViewById<AppCompatTextView>(R.id.eventStateTextView).text = "오늘 마감"
                } else {
                    holder.view.findViewById<AppCompatTextView>(R.id.eventStateTextView).text =
                        "${remainDays}일 남음"
                }
                holder.view.findViewById<ConstraintLayout>(R.id.eventStateLayout).setBackgroundColor(ContextCompat.getColor(context!!, R.color.cool_02))
            }
            // The date line is the formatted start date, then " ~ ", then the end date as rendered
            // by `parseWithEventDate`.
            holder.view.findViewById<AppCompatTextView>(R.id.eventDisplayDateTimeTextView).text =
                BFDateUtils.format(context!!, BFDateUtils.parse(context, it.eventStartDt)).toString() + " ~ " + BFDateUtils.parseWithEventDate(
                    context, it.eventEndDt
                )
            // This runs after the badge and date line above, so for ongoing events it overwrites
            // both, whatever `isEvent()` returned.
            if (it.isContinue() == 1) {
                holder.view.findViewById<AppCompatTextView>(R.id.eventStateTextView).text = "상시진행"
                holder.view.findViewById<ConstraintLayout>(R.id.eventStateLayout).setBackgroundColor(ContextCompat.getColor(context, R.color.cool_02))
                holder.view.findViewById<AppCompatTextView>(R.id.eventDisplayDateTimeTextView).text =
                    BFDateUtils.format(context, BFDateUtils.parse(context, it.eventStartDt)).toString() + " ~ " + "종료시까지"
            }
        }
    }

    override fun getItemCount(): Int = list!!.size

    /**
     * Declared `inner` so the click handler can reach the adapter's `list`, `context`, `loading`
     * and both handles.
     */
    inner class EventItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val self = this
        
        init {
            // Each click is flat-mapped into `clickNetworkObservable`, and the handler runs for
            // every value that observable emits; results are moved to the main thread because the
            // handler touches dialogs and UI.
            view.clicks()
                .flatMap { RxBase.clickNetworkObservable(context) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The item is captured once, at click time, and both asynchronous callbacks
                    // below navigate with this captured item.
                    val item = list?.get(adapterPosition)
                    context?.let { loading = BFAlertDialogUtils.createLoading(it) }
                    loading?.show()
                    // The previous error listener is disposed first, so only the latest click
                    // reacts to "openEvent" errors.
                    errorHandle?.dispose()
                    // Only "openEvent" errors whose code is outside the two listed values trigger
                    // navigation; the listed codes are ignored by this listener.
                    errorHandle =
                        RxBase.apiErrorWithUrl()
                            .filter { data -> data.apiName == "openEvent" }
                            .filter { data ->
                                listOf("909090", "909093").contains(data.response.error.code).not()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ ->
                                loading?.dismiss()
                                // The listener disposes itself after handling one error, so it
                                // acts at most once.
                                errorHandle?.dispose()
                                // A `linkType` of 0 (or a null item) opens
                                // `<homeUrl>/events/<idx>`, and 1 opens the item's `linkUrl`; any
                                // other value does nothing on this path.
                                when (item?.linkType ?: 0) {
                                    0 -> {
                                        BFSchemeUtils.handleScheme(
                                            context = context!!,
                                            url = "${UserPreference.getHomeUrl(context)}/events/${item?.idx}"
                                        )
                                    }
                                    1 -> {
                                        BFSchemeUtils.handleScheme(
                                            context = context!!,
                                            url = item?.linkUrl.toString()
                                        )
                                    }
                                }

                            }

                    context?.let {ctx ->
                        infoHandle?.dispose()
                        // When the info response arrives, it also disposes the error listener, so
                        // a later error cannot navigate a second time.
                        infoHandle = BFRemoteDataSourceImpl().getInfoAppWithName(ctx, "openEvent")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { _ ->
                                loading?.dismiss()
                                errorHandle?.dispose()
                                when (item?.linkType ?: 0) {
                                    0 -> {
                                        BFSchemeUtils.handleScheme(
                                            context = context!!,
                                            url = "${UserPreference.getHomeUrl(context)}/events/${item?.idx}"
                                        )
                                    }
                                    1 -> {
                                        BFSchemeUtils.handleScheme(
                                            context = context!!,
                                            url = item?.linkUrl.toString()
                                        )
                                    }
                                }
                            }

                    } ?: run {
                        // When `context` is null, no request is made and navigation happens
                        // immediately.
                        loading?.dismiss()
                        errorHandle?.dispose()
                        // Unlike the two asynchronous paths, this `when` sends unknown link types
                        // to the event page.
                        when (item?.linkType ?: 0) {
                            0 -> {
                                BFSchemeUtils.handleScheme(
                                    context = context!!,
                                    url = "${UserPreference.getHomeUrl(context)}/events/${item?.idx}"
                                )
                            }
                            1 -> {
                                BFSchemeUtils.handleScheme(
                                    context = context!!,
                                    url = item?.linkUrl.toString()
                                )
                            }
                            else -> {
                                BFSchemeUtils.handleScheme(
                                    context = context!!,
                                    url = "${UserPreference.getHomeUrl(context)}/events/${item?.idx}"
                                )
                            }
                        }
                    }



                }
        }
    }

    /**
     * Lets a caller cancel an in-flight click: the dialog closes and neither callback will
     * navigate.
     */
    fun stopLoading() {
        loading?.dismiss()
        errorHandle?.dispose()
        infoHandle?.dispose()
    }

    /**
     * Released on detach so that no callback shows UI or navigates for a list that is no longer
     * attached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        errorHandle?.dispose()
        infoHandle?.dispose()
        loading?.dismiss()
    }
}
