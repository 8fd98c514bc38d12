/*
 * Renders the help-center menu list from HelpCenterVO items, each carrying a viewType that is
 * matched against the ordinals of MoreHelpActivity.ViewType. getItemViewType feeds that value to
 * onCreateViewHolder, which picks a layout and holder, and onBindViewHolder then fills titles and
 * header margins. Clicks are handled inside the holders: menu rows act by their list position, and
 * the button row opens SecessionActivity. Most actions first check connectivity and, when offline,
 * emit true on RxBase.clickNetworkCheck() instead of navigating.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.HelpActivity
import com.sybenex.android.buff.activity.MoreHelpActivity
import com.sybenex.android.buff.activity.SecessionActivity
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.HelpCenterVO
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.IntentManager

/**
 * 도움말 화면의 ui를 결정하는 adapter
 *
 * @property mContext 해당 클래스를 호출한 액티비티
 * @property mSettingItems 해당 클래스에서 ui에 표시할 정보가 담긴 배열
 * @see RecyclerView.Adapter
 */
class HelpCenterAdapter(
    private val mContext: Context,
    private val mSettingItems: List<HelpCenterVO>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Chooses the layout from the viewType returned by getItemViewType; a value matching no
     * ViewType ordinal falls back to layout_help_0 with a Layout0ViewHolder, the same as LAYOUT_0.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == MoreHelpActivity.ViewType.LAYOUT_0.ordinal -> {
                val layout0View = LayoutInflater.from(mContext).inflate(R.layout.layout_help_0, parent, false)
                Layout0ViewHolder(layout0View)
            }
            viewType == MoreHelpActivity.ViewType.LAYOUT_1.ordinal -> {
                val layout1View = LayoutInflater.from(mContext).inflate(R.layout.layout_help_1, parent, false)
                // LAYOUT_1 reuses Layout0ViewHolder, so layout_help_1 must contain the
                // help_0_layout and help_0_title_tv views that holder looks up.
                Layout0ViewHolder(layout1View)
            }
            viewType == MoreHelpActivity.ViewType.LAYOUT_HEADER.ordinal -> {
                val layoutHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_help_header, parent, false)
                LayoutHeaderViewHolder(layoutHeaderView)
            }
            viewType == MoreHelpActivity.ViewType.LAYOUT_BUTTON.ordinal -> {
                val layoutButtonView = LayoutInflater.from(mContext).inflate(R.layout.layout_help_secession, parent, false)
                LayoutButtonViewHolder(layoutButtonView)
            }
            else -> {
                val layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_help_0, parent, false)
                Layout0ViewHolder(layoutView)
            }
        }
    }

    /**
     * Returns the raw viewType stored in the item, so the order and type values in mSettingItems
     * alone decide which holder each position gets.
     */
    override fun getItemViewType(position: Int): Int {
        return mSettingItems[position].viewType
    }

    /**
     * Only LAYOUT_0, LAYOUT_1 and LAYOUT_HEADER items are bound; LAYOUT_BUTTON and unknown types
     * keep their inflated content. The casts rely on onCreateViewHolder having paired the same
     * viewType with the matching holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = mSettingItems[position]
        when (mSettingItems[position].viewType) {
            MoreHelpActivity.ViewType.LAYOUT_0.ordinal, MoreHelpActivity.ViewType.LAYOUT_1.ordinal -> {
                holder as Layout0ViewHolder
                holder.layout0TitleTextView.text = model.title
            }
            MoreHelpActivity.ViewType.LAYOUT_HEADER.ordinal -> {
                holder as LayoutHeaderViewHolder
                // The header titled "서비스정보" gets new params with start margin 20 and top margin
                // 38, each converted by BFLayoutUtils.toDp, and the other edges 0.
                if (model.title == "서비스정보") {
                    val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(
                        BFLayoutUtils.toDp(20, mContext),
                        BFLayoutUtils.toDp(38, mContext),
                        BFLayoutUtils.toDp(0, mContext),
                        BFLayoutUtils.toDp(0, mContext)
                    )
                    holder.helpHeaderLayout.layoutParams = params
                } else {
                    // Restoring the params captured when the holder was created is needed because
                    // holders are recycled; without it a header reused after showing "서비스정보" would
                    // keep its 38 top margin.
                    holder.helpHeaderLayout.layoutParams = holder.helpHeaderDefaultParams
                }
                holder.helpHeaderTv.text = model.title
            }
        }
    }

    override fun getItemCount(): Int {
        return mSettingItems.size
    }


    /**
     * Holds a menu row whose click action is picked by layoutPosition, not by the item's content,
     * so reordering or inserting entries in mSettingItems changes which action each row runs.
     */
    inner class Layout0ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // 목록에서의 위치에 따라 해당 메뉴의 동작을 수행
            itemView.findViewById<ConstraintLayout>(R.id.help_0_layout).setOnClickListener {
                // The home URL is read at click time and used by the position 6 and 10 branches to
                // build the terms and business-info addresses.
                val url = UserPreference.getHomeUrl(mContext)
                // Positions with no branch, such as 0 and 5, ignore the click. Positions 1, 4, 6,
                // 9 and 10 need a connection and otherwise emit true on
                // RxBase.clickNetworkCheck(); 2, 3, 7 and 8 act without checking.
                when (layoutPosition) {
                    1 -> {
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                            RxBase.clickNetworkCheck().onNext(true)
                        } else {
                            val intent = Intent(mContext, HelpActivity::class.java)
                            mContext.startActivity(intent)
                        }
                    }
                    2 -> {
                        BFSchemeUtils.handleScheme(
                            mContext,
                            null,
                            UserPreference.getInquiryUrl(mContext) ?: "https://cs.service.example/inquiry"
                        )
                    }
                    3 -> IntentManager.mailTo(mContext, UserPreference.getBizContactEmail(mContext))
                    4 -> {
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                            RxBase.clickNetworkCheck().onNext(true)
                        } else {
                            BFSchemeUtils.openContact(mContext)
                        }
                    }
                    6 -> {
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                            RxBase.clickNetworkCheck().onNext(true)
                        } else {
                            BFSchemeUtils.handleScheme(
                                mContext,
                                null,
                                "$url/policy/service",
                                "이용약관"
                            )
                        }
                    }
                    7 -> {
                        BFSchemeUtils.handleScheme(
                            mContext,
                            null,
                            UserPreference.getPrivacyUrl(mContext) ?: "https://www.service.example/policy/privacy",
                            "개인정보처리방침"
                        )
                    }
                    8 -> {
                        BFSchemeUtils.handleScheme(
                            mContext,
                            null,
                            UserPreference.getOperationUrl(mContext),
                            "운영정책"
                        )
                    }
                    9 -> {
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                            RxBase.clickNetworkCheck().onNext(true)
                        } else {
                            BFSchemeUtils.handleScheme(
                                mContext,
                                null,
                                UserPreference.getOpenSourceUrl(mContext),
                                "오픈소스 라이선스"
                            )
                        }
                    }
                    10 -> {
                        if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                            RxBase.clickNetworkCheck().onNext(true)
                        } else {
                            BFSchemeUtils.handleScheme(
                                mContext,
                                null,
                                "$url/business",
                                "사업자 정보"
                            )
                        }
                    }
                }
            }
        }

        val layout0TitleTextView: AppCompatTextView = itemView.findViewById(R.id.help_0_title_tv)
    }


    inner class LayoutHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val helpHeaderLayout: ConstraintLayout = itemView.findViewById(R.id.helpHeaderLayout)
        /**
         * Captured once at construction, before any bind replaces the layout params, so
         * onBindViewHolder can restore the layout file's original params for headers other than
         * "서비스정보".
         */
        val helpHeaderDefaultParams: ViewGroup.LayoutParams = helpHeaderLayout.layoutParams
        val helpHeaderTv: AppCompatTextView = itemView.findViewById(R.id.helpHeaderTv)
    }

    /**
     * Registers itself as the click listener of helpSecessionLayout, so onClick only reacts to
     * that view's id.
     */
    inner class LayoutButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        init {
            itemView.findViewById<ConstraintLayout>(R.id.helpSecessionLayout).setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.helpSecessionLayout -> {
                    // The same connectivity gate as the menu rows: SecessionActivity opens only
                    // when BFNetworkTypeCheckManager reports a connection.
                    if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                        RxBase.clickNetworkCheck().onNext(true)
                    } else {
                        mContext.startActivity(Intent(mContext, SecessionActivity::class.java))
                    }
                }
            }
        }
    }
}
