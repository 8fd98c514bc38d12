/*
 * A full-screen report dialog. It shows both nicknames with the current date and time, tracks the
 * checked radio button as a reason code, and passes that code to an OnReportCommentClickListener
 * when ok is pressed. Without a listener both buttons do nothing, and onClick itself never
 * dismisses the dialog.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.ui.listener.OnReportCommentClickListener
import com.sybenex.android.buff.core.ui.view.RadioGridGroup
import com.sybenex.android.buff.databinding.LayoutDialogReportBinding

/**
 * 리포트 다이얼로그
 */
class BFReportCommentDialog (
    context: Context,
    myNickname: String,
    otherNickname: String) : AppCompatDialog(context), View.OnClickListener, RadioGridGroup.OnCheckedChangeListener {

    private val mMyNickname: String
    private val mOtherNickname: String
    private var mListener: OnReportCommentClickListener? = null
    /**
     * The reason code sent on confirm. It stays -1 until a radio button is checked, so confirming
     * with no choice sends -1.
     */
    private var reportReason = -1

    /**
     * Reason codes 1 to 10 that onCheckedChanged maps the radio buttons onto.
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

    init {
        this.mMyNickname = myNickname
        this.mOtherNickname = otherNickname
    }

    /**
     * Inflates the report layout and stretches the window to match the parent on both axes with a
     * transparent background. It then fills in the nicknames and date, and routes radio and button
     * events to this dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lateinit var binding : LayoutDialogReportBinding

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_dialog_report,
                null,
                false)

        setContentView(binding.root)

        if (window != null) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding?.reportMyNickTextView?.text = mMyNickname
        // Formatted from the current time with option 0 of BFDateUtils, so it shows the moment
        // onCreate ran, not the moment of confirmation.
        binding?.reportDateTimeTextView?.text = BFDateUtils.parseMillisecondsToStringDate(context, System.currentTimeMillis(), 0)
        binding?.reportOtherNickTextView?.text = mOtherNickname

        binding.reportRadioGroup.setOnCheckedChangeListener(this)
        binding.reportCancelBtn.setOnClickListener(this)
        binding.reportOkBtn.setOnClickListener(this)
    }



    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    fun setOnReportCommentClickListener(listener: OnReportCommentClickListener) {
        if (this.mListener == null) {
            this.mListener = listener
        }
    }

    /**
     * An id outside the ten report radio buttons leaves reportReason unchanged.
     */
    override fun onCheckedChanged(group: RadioGridGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.reportIllegalRadioBtn -> reportReason = ILLEGAL
            R.id.reportObsceneRadioBtn -> reportReason = OBSCENE
            R.id.reportRepeatRadioBtn -> reportReason = REPEAT
            R.id.reportAbuseRadioBtn -> reportReason = ABUSE
            R.id.reportPrivacyRadioBtn -> reportReason = PRIVACY
            R.id.reportADRadioBtn -> reportReason = AD
            R.id.reportCopyrightRadioBtn -> reportReason = COPYRIGHT
            R.id.reportCashRadioBtn -> reportReason = CASH
            R.id.reportInsultRadioBtn -> reportReason = INSULT
            R.id.reportEtcRadioBtn -> reportReason = ETC
        }
    }

    /**
     * Cancel calls the listener's cancel, and ok calls its confirm with the current reason. Other
     * views are ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.reportCancelBtn -> {
                if (mListener != null) {
                    mListener?.cancel()
                }
            }
            R.id.reportOkBtn -> {
                if (mListener != null) {
                    mListener?.confirm(reportReason)
                }
            }
        }
    }
}
