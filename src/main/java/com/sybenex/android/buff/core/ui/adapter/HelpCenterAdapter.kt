/*
 * Shows help-center entries as a RecyclerView list, picking each row's layout from the item's
 * viewType and turning row taps into navigation. ListAdapter diffs each submitted HelpCenterVO
 * list. getItemViewType passes each item's viewType to onCreateViewHolder, which inflates one of
 * four layouts. onBindViewHolder then fills in the title text. Link rows choose what to open from
 * their adapter position, not from item data, so the order of the submitted list must match the
 * position tables in the two link holders, and the button row passes its tap to the host's
 * callback.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.IntentManager
import com.sybenex.android.buff.core.model.HelpCenterVO
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutHelp0Binding
import com.sybenex.android.buff.databinding.LayoutHelp1Binding
import com.sybenex.android.buff.databinding.LayoutHelpHeaderBinding
import com.sybenex.android.buff.databinding.LayoutHelpSecessionBinding
import com.sybenex.android.buff.feature.more.HelpActivity
import com.sybenex.android.buff.feature.more.MoreHelpActivity
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * The context is kept for starting activities, handling schemes and reading UserPreference values
 * when rows are tapped. The callback receives only the button row's tap.
 */
class HelpCenterAdapter(
    context: Context,
    callback: MoreHelpAdapterCallback
) : ListAdapter<HelpCenterVO, RecyclerView.ViewHolder>(diffUtil) {

    private val mContext: Context = context
    private val mCallback = callback


    companion object {
        /**
         * Both checks use ==, so an item whose equality changes is treated as removed and inserted
         * rather than updated in place.
         */
        val diffUtil = object : DiffUtil.ItemCallback<HelpCenterVO>() {
            override fun areItemsTheSame(
                oldItem: HelpCenterVO,
                newItem: HelpCenterVO
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: HelpCenterVO,
                newItem: HelpCenterVO
            ): Boolean = oldItem == newItem
        }
    }



    /**
     * viewType is compared with the ordinals of MoreHelpActivity.ViewType, so reordering that enum
     * changes which layout each stored viewType maps to. Any unmatched value falls back to the
     * layout 0 row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType) {
            MoreHelpActivity.ViewType.LAYOUT_0.ordinal -> {
                Layout0ViewHolder(LayoutHelp0Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_help_0, parent, false)))
            }
            MoreHelpActivity.ViewType.LAYOUT_1.ordinal -> {
                Layout1ViewHolder(LayoutHelp1Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_help_1, parent, false)))
            }
            MoreHelpActivity.ViewType.LAYOUT_HEADER.ordinal -> {
                LayoutHeaderViewHolder(LayoutHelpHeaderBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_help_header, parent, false)))
            }
            MoreHelpActivity.ViewType.LAYOUT_BUTTON.ordinal -> {
                LayoutButtonViewHolder(LayoutHelpSecessionBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_help_secession, parent, false)))
            }
            else -> {
                Layout0ViewHolder(LayoutHelp0Binding.bind(LayoutInflater.from(parent.context).inflate(R.layout.layout_help_0, parent, false)))
            }
        }
    }

    /**
     * Returns the item's own viewType unchanged, so each item must carry one of the ViewType
     * ordinals to get a layout other than the fallback.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Layout 0 and layout 1 rows only set their title here. Their click behaviour is fixed once in
     * the holder's init block.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is Layout0ViewHolder -> {
                holder.binding.help0TitleTv.text = item.title
            }
            holder is Layout1ViewHolder -> {
                holder.binding.help0TitleTv.text = item.title
            }
            holder is LayoutHeaderViewHolder -> {

                // Only the header whose title matches this exact literal gets a new MATCH_PARENT
                // by WRAP_CONTENT params object with margins of 20 on the left and 38 on top, each
                // passed through BFLayoutUtils.toDp. Every other header gets its inflated params
                // back.
                if(item.title == "서비스정보") {
                    val llp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    llp.setMargins(
                        BFLayoutUtils.toDp(20, mContext),
                        BFLayoutUtils.toDp(38, mContext),
                        BFLayoutUtils.toDp(0, mContext),
                        BFLayoutUtils.toDp(0, mContext)
                    )

                    holder.binding.helpHeaderLayout.layoutParams = llp
                } else {
                    // Holders are recycled, so without restoring the saved params, a header reused
                    // after showing the special title would keep its extra margins.
                    holder.binding.helpHeaderLayout.layoutParams = holder.defaultParams
                }
                holder.binding.helpHeaderTv.text = item.title
            }
        }
    }

    /**
     * The listener is attached once per holder and reads layoutPosition at tap time, so it follows
     * the row's current place in the list. The actions are: position 1 opens HelpActivity, 2 the
     * inquiry URL or its fallback, 3 a mail intent, 4 and 6 paths under the home URL, 7 the
     * privacy URL or its fallback, and 8 and 9 stored URLs. Position 10 also uses a home URL path.
     * Positions 5, 0 and above 10 do nothing.
     */
    inner class Layout0ViewHolder(val binding: LayoutHelp0Binding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.help0Layout.setOnSingleClickListener(mContext) {
                val homeUrl = UserPreference.getHomeUrl(mContext)
                when(layoutPosition) {
                    1 -> {//자주하는 질문
                        mContext.startActivity(Intent(mContext, HelpActivity::class.java))
                    }
                    2 -> {//1:1문의
                        BFSchemeUtils.handleScheme(mContext, UserPreference.getInquiryUrl(mContext)?:"https://cs.vendor.example/inquiry")
                    }
                    3 -> {// mail
                        IntentManager.mailTo(mContext, UserPreference.getBizContactEmail(mContext))
                    }
                    4 -> {//비즈니스 문의
                        BFSchemeUtils.handleScheme(mContext, "$homeUrl/customer/contact")
                    }
                    6 -> {//이용약관
                        BFSchemeUtils.handleScheme(mContext, "$homeUrl/policy/service")
                    }
                    7 -> {//개인정보 처리방침
                        Log.e("test", "layout 0 - -> ${UserPreference.getPrivacyUrl(mContext)}")
                        BFSchemeUtils.handleScheme(mContext, UserPreference.getPrivacyUrl(mContext)?:"https://www.vendor.example/policy/privacy")
                    }
                    8 -> {//운영정책
                        BFSchemeUtils.handleScheme(mContext, UserPreference.getOperationUrl(mContext))

                    }
                    9 -> {//오픈소스 라이선스
                        BFSchemeUtils.handleScheme(mContext, UserPreference.getOpenSourceUrl(mContext))
                    }
                    10 -> {
                        BFSchemeUtils.handleScheme(mContext, "$homeUrl/business")
                    }
                }
            }
        }
    }

    /**
     * Uses the same position-to-action table as Layout0ViewHolder, so a change to one table has to
     * be made in the other as well.
     */
    inner class Layout1ViewHolder(val binding: LayoutHelp1Binding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.help0Layout.setOnSingleClickListener(mContext) {
                val homeUrl = UserPreference.getHomeUrl(mContext)
                when(layoutPosition) {
                    1 -> {//자주하는 질문
                        mContext.startActivity(Intent(mContext, HelpActivity::class.java))
                    }
                    2 -> {//1:1문의
                        BFSchemeUtils.handleScheme(mContext, UserPreference.getInquiryUrl(mContext)?:"https://cs.vendor.example/inquiry")
                    }
                    3 -> {// mail
                        IntentManager.mailTo(mContext, UserPreference.getBizContactEmail(mContext))
                    }
                    4 -> {//비즈니스 문의
                        BFSchemeUtils.handleScheme(mContext, "$homeUrl/customer/contact")
                    }
                    6 -> {//이용약관
                        BFSchemeUtils.handleScheme(mContext, "$homeUrl/policy/service")
                    }
                    7 -> {//개인정보 처리방침
                        BFSchemeUtils.handleScheme(mContext, UserPreference.getPrivacyUrl(mContext)?:"https://www.vendor.example/policy/privacy")
                    }
                    8 -> {//운영정책
                        BFSchemeUtils.handleScheme(mContext, UserPreference.getOperationUrl(mContext))

                    }
                    9 -> {//오픈소스 라이선스
                        BFSchemeUtils.handleScheme(mContext, UserPreference.getOpenSourceUrl(mContext))
                    }
                    10 -> {
                        BFSchemeUtils.handleScheme(mContext, "$homeUrl/business")
                    }
                }
            }
        }
    }

    /**
     * Binds no item data. A tap on the whole row only forwards to the host through the callback.
     */
    inner class LayoutButtonViewHolder(val binding: LayoutHelpSecessionBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnSingleClickListener(mContext) {
                mCallback.onSecessionClick()
            }
        }
    }

    /**
     * Captures the params the header layout had right after inflation, before any bind replaces
     * them, so onBindViewHolder can restore them later.
     */
    inner class LayoutHeaderViewHolder(val binding: LayoutHelpHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        val defaultParams = binding.helpHeaderLayout.layoutParams
    }

    /**
     * Implemented by the host that creates the adapter to handle the button row's tap.
     */
    interface MoreHelpAdapterCallback {
        fun onSecessionClick()
    }
}
