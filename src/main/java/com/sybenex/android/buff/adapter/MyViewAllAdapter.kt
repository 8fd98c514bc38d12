/*
 * Shows a user's series list in a RecyclerView in one of two modes fixed at construction: a pinned
 * list when mPins is given, otherwise a purchased list from mBuys. onBindViewHolder fills each
 * row's cover, title, genre, talent names and badges from the item at that position, and in
 * purchase mode it also fills a rental and ownership ticket text. MyViewAllHolder hides either the
 * ticket area or the pin-and-notification area to match the mode, and it handles clicks. Pin and
 * notification toggles go through BFRemoteDataSourceImpl, write the result back into the pinned
 * item and update the row, while a row click opens SeriesHomeActivity. Subscriptions from those
 * requests are collected in one CompositeDisposable, which is cleared when the adapter is
 * detached.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.MyBuysItem
import com.sybenex.android.buff.model.vo.MyPinsItem
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFPushUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * At least one of mPins or mBuys must be non-null. Counting, binding, holder setup and clicks all
 * check mPins first, so passing both lists gives pin mode and mBuys is not shown.
 */
class MyViewAllAdapter(context: Context, private val mRequestManager: RequestManager, private var mPins: List<MyPinsItem>?, private var mBuys: List<MyBuysItem>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the subscriptions for the toggle requests started by row clicks. It is created on
     * first use, either when a subscription is added or when it is cleared.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private val mContext: Context = context
    /**
     * Sends the pin and notification toggle requests made from MyViewAllHolder.onClick.
     */
    private var bfRemoteDataSourceImpl: BFRemoteDataSourceImpl = BFRemoteDataSourceImpl()
    private val inflater : LayoutInflater = LayoutInflater.from(mContext)

    /**
     * Every row uses the same layout, and viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        return MyViewAllHolder(inflater.inflate(R.layout.layout_my_view_all_item, parent, false))
    }

    /**
     * Clearing here disposes pending toggle requests, so their callbacks do not touch rows after
     * the list is detached. Unlike dispose, clear keeps the container usable if the adapter is
     * attached again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        subscriptions.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int {
        // Pin mode counts mPins. Otherwise mBuys must be non-null or this call throws.
        return mPins?.size?: (mBuys!!.size)
    }

    /**
     * The badges and the title padding are reset on every bind because holders are recycled
     * between items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MyViewAllHolder){
            // This block runs in pin mode. The elvis branch below runs only when mPins is null,
            // because this block ends in a Unit value, which is never null.
            mPins?.run{
                mRequestManager
                    .asBitmap()
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .load(BFUtils.getCDNUrl(mContext) + this[position].coverImgPath)
                    .into(holder.myViewAllIv)
                holder.myViewAllTitleTv.setText(this[position].title)

                // Series type code 3 shows a fixed label, and any other code shows the type's own
                // name.
                holder.myViewAllGenreTv.text = if(this[position].seriesType.code == 3) "웹소설" else  this[position].seriesType.name

                val list = ArrayList<String>()
                // Type 2 names are listed before type 1 names, and the final distinct keeps each
                // name once, at its first place. For example, type 2 [A] and type 1 [B, A] give
                // "A, B".
                list.addAll((this[position].talents.filter { it.type == 2}.map{ it.name}.distinct()))
                list.addAll((this[position].talents.filter { it.type == 1}.map{ it.name}.distinct()))

                holder.myViewAllTalentsTv.text = list.distinct().joinToString(", ")

                // A needPush value other than 1 or 0 leaves whatever icon this recycled view
                // showed before.
                if(this[position].needPush == 1) {
                    holder.myViewAllNotiIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_my_alarm_on))
                }else if(this[position].needPush == 0){
                    holder.myViewAllNotiIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_my_alarm_off))
                }

                // Badge 적용(myViewAllTitleNewBadge, myViewAllTitleUpBadge)
                mPins?. run {
                    var data = this[position]
                    // The pinned look is set first, so an item whose isPin is null shows as pinned
                    // with the notification icon visible.
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllPinIv).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_my_heart_on))
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllNotiIv).visibility = View.VISIBLE
                    data.isPin?.let{
                        if(it) {
                            holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllPinIv).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_my_heart_on))
                            holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllNotiIv).visibility = View.VISIBLE
                        }else{
                            holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllPinIv).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_viewer_evaluation_heart_off))
                            holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllNotiIv).visibility = View.GONE
                        }
                    }

                    // All five badges are hidden before the codes are read, since a recycled row
                    // may still show badges from an earlier item.
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleNewBadge).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleUpBadge).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleRestBadge).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleOriginalBadge).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleMoamuBadge).visibility = View.GONE
                    var isRest = false
                    // Unknown codes are ignored. Code 100003 also sets isRest, which is read after
                    // the loop.
                    data.badgeCode?.forEach{
                        when(it.code){
                            100001 -> {
                                holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleNewBadge).visibility = View.VISIBLE
                            }
                            100003 ->{
                                holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleRestBadge).visibility = View.VISIBLE
                                isRest = true
                            }
                            100005 ->{
                                holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleOriginalBadge).visibility = View.VISIBLE
                            }
                        }
                    }
                    // In pin mode the today-update badge is suppressed whenever the rest badge is
                    // shown.
                    if(data.isTodayUpdate && !isRest)
                        holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleUpBadge).visibility = View.VISIBLE
                    if(data.isWaitFree)
                        holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleMoamuBadge).visibility = View.VISIBLE
                }
            }?: run{
                // Reached only in purchase mode, where mBuys must be non-null.
                mRequestManager
                    .asBitmap()
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .load(BFUtils.getCDNUrl(mContext) + mBuys!![position].coverImgPath)
                    .into(holder.myViewAllIv)
                holder.myViewAllTitleTv.setText(mBuys!![position].title)
                holder.myViewAllGenreTv.text = if(mBuys!![position].seriesType.code == 3) "웹소설" else mBuys!![position].seriesType.name

                mBuys?. run {
                    var data = this[position]
                    val list = ArrayList<String>()
                    // Purchase items may have null talents. orEmpty turns that into an empty list,
                    // so the talents text becomes empty.
                    list.addAll((data.talents?.filter { it.type == 2 }.orEmpty().map { it.name }.distinct()))
                    list.addAll((data.talents?.filter { it.type == 1 }.orEmpty().map { it.name }.distinct()))

                    holder.myViewAllTalentsTv.text = list.distinct().joinToString(", ")

                    // Purchase mode leaves the pin and notification icons alone because the holder
                    // hides that area.
                    holder.myViewAllTitleNewBadge.visibility = View.GONE
                    holder.myViewAllTitleUpBadge.visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleRestBadge).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleOriginalBadge).visibility = View.GONE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleMoamuBadge).visibility = View.GONE
                    data.badgeCode?.forEach{
                        when(it.code){
                            100001 -> {
                                holder.myViewAllTitleNewBadge.visibility = View.VISIBLE
                            }
                            100003 ->{
                                holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleRestBadge).visibility = View.VISIBLE
                            }
                            100005 ->{
                                holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleOriginalBadge).visibility = View.VISIBLE
                            }
                        }
                    }
                    // Unlike pin mode, this branch shows the today-update badge even when the rest
                    // badge is also shown.
                    if(data.isTodayUpdate)
                        holder.myViewAllTitleUpBadge.visibility = View.VISIBLE
                    if(data.isWaitFree)
                        holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleMoamuBadge).visibility = View.VISIBLE
                }

                // Builds the ticket text from the counts. For example, rental 2 and buy 5 give "대여
                // 2화·소장 5화". When both counts are 0, the text is cleared.
                if(mBuys!![position].rentalCount > 0 && mBuys!![position].buyCount > 0){
                    holder.myViewAllTicketTv.text = "대여 "  + mBuys!![position].rentalCount + "화·소장 " + mBuys!![position].buyCount + "화"
                }
                else if(mBuys!![position].rentalCount > 0){
                    holder.myViewAllTicketTv.text = "대여 "  + mBuys!![position].rentalCount + "화"
                }
                else if(mBuys!![position].buyCount > 0){
                    holder.myViewAllTicketTv.text = "소장 "  + mBuys!![position].buyCount + "화"
                }
                else{
                    holder.myViewAllTicketTv.text = ""
                }
            }
            // Only the New, Up and Rest badges count for the title padding. A row that shows just
            // the Original or Moamu badge gets zero padding.
            holder.run {
                if (holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleNewBadge).visibility == View.VISIBLE
                    || holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleUpBadge).visibility == View.VISIBLE
                    || holder.itemView.findViewById<AppCompatImageView>(R.id.myViewAllTitleRestBadge).visibility == View.VISIBLE){
                    // Adds 2dp of left padding next to a visible badge. The padding is removed
                    // when no badge is shown.
                    holder.itemView.findViewById<AppCompatTextView>(R.id.myViewAllTitleTv).setPadding(BFLayoutUtils.dpToPx(mContext, 2f).toInt(), 0, 0, 0)
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.myViewAllTitleTv).setPadding(0, 0, 0, 0)
                }
            }


        }
    }

    /**
     * At runtime the backing list must be mutable and items must be non-null, or the cast or the
     * !! throws. New rows are announced after the old end: 20 existing rows plus 10 added notify
     * positions 20 to 29.
     */
    fun addPinsItems(items: MutableList<MyPinsItem>?){
        var currentSize = mPins!!.size
        (mPins as MutableList<MyPinsItem>).addAll(items!!)
        notifyItemRangeInserted(currentSize, items.size)
    }
    /**
     * Works like addPinsItems for the purchase list, which must be non-null here.
     */
    fun addBuysItems(items: MutableList<MyBuysItem>?){
        var currentSize = mBuys!!.size
        (mBuys as MutableList<MyBuysItem>).addAll(items!!)
        notifyItemRangeInserted(currentSize, items.size)
    }

    /**
     * Holds a row's views and handles its clicks. As an inner class it reads the adapter's lists,
     * context, data source and subscriptions, so its behavior follows the adapter's mode. The view
     * fields are looked up once here, although onBindViewHolder also looks up several of the same
     * views again by id.
     */
    inner class MyViewAllHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener{

        val myViewAllIv :   AppCompatImageView = itemView.findViewById(R.id.myViewAllIv)
        val myViewAllTitleTv : AppCompatTextView = itemView.findViewById(R.id.myViewAllTitleTv)
        val myViewAllGenreTv : AppCompatTextView = itemView.findViewById(R.id.myViewAllGenreTv)
        val myViewAllTalentsTv : AppCompatTextView = itemView.findViewById(R.id.myViewAllTalentsTv)
        val myViewAllTitleNewBadge : AppCompatImageView = itemView.findViewById(R.id.myViewAllTitleNewBadge)
        val myViewAllTitleUpBadge : AppCompatImageView = itemView.findViewById(R.id.myViewAllTitleUpBadge)
        val myViewAllPinIv : AppCompatImageView = itemView.findViewById(R.id.myViewAllPinIv)
        val myViewAllNotiIv : AppCompatImageView = itemView.findViewById(R.id.myViewAllNotiIv)
        val myViewAllTicketTv : AppCompatTextView = itemView.findViewById(R.id.myViewAllTicketTv)

        /**
         * The mode check runs once per created holder. The result stays valid because mPins is not
         * reassigned in this class.
         */
        init{

            itemView.findViewById<AppCompatImageView>(R.id.myViewAllPinIv).setOnClickListener(this)
            itemView.findViewById<AppCompatImageView>(R.id.myViewAllNotiIv).setOnClickListener(this)
            itemView.findViewById<ConstraintLayout>(R.id.myViewAllMainLayout).setOnClickListener(this)

            mPins?. run{
                itemView.findViewById<ConstraintLayout>(R.id.myViewAllTicketLayout).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.myViewAllPinAndNotiLayout).visibility = View.VISIBLE
            }?:run{
                itemView.findViewById<ConstraintLayout>(R.id.myViewAllPinAndNotiLayout).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.myViewAllTicketLayout).visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View?) {

            // When offline, a click only signals true on RxBase.clickNetworkCheck and returns
            // before any request or navigation.
            if(!BFNetworkTypeCheckManager.isNetworkConnected(mContext)){
                RxBase.clickNetworkCheck().onNext(true)
                return
            }

            when(v!!.id) {

                // Pin and notification clicks act only in pin mode. In purchase mode their area is
                // hidden and the run block is skipped.
                R.id.myViewAllPinIv -> {
                    mPins?.run {

                        // The item is captured before the request, so the returned state is
                        // written into it and a later rebind shows the same heart.
                        var data = this[adapterPosition]
                        bfRemoteDataSourceImpl.setSeriesPin(mContext, this[layoutPosition].seriesIdx)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // The server's answer decides the row. Pinning shows the heart on
                                // and makes the notification icon visible and on, while unpinning
                                // shows a toast and hides the notification icon. In both cases the
                                // new state is then posted through RxBase.updateContents with the
                                // series index.
                                val isPin = it.isPin
                                data.isPin = isPin
                                if(isPin) {
                                    myViewAllPinIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_my_heart_on))
                                    myViewAllNotiIv.visibility = View.VISIBLE
                                    myViewAllNotiIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_my_alarm_on))
                                }else{
                                    BFToast.show(mContext, "찜한 작품이 해제되었습니다.")
                                    myViewAllPinIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_viewer_evaluation_heart_off))
                                    myViewAllNotiIv.visibility = View.GONE
                                }

                                // Cross Refresh
                                RxBase.updateContents(BFRxModel(RxBase.ContentType.SERIES_PIN, mapOf(Pair("seriesIdx", data.seriesIdx), Pair("isPin", isPin))))

                            }.also { subscriptions.add(it) }
                    }
                }

                R.id.myViewAllNotiIv -> {
                    mPins?.run {

                        // Captured now, like the pin's item, so the result is written back into it
                        // and a later rebind shows the same icon.
                        val data = this[layoutPosition]
                        bfRemoteDataSourceImpl.setSeriesNotification(mContext, data.seriesIdx)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe{
                                // The state is stored as 1 or 0, the two values onBindViewHolder
                                // maps to the on and off icons.
                                data.needPush = if(it.isNeedPush) 1 else 0
                                if(it.isNeedPush) {
                                    myViewAllNotiIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_my_alarm_on))
                                    // The push setting guide is shown only when notifications are
                                    // turned on.
                                    BFPushUtils.showPushSettingGuidePopup(mContext)
                                }else
                                    myViewAllNotiIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_icon_my_alarm_off))

                            }.also { subscriptions.add(it) }
                    }
                }

                // Both modes open SeriesHomeActivity with the row's seriesIdx and send a click log
                // first. Only the log tag and the group name differ.
                R.id.myViewAllMainLayout -> {
                    mPins?.run {
                        val intent = Intent(mContext, SeriesHomeActivity::class.java)
                        val seriesIdx = this[layoutPosition].seriesIdx
                        intent.putExtra("seriesIdx", seriesIdx)
                        BFAILog.getInstance().sendClickLog(mContext, "pin", listOf(BFAILog.ActionType.SERIES_LIST, BFAILog.ActionType.SERIES), seriesIdx, null, JSONObject(mapOf("groupName" to "찜한 작품")).toString())

                        mContext.startActivity(intent)
                    } ?:run {
                        val intent = Intent(mContext, SeriesHomeActivity::class.java)
                        val seriesIdx = mBuys!![layoutPosition].seriesIdx
                        intent.putExtra("seriesIdx", seriesIdx)
                        BFAILog.getInstance().sendClickLog(mContext, "buy", listOf(BFAILog.ActionType.SERIES_LIST, BFAILog.ActionType.SERIES), seriesIdx, null, JSONObject(mapOf("groupName" to "구매한 작품")).toString())

                        mContext.startActivity(intent)
                    }

                }

                else -> {
                }
            }
        }
    }
}
