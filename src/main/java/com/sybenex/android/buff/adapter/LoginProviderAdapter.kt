/*
 * Lists login provider buttons from a list of provider key strings, each row showing the matching
 * logo and reporting its key to the callback when tapped. Binding derives a one-based position
 * from the holder's adapter position to set margins: rows at multiples of three, and the last row,
 * get only a bottom margin, while the rest also get a right margin. Keys are compared against the
 * companion constants, and unknown keys show no logo.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.util.BFLayoutUtils

class LoginProviderAdapter(
    private val context: Context,
    private val providers: List<String>,
    private val callback: OnLoginBtnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_login_provider_item, parent, false)
        return LoginProviderHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoginProviderHolder) {
            holder.bind(providers[position])
        }
    }

    override fun getItemCount(): Int {
        return providers.size
    }

    interface OnLoginBtnClickListener {
        fun onClicked(provider: String?)
    }

    inner class LoginProviderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: String) {
            // One-based position: adapterPosition 0 gives 1, and with NO_POSITION it stays 1, so
            // the row is treated as the first item.
            var size = 1
            if (adapterPosition != RecyclerView.NO_POSITION) {
                size += adapterPosition
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // With four providers, positions 0 and 1 (size 1 and 2) get the right margin, while
            // position 2 (size 3) and position 3 (size 4, equal to the count) get none.
            if (size % 3 == 0 || size == getItemCount()) {
                params.setMargins(
                    0, 0, 0,
                    BFLayoutUtils.toDp(20, context)
                )
                itemView.findViewById<LinearLayout>(R.id.loginItemLayout).setLayoutParams(params)
            } else {
                params.setMargins(
                    0, 0,
                    BFLayoutUtils.toDp(35, context),
                    BFLayoutUtils.toDp(20, context)
                )
                itemView.findViewById<LinearLayout>(R.id.loginItemLayout).setLayoutParams(params)
            }
            // Matching is exact and case-sensitive; any other string clears the logo, yet the row
            // still shows and still sends that string on tap.
            when (item) {
                _LINE -> itemView.findViewById<AppCompatImageView>(R.id.loginLogo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_line))
                _FACEBOOK -> itemView.findViewById<AppCompatImageView>(R.id.loginLogo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_fb))
                _GOOGLE -> itemView.findViewById<AppCompatImageView>(R.id.loginLogo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_google))
                _TWITTER -> itemView.findViewById<AppCompatImageView>(R.id.loginLogo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_tw_2))
                _APPLE -> itemView.findViewById<AppCompatImageView>(R.id.loginLogo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_apple_black))
                _VK -> itemView.findViewById<AppCompatImageView>(R.id.loginLogo).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_etc_vk))
                else -> itemView.findViewById<AppCompatImageView>(R.id.loginLogo).setImageDrawable(null)
            }
            val layout = itemView.findViewById<LinearLayout>(R.id.loginItemLayout)
            // Set on every bind, replacing the previous listener, so a recycled row reports the
            // provider it now shows.
            layout.setOnClickListener { callback.onClicked(item) }
        }
    }

    /**
     * Keys the providers list must use to get a logo; Apple's key is "appleid".
     */
    companion object {
        const val _LINE = "line"
        const val _FACEBOOK = "facebook"
        const val _GOOGLE = "google"
        const val _TWITTER = "twitter"
        const val _APPLE = "appleid"
        const val _VK = "vk"
    }
}
