/*
 * Shows the series the user has been reading as cover thumbnails, each of which opens that series'
 * home screen when tapped. Every row inflates the same item layout, and binding hides and then
 * conditionally shows three badge icons before loading the cover bitmap through the supplied Glide
 * request manager. Each view holder subscribes to clicks on its cover image once, when it is
 * created. Each emission is routed through RxBase.clickNetworkObservable and handled on the main
 * thread, where the handler starts the activity and then sends two click logs. Binding and click
 * handling both read mReads by index, so that list is their shared state.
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

class MyTabReadsAdapter(private val mContext: Context, private val mRequestManager: RequestManager,
                        private val mReads: List<MySeries.Read>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_my_series_list_item, parent, false)
        return MyTabReadsViewHolder(view)
    }

    /**
     * An empty read list produces no rows.
     */
    override fun getItemCount(): Int {
        return mReads.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyTabReadsViewHolder) {
            val item = mReads[position]

            // Badge code 100005 marks an original series
            holder.myItemOriginalBadge.visibility = View.GONE
            // Hiding first matters because holders are recycled. A null badge list or no entry
            // with the code keeps the badge hidden.
            item.badgeCode?.filter { e -> e.code == 100005 }?.firstOrNull()?.apply {
                holder.myItemOriginalBadge.visibility = View.VISIBLE
            }

            // The wait-free badge is hidden first so a recycled row never carries over the
            // previous item's badge.
            holder.itemView.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView)!!.visibility = View.GONE
            if(item.isWaitFree){
                holder.itemView.findViewById<AppCompatImageView>(R.id.moamuBadgeImageView)!!.visibility = View.VISIBLE
            }

            holder.itemView.findViewById<AppCompatImageView>(R.id.updateBadgeImageView)!!.visibility = View.GONE
            // isTodayUpdate is nullable, and the explicit comparison with true means both null and
            // false leave the update badge hidden.
            if(item.isTodayUpdate == true){
                holder.itemView.findViewById<AppCompatImageView>(R.id.updateBadgeImageView)!!.visibility = View.VISIBLE
            }

            // The cover URL is the CDN base followed directly by coverImgPath. The placeholder
            // stays until the bitmap arrives.
            mRequestManager.asBitmap().load(BFUtils.getCDNUrl(mContext) + mReads[position].coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default).into(holder.myItemIv)
        }
    }

    inner class MyTabReadsViewHolder(view: View): RecyclerView.ViewHolder(view){
        val myItemOriginalBadge: AppCompatImageView = view.findViewById(R.id.myItemOriginalBadge) as AppCompatImageView

        val myItemIv: AppCompatImageView = view.findViewById(R.id.myItemIv)

        init {
            // This subscription is made once per holder. flatMap runs the handler once for each
            // value clickNetworkObservable emits for a click, and observeOn moves that work to the
            // main thread before the activity is started.
            RxView.clicks(myItemIv).flatMap { RxBase.clickNetworkObservable(mContext) }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The position is read at click time, so the series id always matches the row
                    // the holder currently displays.
                    val seriesIdx = mReads[layoutPosition].seriesIdx
                    val intent = Intent(mContext, SeriesHomeActivity::class.java)
                    intent.putExtra("seriesIdx", seriesIdx)
                    // Here the activity is started before either log is sent, which is the reverse
                    // of the order in MyTabPinsAdapter.
                    mContext.startActivity(intent)

                    // Logs the screen name "my" with the MY and SERIES action types and a JSON
                    // string holding a single "groupName" entry for this list.
                    BFAILog.getInstance().sendClickLog(
                        mContext, "my", listOf(
                            BFAILog.ActionType.MY,
                            BFAILog.ActionType.SERIES
                        ), seriesIdx, null, JSONObject(mapOf("groupName" to "\uac10\uc0c1 \uc911\uc778 \uc791\ud488")).toString()
                    )
                    // Sends a separate click event for the read list, distinct from the
                    // pinned-list event.
                    BFGAClickLog.sendGAClickMyReadSeries(mContext, seriesIdx)
                }
        }


    }

}
