/*
 * Refund warning dialog with two layouts: a rebilling question answered with No or Yes, and a
 * market warning closed by a single confirm button. setupUi inflates the layout, binds the
 * lateinit views and sends both buttons' clicks to onClick. Because of that, setDisplayType works
 * only after setupUi has run. Each click stores a result and dismisses the dialog, and callers
 * read the result with getResult.
 */
package com.sybenex.android.mop.internal

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.sybenex.android.mop.BaseNcDialog
import com.sybenex.android.mop.NcStyle
import com.sybenex.android.mop.internal.view.NcButton
import com.sybenex.android.mop.utils.ResourceUtils

class CommonRefundAlertDialog(context: Context) : BaseNcDialog(context),
    View.OnClickListener {

    private lateinit var mButtonNo: NcButton
    private lateinit var mButtonYes: NcButton
    private lateinit var mViewType1: TextView
    private lateinit var mViewType2: LinearLayout

    /**
     * Starts as USER_NO, so closing the dialog without a button click reports no.
     */
    private var mResult = USER_NO

    private var displayType = DISPLAY_TYPE_REBILLING

    companion object {
        fun build(context: Context): CommonRefundAlertDialog = CommonRefundAlertDialog(context)

        const val DISPLAY_TYPE_REBILLING = 1            // 재결제 경고
        const val DISPLAY_TYPE_MARKET_WARNING = 2       // 마켓 경고

        /**
         * Note that USER_YES is 0 and USER_NO is 1.
         */
        const val USER_NO = 1                           // 사용자 선택: 아니요
        const val USER_YES = 0                          // 사용자 선택: 예
    }

    private fun init() {
        mResult = USER_NO
    }

    /**
     * Any other mode changes only displayType and leaves the views as they are.
     */
    fun setDisplayType(mode: Int) {
        displayType = mode
        // Rebilling mode shows both buttons and the question text, and hides the market warning
        // block.
        if (mode == DISPLAY_TYPE_REBILLING) {
            mButtonNo.visibility = View.VISIBLE
            mButtonYes.text = ResourceUtils.getString(mContext, "ncmop_common_yes")
            mViewType1.visibility = View.VISIBLE
            mViewType2.visibility = View.GONE

        } else if (mode == DISPLAY_TYPE_MARKET_WARNING) {
            mButtonNo.visibility = View.GONE

            mButtonYes.text = ResourceUtils.getString(mContext, "ncmop_common_confirm")
            // layout_weight 를 reset 하기 위해 LayoutParams 다시 설정
            mButtonYes.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                mButtonYes.layoutParams.height
            ).apply { weight = 0f }
            // The single button spans the full width, so it gets rounding on both bottom corners
            // instead of only the right one.
            mButtonYes.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM)

            mViewType1.visibility = View.GONE
            mViewType2.visibility = View.VISIBLE
        }
    }

    override fun setupUi() {
        // Resets the result each time the UI is built.
        init()
        val layoutInflater = ResourceUtils.getLayoutInflater(mContext, "ncmop_view_refund_alert", null)

        val sv = layoutInflater.findViewById<ScrollView>(
            ResourceUtils.getIdResId(
                mContext,
                "scroll_view_refund_alert"
            )
        ).also {
            NcStyle.Utils.applyScrollBarStyle(mContext, it)
        }
        mButtonNo = layoutInflater.findViewById(ResourceUtils.getIdResId(mContext, "btn_refund_alert_no"))
        mButtonYes = layoutInflater.findViewById(
            ResourceUtils.getIdResId(
                mContext,
                "btn_refund_alert_yes"
            )
        )
        // No and Yes sit side by side, rounded at the bottom left and bottom right.
        mButtonNo.applyButtonType(NcButton.ButtonType.CANCEL, NcButton.RadiusType.BOTTOM_LEFT)
        mButtonYes.applyButtonType(NcButton.ButtonType.CONFIRM, NcButton.RadiusType.BOTTOM_RIGHT)

        mViewType1 = layoutInflater.findViewById(
            ResourceUtils.getIdResId(
                mContext,
                "text_purchase_question"
            )
        )

        mViewType2 =
            layoutInflater.findViewById(ResourceUtils.getIdResId(mContext, "layout_refund_alert_type_2"))

        mButtonNo.setOnClickListener(this)
        mButtonYes.setOnClickListener(this)
        setContentView(layoutInflater)
    }

    /**
     * Any other view, including the No button, gives USER_NO, and the dialog closes after every
     * click.
     */
    override fun onClick(view: View?) {
        // 아니요 버튼이 숨겨진 상태에서는 항상 USER_NO
        mResult = if (mButtonNo.visibility != View.GONE && view == mButtonYes) {
            USER_YES
        } else {
            USER_NO
        }
        dismiss()
    }

    fun getResult(): Int = mResult
}
