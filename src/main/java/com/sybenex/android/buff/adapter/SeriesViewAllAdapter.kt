/*
 * Fills a "view all" series list that has one banner header row followed by one row per series
 * item. onCreateViewHolder chooses the header layout for position 0 and the series layout for
 * every other position. onBindViewHolder fills the banner from mTypeCode and fills each row from
 * mItems shifted back by one. addItems appends pages of items to the same list the adapter reads
 * from. Each row's click listener opens SeriesHomeActivity for that item and then sends a click
 * log whose group depends on mTypeCode and mHomeMenuState.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.google.android.flexbox.FlexboxLayout
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.ViewAllSeriesVO
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * mItems is read for every bind and click, and addItems casts it to MutableList, so the list
 * passed in must be mutable at runtime or that cast throws. mTypeCode picks the banner text and
 * the extra per-row fields, and mHomeMenuState is compared to "webtoon" for both the discount
 * banner and the log state.
 */
class SeriesViewAllAdapter(
    private val mContext:Context,
    private val mItems:List<ViewAllSeriesVO.Item>,
    private val mRequestManager:RequestManager,
    private val mTypeCode:Int,
    private val mHomeMenuState:String
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Created once from mContext and reused for every row that onCreateViewHolder inflates.
     */
    private val inflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns the position itself, so only position 0 gets the header layout
        // and every other position gets a series row.
        return if (viewType == 0){
            MoreViewAllHeaderViewHolder(inflater.inflate(R.layout.layout_more_view_all_header_item, parent, false))
        } else {
            MoreViewAllViewHolder(inflater.inflate(R.layout.layout_more_series_item, parent, false))
        }
    }

    /**
     * Appends after the current items and reports only the new range. Because the header shifts
     * rows by one, 10 existing items put the first new item at position 11.
     */
    fun addItems(items:List<ViewAllSeriesVO.Item>) {
        // position 0 is the header row
        val sPosition = mItems.size + 1
        (mItems as MutableList<ViewAllSeriesVO.Item>).addAll(items)
        notifyItemRangeInserted(sPosition, items.size)
    }

    override fun getItemCount(): Int {
        // The extra 1 is the header row, so an empty list still shows the banner.
        return mItems.size+1
    }

    /**
     * Rows are recycled, so each icon is first set to GONE below and then turned on only when its
     * condition holds, which keeps a previous item's icons from showing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MoreViewAllHeaderViewHolder){
            if (mTypeCode == HomeListAdapter.ORIGINAL_ITEM) {
                val spannable = SpannableStringBuilder("오직 여기서만 즐길 수 있는 버프툰 오리지널!")
                // The colour span covers index 16 to the end of the literal; indices count
                // characters of the string as written.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#2567ff")), 16, spannable.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.seriesBanner.text = spannable
            } else if (mTypeCode == HomeListAdapter.NEW_ITEM || mTypeCode == HomeListAdapter.HEIGHT_THUMB_TEXT_ITEM){
                val spannable = SpannableStringBuilder("드디어 입점! 새로 들어온 따끈따끈한 작품")
                // Only characters 15 up to but not including 23 are coloured, not the tail of the
                // text.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ff3f9d")), 15, 23, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.seriesBanner.text = spannable
            } else if (mTypeCode == HomeListAdapter.ZEROTIME_ITEM){
                val spannable = SpannableStringBuilder("정해진 시간이 지나면 1화씩 무료!")
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#0ab6d2")), 12, 19, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.seriesBanner.text = spannable
            } else if (mTypeCode == HomeListAdapter.DISCOUNT_ITEM){
                // Any state other than "webtoon" gets the second text; both strings share the same
                // first nine characters, so the span from 9 to the end fits either one.
                val str = if (mHomeMenuState == "webtoon") "정해진 시간동안 웹툰 할인 맛집 오픈!" else "정해진 시간동안 웹소설 할인 맛집 오픈!"
                val spannable = SpannableStringBuilder(str)
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#ff3f9d")), 9, str.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.seriesBanner.text = spannable
            }
        } else if (holder is MoreViewAllViewHolder){
            // Converts the adapter position to a list index past the header, so position 1 reads
            // mItems[0].
            val rPosition = position-1
            val item = mItems[rPosition]
            mRequestManager
                .asBitmap()
                .load(BFUtils.getCDNUrl(mContext) +item.coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(holder.seriesThumbnail)
            holder.seriesOriginalIcon.visibility = View.GONE
            item.badgeCode?.firstOrNull { it.code == 100005 }?.let {
                holder.seriesOriginalIcon.visibility = View.VISIBLE
            }
            holder.seriesMoamuIcon.visibility = View.GONE
            item.isWaitFree?.let {
                if (it) holder.seriesMoamuIcon.visibility = View.VISIBLE
            }
            holder.seriesNewIcon.visibility = View.GONE
            item.badgeCode?.firstOrNull { it.code == 100001 }?.let {
                holder.seriesNewIcon.visibility = View.VISIBLE
            }

            // A visible rest icon sets this flag, which stops the update icon below from showing
            // at the same time.
            holder.seriesRestIcon.visibility = View.GONE//휴재
            var visibility = false
            item.badgeCode?.firstOrNull { it.code == 100003 }?.let {
                holder.seriesRestIcon.visibility = View.VISIBLE
                visibility = true
            }
            holder.seriesUpIcon.visibility = View.GONE// 업뎃
            item.isTodayUpdate?.let {
                if(it && !visibility) holder.seriesUpIcon.visibility = View.VISIBLE
            }

            holder.seriesTitle.text = mItems[rPosition].title
            // When genres is empty the text is left unchanged and keeps whatever the recycled view
            // held; a null genres list throws here.
            if (item.genres!!.isNotEmpty()) holder.seriesGenre.text = item.genres!!.first().title
            val writerArr = arrayListOf<String?>()
            // Names of type 2 are listed before type 1, and the final distinct removes a name
            // found in both. For example, talents [A type 1, B type 2, A type 2] give [B, A, A],
            // which becomes "B, A".
            writerArr.addAll(mItems[rPosition].talents!!.filter { it.type==2 }.map { it.name }.distinct())
            writerArr.addAll(mItems[rPosition].talents!!.filter { it.type==1 }.map { it.name }.distinct())
            holder.seriesWriter.text = writerArr.distinct().joinToString(", ")
            //무료 에피소드에 따른 시리즈 상세 정보 표시
            if (mItems[rPosition].freeEpisodeCount!! >0){
                holder.seriesFreeNumber.text = "${mItems[rPosition].freeEpisodeCount}화 무료"
            }
            //조회수에 따른 시리즈 상세 정보 표시
            mItems[rPosition].pageViewCount?.let {
                if(it>0) {
                    holder.seriesHit.text = BFUtils.getNumberConvert(it)
                } else {
                    holder.seriesHit.text = ""
                }

            }

            // These two codes show hashtags in place of the free-episode and view-count texts,
            // which are made INVISIBLE so they still keep their space in the layout.
            if (mTypeCode == HomeListAdapter.NEW_ITEM || mTypeCode == HomeListAdapter.HEIGHT_THUMB_TEXT_ITEM){
                holder.itemView.findViewById<FlexboxLayout>(R.id.seriesTagsLayout).visibility = View.VISIBLE
                // Clears the tag views left by an earlier bind before new ones are added.
                holder.itemView.findViewById<FlexboxLayout>(R.id.seriesTagsLayout).removeAllViews()
                holder.itemView.findViewById<AppCompatTextView>(R.id.seriesFreeNumber).visibility = View.INVISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHit).visibility = View.INVISIBLE
                if (item.tags != null){
                    item.tags?.forEach {
                        val tv = AppCompatTextView(mContext)
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        tv.text = "#"+it.name
                        tv.background = ContextCompat.getDrawable(mContext, R.drawable.series_all_tag)
                        // Padding and margins are given in dp and converted to pixels for each
                        // tag, giving 10dp on each side, 3dp between tags and 30dp below.
                        tv.setPadding(BFLayoutUtils.dpToPx(mContext, 10f).toInt(), 0, BFLayoutUtils.dpToPx(mContext, 10f).toInt(), 0)
                        params.marginEnd = BFLayoutUtils.dpToPx(mContext, 3f).toInt()
                        params.bottomMargin = BFLayoutUtils.dpToPx(mContext, 30f).toInt()
                        tv.typeface = ResourcesCompat.getFont(mContext, R.font.spoqa_han_sans_regular)
                        tv.textSize = 12f
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.grey_08))

                        tv.layoutParams = params
                        holder.itemView.findViewById<FlexboxLayout>(R.id.seriesTagsLayout).addView(tv)
                    }
                }

            } else if (mTypeCode == HomeListAdapter.DISCOUNT_ITEM){
                // The discount layout starts hidden and is shown only when one of the two maximum
                // values below is present.
                holder.itemView.findViewById<AppCompatTextView>(R.id.seriesFreeNumber).visibility = View.INVISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.seriesHit).visibility = View.INVISIBLE
                holder.itemView.findViewById<ConstraintLayout>(R.id.seriesAllDiscountLayout).visibility = View.INVISIBLE
                if (item.multipleOrderDiscountCoinMax != null){
                    holder.itemView.findViewById<ConstraintLayout>(R.id.seriesAllDiscountLayout).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.seriesAllDiscountTextView2).text = "최대 ${BFUtils.getNumberComma(item.multipleOrderDiscountCoinMax)}코인"
                }

                // When both values are present this assignment runs second, so the percentage
                // replaces the coin text.
                if (item.saleDiscountRateMax != null){
                    holder.itemView.findViewById<ConstraintLayout>(R.id.seriesAllDiscountLayout).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatTextView>(R.id.seriesAllDiscountTextView2).text = "최대 ${item.saleDiscountRateMax}%"
                }
            }

            // The title gets 2dp of left padding when any of the new, update or rest icons is
            // visible; nothing sets it back when none are.
            if (holder.itemView.findViewById<AppCompatImageView>(R.id.seriesNewIcon).visibility ==View.VISIBLE
                || holder.itemView.findViewById<AppCompatImageView>(R.id.seriesUpIcon).visibility == View.VISIBLE
                || holder.itemView.findViewById<AppCompatImageView>(R.id.seriesRestIcon).visibility == View.VISIBLE){
                holder.itemView.findViewById<AppCompatTextView>(R.id.seriesTitle).setPadding(BFLayoutUtils.dpToPx(mContext, 2f).toInt(), 0, 0, 0)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Holds only the banner text view, which onBindViewHolder fills according to mTypeCode.
     */
    inner class MoreViewAllHeaderViewHolder(view: View): RecyclerView.ViewHolder(view){
        val seriesBanner: AppCompatTextView = view.findViewById(R.id.seriesBanner)
    }

    //시리즈 전작 보기
    inner class MoreViewAllViewHolder(view: View): RecyclerView.ViewHolder(view){
        val allViewSeriesLayout:ConstraintLayout = view.findViewById(R.id.allViewSeriesLayout)//시리즈 레이아웃
        val seriesThumbnail: AppCompatImageView = view.findViewById(R.id.seriesThumbnail)//썸네일
        val seriesOriginalIcon:AppCompatImageView = view.findViewById(R.id.seriesOriginalIcon)//오리지널 아이콘
        val seriesMoamuIcon:AppCompatImageView = view.findViewById(R.id.seriesMoamuIcon)//모아무료 아이콘
        val seriesNewIcon:AppCompatImageView = view.findViewById(R.id.seriesNewIcon)//신작 아이콘
        val seriesRestIcon:AppCompatImageView = view.findViewById(R.id.seriesRestIcon)//휴재 아이콘
        val seriesUpIcon:AppCompatImageView = view.findViewById(R.id.seriesUpIcon)//업뎃 아이콘
        val seriesTitle: AppCompatTextView = view.findViewById(R.id.seriesTitle)//타이틀
        val seriesGenre: AppCompatTextView = view.findViewById(R.id.seriesGenre)//장르
        val seriesWriter: AppCompatTextView = view.findViewById(R.id.seriesWriter)//작가
        val seriesFreeNumber: AppCompatTextView = view.findViewById(R.id.seriesFreeNumber)//무료 정보
        val seriesHit: AppCompatTextView = view.findViewById(R.id.seriesHit)//조회 수
        init {
            // Clicks within 200 ms of an accepted click are dropped; each remaining click goes
            // through RxBase.clickNetworkObservable, and every emission from it runs the handler
            // on the main thread.
            RxView.clicks(allViewSeriesLayout)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .flatMap { RxBase.clickNetworkObservable(mContext) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // layoutPosition counts the header, so subtracting one gives the clicked
                    // item's index in mItems.
                    val item = mItems[layoutPosition-1]
                    val intent = Intent(mContext, SeriesHomeActivity::class.java)
                    intent.putExtra("title", item.title)
                    intent.putExtra("seriesIdx", item.seriesIdx)
                    mContext.startActivity(intent)

                    // Any menu state other than "webtoon" is logged as NOVEL.
                    val state =  if (mHomeMenuState == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL

                    // HEIGHT_THUMB_TEXT_ITEM, and any other code not listed here, falls to the
                    // empty pair, so its log has an empty action and no groupName extra.
                    val (groupName, action) = if (mTypeCode == HomeListAdapter.ORIGINAL_ITEM) {
                        BFAILog.ActionType.ORIGINAL to "original"
                    } else if (mTypeCode == HomeListAdapter.NEW_ITEM) {
                        BFAILog.ActionType.NEW to "new"
                    } else if (mTypeCode == HomeListAdapter.ZEROTIME_ITEM) {
                        BFAILog.ActionType.WAIT_FREE to "waitFree"
                    } else if (mTypeCode == HomeListAdapter.DISCOUNT_ITEM) {
                        BFAILog.ActionType.DISCOUNT to "discount"
                    } else {
                        "" to ""
                    }

                    // The extra argument is a JSON string such as {"groupName":...} only when a
                    // group was chosen above; otherwise null is passed.
                    BFAILog.getInstance().sendClickLog(
                        mContext,
                       action,
                        listOf(
                            BFAILog.ActionType.SERIES_LIST,
                            state,
                            BFAILog.ActionType.SERIES
                        ),
                        item.seriesIdx,
                        null,
                        if (groupName != "") JSONObject(mapOf("groupName" to groupName)).toString() else null
                    )

                }
        }
    }
}
