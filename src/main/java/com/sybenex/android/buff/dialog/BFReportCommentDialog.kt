/*
 * Shows a full-screen report dialog with the reporter's nickname, the current time formatted by
 * BFDateUtils and the reported nickname, plus a RadioGridGroup of reasons. Checking a radio button
 * maps its id to one of the companion's integer codes and stores it in reportReason. The OK button
 * passes that code to the registered OnReportCommentClickListener's confirm, and Cancel calls its
 * cancel. A listener must be set for either button to have an effect, and neither click dismisses
 * the dialog itself.
 */
package com.sybenex.android.buff.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.ui.listener.OnReportCommentClickListener
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.view.components.RadioGridGroup

class BFReportCommentDialog(context: Context, myNickname: String, otherNickname: String) : AppCompatDialog(context),
    View.OnClickListener, RadioGridGroup.OnCheckedChangeListener {

    private val mContext: Context = context
    private val mMyNickname: String = myNickname
    private val mOtherNickname: String = otherNickname

    /**
     * Stays -1 until a reason is checked, so confirm receives -1 if OK is tapped with nothing
     * selected.
     */
    private var reportReason = -1

    /**
     * Null until set; both button handlers use safe calls, so taps are silently ignored without a
     * listener.
     */
    private var mListener: OnReportCommentClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_report)

        val window = window
        if(window != null) {
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        (findViewById<AppCompatTextView>(R.id.reportMyNickTextView)).text = mMyNickname
        (findViewById<AppCompatTextView>(R.id.reportDateTimeTextView)).text =
                BFDateUtils.parseMillisecondsToStringDate(context, System.currentTimeMillis(), 1)
        (findViewById<AppCompatTextView>(R.id.reportOtherNickTextView)).text = mOtherNickname

        (findViewById<android.view.View>(R.id.reportRadioGroup) as RadioGridGroup).setOnCheckedChangeListener(this)

        // Both buttons share this dialog's onClick, which tells them apart by view id.
        findViewById<AppCompatButton>(R.id.reportCancelBtn).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.reportOkBtn).setOnClickListener(this)

    }

    /**
     * Only the first listener is kept; later calls are ignored while one is already set.
     */
    fun setOnReportCommentClickListener(listener: OnReportCommentClickListener) {
        if(mListener == null) {
            mListener = listener
        }
    }

    /**
     * Ids not listed leave reportReason unchanged; for example, checking reportCashRadioBtn sets
     * it to CASH, which is 8.
     */
    override fun onCheckedChanged(group: RadioGridGroup?, checkedId: Int) {
        when(checkedId) {
            R.id.reportADRadioBtn -> reportReason = AD
            R.id.reportAbuseRadioBtn -> reportReason = ABUSE
            R.id.reportCashRadioBtn -> reportReason = CASH
            R.id.reportCopyrightRadioBtn -> reportReason = COPYRIGHT
            R.id.reportEtcRadioBtn -> reportReason = ETC
            R.id.reportIllegalRadioBtn -> reportReason = ILLEGAL
            R.id.reportInsultRadioBtn -> reportReason = INSULT
            R.id.reportObsceneRadioBtn -> reportReason = OBSCENE
            R.id.reportPrivacyRadioBtn -> reportReason = PRIVACY
            R.id.reportRepeatRadioBtn -> reportReason = REPEAT
        }
    }

    /**
     * OK sends the last code stored by onCheckedChanged, not a value read from the group at tap
     * time.
     */
    override fun onClick(v: android.view.View?) {
        when(v!!.id) {
            R.id.reportCancelBtn -> mListener?.cancel()
            R.id.reportOkBtn ->  mListener?.confirm(reportReason)
        }
    }

    /**
     * Reason codes 1 to 10 handed to confirm; onCheckedChanged maps each radio button id onto one
     * of them.
     */
    companion object {
        const val ILLEGAL = 1
        const val OBSCENE = 2
        const val REPEAT = 3
        const val ABUSE = 4
        const val PRIVACY = 5
        const val AD = 6
        const val COPYRIGHT = 7
        const val CASH = 8
        const val INSULT = 9
        const val ETC = 10
    }
}
