/*
 * Shows a list of login provider keys as logo buttons and hands the tapped key back through a
 * listener. onCreateViewHolder inflates one item layout per holder. onBindViewHolder passes the
 * key at that position to the holder's bind, which sets the item's margins from its position,
 * picks the logo for the key and wires the click. The provider list and callback are fixed at
 * construction, and nothing in the adapter changes its data.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.databinding.LayoutLoginProviderItemBinding

/**
 * The context is used both to load the logo drawables and to convert margin sizes through
 * BFLayoutUtils.toDp.
 */
class LoginProviderAdapter(
    private val context: Context,
    private val providers: List<String>,
    private val callback: OnLoginBtnClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * bind compares each provider string against these keys exactly and case-sensitively, so a key
     * such as "Google" falls to the no-logo branch.
     */
    companion object {
        const val _LINE = "line"
        const val _TWITTER = "twitter"
        const val _APPLE = "appleid"
        const val _FACEBOOK = "facebook"
        const val _GOOGLE = "google"
        const val _VK = "vk"
    }

    inner class LoginProviderHolder(private val binding: LayoutLoginProviderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            // 1-based position; every third item and the last one get no end margin
            val pos = if (bindingAdapterPosition != RecyclerView.NO_POSITION) bindingAdapterPosition + 1 else 1
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // With five providers, positions 1, 2 and 4 get a 35 dp end margin, while 3 and 5 get
            // none; every item keeps the 20 dp bottom margin.
            if (pos % 3 != 0 && pos != itemCount) {
                params.setMargins(0, 0, BFLayoutUtils.toDp(35, context), BFLayoutUtils.toDp(20, context))
                binding.loginItemLayout.layoutParams = params
            } else {
                params.setMargins(0, 0, 0, BFLayoutUtils.toDp(20, context))
                binding.loginItemLayout.layoutParams = params
            }
            // A key outside the constants shows no logo rather than a recycled holder's earlier image.
            when (item) {
                _LINE -> binding.loginLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_line))
                _TWITTER -> binding.loginLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_tw_2))
                _APPLE -> binding.loginLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_apple_black))
                _FACEBOOK -> binding.loginLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_fb))
                _GOOGLE -> binding.loginLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_google))
                _VK -> binding.loginLogo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_vk))
                else -> binding.loginLogo.setImageDrawable(null)
            }
            // The listener is replaced on every bind, so a recycled holder reports the key it
            // currently shows.
            binding.loginItemLayout.setOnClickListener {
                callback.onClicked(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = LayoutLoginProviderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoginProviderHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoginProviderHolder -> {
                holder.bind(providers[position])
            }
        }
    }

    override fun getItemCount() = providers.size
    interface OnLoginBtnClickListener {
        fun onClicked(provider: String)
    }
}
