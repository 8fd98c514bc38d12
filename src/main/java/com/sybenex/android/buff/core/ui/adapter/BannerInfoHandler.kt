/*
 * Handles the banner list for one bottom-layout view holder and stores it on the holder. When the
 * list has items, it shows one banner at a random index, loaded from the CDN base URL through the
 * adapter's request manager. When the list is empty, it hides the banner and pins the bottom
 * layout to the parent's top instead.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Banner
import com.sybenex.android.buff.roundAll
import java.util.Random

class BannerInfoHandler(
    private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder,
    private val context: Context,
    private val adapter: ViewerVerticalAdapter
) : (List<Banner.BannerItem>) -> Unit {
    override fun invoke(bannerInfo: List<Banner.BannerItem>) {
        val set = ConstraintSet()
        // The holder is marked as successful even when the list is empty, so only the layout
        // branch below differs.
        holder.isBannerSuccess = true
        holder.bannerInfo = bannerInfo

        if (bannerInfo.isNotEmpty()) {
            val random = Random()
            // Pick a random banner from the whole list
            holder.bannerIndex = if (bannerInfo.size - 1 > 0) random.nextInt(bannerInfo.size) else 0
            // imageUrlMobile is used when it is present, and imageUrl is the fallback; either one
            // is appended to the CDN base URL.
            if (bannerInfo[holder.bannerIndex].imageUrlMobile == null) {
                holder.binding.viewerBannerIv.visibility = View.VISIBLE
                adapter.requestManager.load(BFUtils.getCDNUrl(context) + bannerInfo[holder.bannerIndex].imageUrl)
                    .into(holder.binding.viewerBannerIv)
            } else {
                holder.binding.viewerBannerIv.visibility = View.VISIBLE
                adapter.requestManager.load(BFUtils.getCDNUrl(context) + (bannerInfo[holder.bannerIndex].imageUrlMobile ?: ""))
                    .into(holder.binding.viewerBannerIv)
            }
            holder.binding.viewerBannerIv.roundAll(BFLayoutUtils.dpToPx(context, 10f))
        } else {
            // The bottom constraint is cleared and the layout is anchored to the parent top,
            // offset by BFLayoutUtils.toDp(60, context).
            set.clone(holder.binding.viewerBottomMainLayout)
            set.clear(holder.binding.viewerBottomLayout.id, ConstraintSet.BOTTOM)
            set.connect(
                holder.binding.viewerBottomLayout.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                BFLayoutUtils.toDp(60, context)
            )
            // The cloned set changes nothing until it is applied back to the layout.
            set.applyTo(holder.binding.viewerBottomMainLayout)
            holder.binding.viewerBannerIv.visibility = View.GONE
        }
    }
}
