/*
 * Base RecyclerView adapter that hands item count, view types, view holder creation and binding to
 * a subclass implementing OnAdapterListener, and can append one footer row after those items. The
 * delegate is set only in onAttachedToRecyclerView, so before the adapter is attached every
 * delegated call is skipped and the counts fall back to the footer alone. getItemViewType,
 * getItemCount and onBindViewHolder all treat the position equal to the subclass item count as the
 * footer. The footer holder wires its buttons to about, contact, mail, web pages and the help
 * screen.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.IntentManager
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutFooterItemBinding
import com.sybenex.android.buff.feature.more.MoreHelpActivity
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * When footer is true, one extra row after the delegated items shows the shared footer layout.
 */
abstract class BFBaseAdapter(private val list: List<Any>? = null, private val footer: Boolean = false) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until the adapter is attached; while null, every call on it is skipped through
     * the safe calls.
     */
    protected var adapterListener: OnAdapterListener? = null

    interface OnAdapterListener {
        fun onBindBFViewHolder(holder: RecyclerView.ViewHolder, position: Int)
        fun getBFItemCount(): Int
        fun onCreateBFViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
        fun getBFItemViewType(position: Int): Int {
            return DEFAULT_ITEM
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Only a subclass that implements OnAdapterListener gets delegation; any other subclass
        // shows just the footer, or nothing.
        if (this is OnAdapterListener)
            adapterListener = this as OnAdapterListener
    }

    override fun getItemViewType(position: Int): Int {
        if (!footer)
            return adapterListener?.getBFItemViewType(position) ?: DEFAULT_ITEM
        // Positions past the adapter items belong to the footer
        if ((adapterListener?.getBFItemCount() ?: 0) <= position) return FOOTER_ITEM
        return adapterListener?.getBFItemViewType(position) ?: DEFAULT_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (footer) {
            // Every type other than FOOTER_ITEM, not only DEFAULT_ITEM, reaches the subclass
            // factory through the final return.
            when (viewType) {
                DEFAULT_ITEM -> {
                    return adapterListener?.onCreateBFViewHolder(parent, viewType)!!
                }
                FOOTER_ITEM -> {
                    val binding = LayoutFooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return FooterItemViewHolder(binding)
                }
            }
        }
        return adapterListener?.onCreateBFViewHolder(parent, viewType)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        adapterListener?.run {
            // With 3 items plus a footer, position 3 fails this check, so the footer is never
            // passed to the subclass; its holder sets itself up in init.
            if (getBFItemCount() > position) {
                adapterListener?.onBindBFViewHolder(holder, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra slot is reserved for the footer
        adapterListener?.run {
            return if (footer) {
                getBFItemCount() + 1
            } else {
                getBFItemCount()
            }
        }
        // Fallback when no delegate is attached: only the footer slot, or an empty list.
        return if (footer) 1 else 0
    }

    inner class FooterItemViewHolder(binding: LayoutFooterItemBinding) : RecyclerView.ViewHolder(binding.root) {

        val self = this
        /**
         * Read once when the holder is built and used as the prefix for the relative paths of the
         * company info and terms buttons.
         */
        private val buffWebUrl = UserPreference.getHomeUrl(binding.root.context)

        init {
            binding.footerAboutButton.setOnSingleClickListener(binding.root.context) {
                BFSchemeUtils.openAbout(binding.root.context)
            }

            binding.footerContactButton.setOnSingleClickListener(binding.root.context) {
                BFSchemeUtils.openContact(binding.root.context)
            }

            binding.footerBusinessInquiryButton.setOnSingleClickListener(binding.root.context) {
                IntentManager.mailTo(binding.root.context, UserPreference.getBizContactEmail(binding.root.context))
            }

            binding.footerCompanyInfoButton.setOnSingleClickListener(binding.root.context) {
                BFSchemeUtils.handleScheme(binding.root.context, self.buffWebUrl + UserPreference.getBizInfoURL(binding.root.context))
            }

            binding.footerTermsButton.setOnSingleClickListener(binding.root.context) {
                BFSchemeUtils.handleScheme(binding.root.context, self.buffWebUrl + "/policy/service")
            }

            binding.footerPrivacyButton.setOnSingleClickListener(binding.root.context) {
                // Uses a fixed address when no privacy URL is stored.
                BFSchemeUtils.handleScheme(binding.root.context, UserPreference.getPrivacyUrl(binding.root.context) ?: "https://www.portal.example/policy/privacy")
            }

            binding.footerHelpButton.setOnSingleClickListener(binding.root.context) {
                val intent = Intent(binding.root.context, MoreHelpActivity::class.java)
                binding.root.context.startActivity(intent)
            }
        }
    }

    companion object {
        val DEFAULT_ITEM = 0
        /**
         * Kept apart from DEFAULT_ITEM; a subclass returning this type would get a footer holder
         * when footer is on.
         */
        val FOOTER_ITEM = 999
    }
}
