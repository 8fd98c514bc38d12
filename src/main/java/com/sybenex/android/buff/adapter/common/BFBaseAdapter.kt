/*
 * RecyclerView base adapter that sends view holder creation, binding, item count and view types to
 * a subclass that implements OnAdapterListener. It can also add one footer row after the items.
 * The listener is only set in onAttachedToRecyclerView. Until then the count is 0, or 1 with a
 * footer, and creating a non-footer holder throws. With the footer on, positions at or past the
 * listener's count report FOOTER_ITEM and get a FooterItemViewHolder. Its buttons open the about,
 * contact, business info, privacy and help screens.
 */
package com.sybenex.android.buff.adapter.common

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.MoreHelpActivity
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.util.BFSchemeUtils

/**
 * Base adapter that delegates items to [OnAdapterListener] and can append a footer item.
 */
abstract class BFBaseAdapter(
    private val context: Context?,
    private val list: List<Any>,
    private val footer: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val DEFAULT_ITEM = 0
        val FOOTER_ITEM = 999
    }

    /**
     * Set only when the adapter itself implements OnAdapterListener.
     */
    protected var adapterListener: OnAdapterListener? = null


    interface OnAdapterListener {
        fun onCreateBFViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        fun onBindBFViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        fun getBFItemCount(): Int
        /**
         * The default 0 equals DEFAULT_ITEM.
         */
        fun getBFItemViewType(position: Int): Int = 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        if (this is OnAdapterListener) {
            adapterListener = this
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (footer) {
            // For example, with 3 items and a footer, positions 0 to 2 use the listener's types
            // and position 3 is the footer.
            if ((adapterListener?.getBFItemCount() ?: 0) <= position) {
                FOOTER_ITEM
            } else {
                adapterListener?.getBFItemViewType(position) ?: DEFAULT_ITEM
            }
        } else {
            // Without a footer the listener's getBFItemViewType is never consulted, so every
            // position gets the base default type.
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (footer) {
            // Only DEFAULT_ITEM and FOOTER_ITEM are checked here. Any other type falls through to
            // the listener below.
            if (viewType == DEFAULT_ITEM) {
                return adapterListener?.onCreateBFViewHolder(parent, viewType)!!
            } else if (viewType == FOOTER_ITEM) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_footer_item, parent, false)

                return FooterItemViewHolder(view)
            }
        }

        return adapterListener?.onCreateBFViewHolder(parent, viewType)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only positions below the listener's count are bound, so the footer row is never passed
        // to onBindBFViewHolder. With no listener, nothing is bound.
        if ((adapterListener?.getBFItemCount() ?: (0 - (if (!footer) 1 else 0))) > position) {
            adapterListener?.onBindBFViewHolder(holder, position)
        }
    }

    override fun getItemCount(): Int {
        val itemCount = adapterListener?.getBFItemCount() ?: 0

        return if (footer) {
            itemCount + 1
        } else {
            itemCount
        }
    }

    inner class FooterItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val self = this
        /**
         * The home URL is read once when the holder is created, then prefixed to the business info
         * path on click.
         */
        val buffWebUrl = UserPreference.getHomeUrl(context)

        init {
            itemView.findViewById<AppCompatTextView>(R.id.footerAboutButton).apply {
                setOnClickListener {
                    // Each footer click handler does nothing when the adapter's context is null.
                    this@BFBaseAdapter.context?.let { con ->
                        BFSchemeUtils.openAbout(con)
                    }
                }
            }

            itemView.findViewById<AppCompatTextView>(R.id.footerContactButton).apply {
                setOnClickListener {
                    this@BFBaseAdapter.context?.let { con ->
                        BFSchemeUtils.openContact(con)
                    }
                }
            }

            itemView.findViewById<AppCompatTextView>(R.id.footerCompanyInfoButton).apply {
                setOnClickListener {
                    this@BFBaseAdapter.context?.let { con ->
                        BFSchemeUtils.handleScheme(
                            con,
                            null,
                            buffWebUrl + UserPreference.getBizInfoURL(this@BFBaseAdapter.context),
                            "사업자 정보"
                        )
                    }
                }
            }

            itemView.findViewById<AppCompatTextView>(R.id.footerPrivacyButton).apply {
                setOnClickListener {
                    this@BFBaseAdapter.context?.let { con ->
                        val privacy = UserPreference.getPrivacyUrl(this@BFBaseAdapter.context)
                        // A fixed policy URL is used when no privacy URL is stored.
                        BFSchemeUtils.handleScheme(
                            con, null,
                            privacy
                                ?: "https://www.appmaker.example/policy/privacy",
                            "개인정보처리방침"
                        )
                    }
                }
            }

            itemView.findViewById<AppCompatTextView>(R.id.footerHelpButton).apply {
                setOnClickListener {
                    this@BFBaseAdapter.context?.let { con ->
                        con.startActivity(Intent(con, MoreHelpActivity::class.java))
                    }
                }
            }
        }
    }
}
