/*
 * Backs a RecyclerView of purchased series, binding each row's Glide cover, an original badge and
 * a badge shown when isWaitFree is true. Each holder turns taps on the cover into an RxBinding
 * click stream and passes every click through RxBase.clickNetworkObservable. Each emission from
 * that observable is handled on the main thread: it opens SeriesHomeActivity for the row's series,
 * then sends an AI click log and a GA click log.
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
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.MySeries
import com.sybenex.android.buff.model.vo.common.EnumType
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class MyTabBuysAdapter(private val mContext: Context,
                       private val mRequestManager: RequestManager,
                       private val mBuys: List<MySeries.Buy>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_my_series_list_item, parent, false)
        return MyTabBuysViewHolder(view)
    }

    override fun getItemCount() = mBuys.size

    /**
     * Delegates to the default, so all rows share the one holder type built in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = super.getItemViewType(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyTabBuysViewHolder) {
            val buy = mBuys[position]
            // Both badges are reset to GONE before their checks because recycled rows keep their
            // last visibility; the original badge shows only when some badgeCode entry has code
            // 100005.
            holder.myItemOriginalBadge.visibility = View.GONE
            val badgeCode: EnumType? = buy.badgeCode?.find {
                it.code == 100005
            }
            if (badgeCode != null) {
                holder.myItemOriginalBadge.visibility = View.VISIBLE
            }

            holder.itemView.findViewById<AppCompatImageView>(
                    R.id.moamuBadgeImageView).visibility = View.GONE
            if (buy.isWaitFree) {
                holder.itemView.findViewById<AppCompatImageView>(
                        R.id.moamuBadgeImageView).visibility = View.VISIBLE
            }

            // Issued on every bind, and loading into the same view replaces any Glide request
            // still pending there for a previous item.
            mRequestManager.asBitmap().load("${BFUtils.getCDNUrl(mContext)}${mBuys[position].coverImgPath}")
                    .placeholder(R.drawable.ic_thumb_vertical_default).into(holder.myItemIv)
        }
    }

    inner class MyTabBuysViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val myItemOriginalBadge: AppCompatImageView
                = view.findViewById(R.id.myItemOriginalBadge)
        val myItemIv: AppCompatImageView = view.findViewById(R.id.myItemIv)

        init {
            // The stream is built once per holder, so the row it acts on comes from layoutPosition
            // when an emission arrives rather than from the item bound at creation.
            myItemIv.clicks()
                    .flatMap { RxBase.clickNetworkObservable(mContext) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val seriesIdx = mBuys[layoutPosition].seriesIdx

                        // Only seriesIdx is passed here, with no title extra, and the screen
                        // starts before either log is sent.
                        val intent = Intent(mContext, SeriesHomeActivity::class.java)
                        intent.putExtra("seriesIdx", seriesIdx)
                        mContext.startActivity(intent)

                        val jObj = JSONObject(mapOf("groupName" to "구매한 작품"))
                        BFAILog.getInstance().sendClickLog(mContext, "my",
                                listOf(BFAILog.ActionType.MY, BFAILog.ActionType.SERIES), seriesIdx, null, jObj.toString())

                        // GA 로그
                        BFGAClickLog.sendGAClickMyBuySeries(mContext, seriesIdx)
                    }
        }
    }
}
