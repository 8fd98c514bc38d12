/*
 * Shows a list of pinned series as cover thumbnails, each of which opens that series' home screen
 * when tapped. Every row inflates the same item layout, and binding hides and then conditionally
 * shows two badge icons before loading the cover bitmap through the supplied Glide request
 * manager. Each view holder subscribes to clicks on its cover image once, when it is created. Each
 * emission is routed through RxBase.clickNetworkObservable and handled on the main thread, where
 * the handler sends two click logs and then starts the activity. Binding and click handling both
 * read mPins by index, so the list is the state they share.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.MySeries
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class MyTabPinsAdapter(private val mContext: Context, private val mRequestManager: RequestManager,
                       private val mPins: List<MySeries.Pin>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_my_series_list_item, parent, false)
        return MyTabPinsViewHolder(view)
    }

    /**
     * Row count equals the pin list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return mPins.size
    }

    /**
     * Returns the base adapter's default, so every row uses the single holder type built in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyTabPinsViewHolder) {
            val item = mPins[position]

            // Badge code 100005 marks an original series
            holder.myItemOriginalBadge.visibility = View.GONE
            // Hiding first matters because holders are recycled. A null badge list or no matching
            // code leaves the badge hidden, and several matches still just show it once.
            item.badgeCode?.filter { e -> e.code == 100005 }?.firstOrNull()?.apply {
                holder.myItemOriginalBadge.visibility = View.VISIBLE
            }

            // The wait-free badge uses the same hide-then-show step, so a recycled row never keeps
            // the previous item's badge.
            holder.itemView.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView)!!.visibility = View.GONE
            if(item.isWaitFree){
                holder.itemView.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView)!!.visibility = View.VISIBLE
            }

            // The URL is the CDN base from BFUtils joined directly to coverImgPath with no
            // separator added. The placeholder shows until the bitmap loads.
            mRequestManager.asBitmap().load(BFUtils.getCDNUrl(mContext) + mPins[position].coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default).into(holder.myItemIv)
        }
    }

    inner class MyTabPinsViewHolder(view: View): RecyclerView.ViewHolder(view){
        val myItemOriginalBadge: AppCompatImageView = view.findViewById(R.id.myItemOriginalBadge) as AppCompatImageView

        val myItemIv: AppCompatImageView = view.findViewById(R.id.myItemIv)

        init {
            // This runs once per holder rather than per bind, so the handler must look up its item
            // at click time. Because of flatMap, the handler runs once for every value
            // clickNetworkObservable emits for a click, and it runs on the main thread.
            RxView.clicks(myItemIv).flatMap { RxBase.clickNetworkObservable(mContext) }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // layoutPosition is read when the click is handled, so the pin used is the one
                    // the holder shows at that moment after any recycling.
                    val seriesIdx = mPins[layoutPosition].seriesIdx
                    val intent = Intent(mContext, SeriesHomeActivity::class.java)
                    intent.putExtra("seriesIdx", seriesIdx)

                    val keys = listOf(
                        BFAILog.ActionType.MY,
                        BFAILog.ActionType.SERIES
                    )
                    // Logs the screen name "my" with the MY and SERIES action types, plus a JSON
                    // string holding one "groupName" entry. Both logs go out before the activity
                    // starts.
                    BFAILog.getInstance().sendClickLog(
                        mContext, "my", keys, seriesIdx, null, JSONObject(mapOf("groupName" to "\ucc1c\ud55c \uc791\ud488")).toString()
                    )
                    BFGAClickLog.sendGAClickMyPinSeries(mContext, seriesIdx)

                    mContext.startActivity(intent) }
        }


    }

}
