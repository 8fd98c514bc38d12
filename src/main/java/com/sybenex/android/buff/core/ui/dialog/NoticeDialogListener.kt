/*
 * Builds a notice dialog whose title and message appear in an inflated custom layout. onInit
 * removes the padding and top margins around the dialog box and scroll view, then creates one
 * NoticeDialogClickSpan tied to this dialog. It registers an inflate listener before inflating the
 * stub, so the text is filled in only once the views exist. The message text gets spans from
 * setNoticeDialogSpan, and a LinkMovementMethod lets taps reach the span.
 */
package com.sybenex.android.buff.core.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.sybenex.android.buff.core.model.enums.BFNoticeDialogCallbackType
import com.sybenex.android.buff.databinding.LayoutDialogNoticeBinding

class NoticeDialogListener(
    private val type: BFNoticeDialogCallbackType, private val callback: (type: BFNoticeDialogCallbackType) -> Unit,
    private val title: String?,
    private val message: String?,
    private val context: Context
) :
    BFAlertDialogUtils.OnBFDialogListener {
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.dialogBoxWrapLayout?.setPadding(0, 0, 0, 0)
        defaultDialog.dialogBoxWrapLayout?.apply {
            layoutParams =
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = 0
                }
        }

        defaultDialog.dialogCustomScrollView?.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 0
            }
        }
        // A single span is built per dialog, and it dismisses this same DefaultDialog when
        // clicked.
        val clickSpan = NoticeDialogClickSpan(type, callback, defaultDialog)

        defaultDialog.dialogStub?.apply {
            setOnInflateListener { stub, inflated ->
                (binding as? LayoutDialogNoticeBinding)?.apply {
                    // A null title or message leaves its TextView at the layout's own visibility;
                    // only non-null values are made visible.
                    title?.let {
                        noticeDialogTitleTextview?.visibility = View.VISIBLE
                        noticeDialogTitleTextview?.text = title
                    }
                    message?.let {
                        noticeDialogMessageTextview?.visibility = View.VISIBLE
                        noticeDialogMessageTextview?.text =
                            BFAlertDialogUtils.setNoticeDialogSpan(context, type, message, clickSpan)
                        // Without LinkMovementMethod the spans would show, but taps would never
                        // call onClick.
                        noticeDialogMessageTextview?.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
        defaultDialog.dialogStub?.viewStub?.inflate()
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickCancel(dialog, which)
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickOk(dialog, which)
    }
}
