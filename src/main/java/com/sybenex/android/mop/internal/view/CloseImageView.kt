/*
 * Shows a close button inflated from a layout resource and forwards its taps to one registered
 * listener. The image's margins are recomputed on every layout pass and every configuration
 * change. This keeps the button clear of the status bar in portrait and of the side edge in
 * landscape. The top inset leaves out the status bar height when the environment reports a notch
 * screen.
 */
package com.sybenex.android.mop.internal.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.sybenex.android.mop.NcEnvironment
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.utils.ResourceUtils

class CloseImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnCloseImageClickListener {
        fun onClicked()
    }

    private val imageView: ImageView
    private val view: View = ResourceUtils.getLayoutInflater(context, "ncmop_view_close", null)
    /**
     * Null until setClickListener is called, so taps before that do nothing; a later call replaces
     * the earlier listener.
     */
    private var listener: OnCloseImageClickListener? = null

    init {
        addView(view)
        imageView = view.findViewById(ResourceUtils.getIdResId(context, "img_close"))
        imageView.setOnClickListener {
            listener?.onClicked()
        }
    }

    fun setClickListener(listener: OnCloseImageClickListener) {
        this.listener = listener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        setStatusBarMargin(context.resources.configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        setStatusBarMargin(newConfig)
    }

    /**
     * With 32 px for 16 dp and a 48 px status bar on a non-notch screen, top is 80: landscape gets
     * top 32 and right 80, portrait gets top 80 and right 32. A null configuration leaves the
     * margins unchanged but still requests layout.
     */
    private fun setStatusBarMargin(configuration: Configuration?) {
        val pixels = Utils.dpToPx(context, 16f)
        val top = if (NcEnvironment.get().isNotchScreen) {
            pixels
        } else {
            Utils.getStatusBarHeight(context) + pixels
        }
        val layoutParams = imageView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            configuration?.apply {
                // the portrait check reads the view's current resources, not the given configuration
                when {
                    orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                        layoutParams.setMargins(0, pixels, top, 0)
                    }
                    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                        layoutParams.setMargins(0, top, pixels, 0)
                    }
                }

            }
            imageView.requestLayout()
        }
    }
}
