/*
 * Shows a full-screen notice dialog with a close button and a text view whose span opens a mail
 * composer through IntentManager.mailTo when tapped. onCreate inflates the layout and stretches
 * the window to match the parent with a transparent background, so no default window frame is
 * drawn behind the layout. It then builds the coloured, clickable notice text and registers the
 * dialog itself as the close button's listener. onClick dismisses the dialog for that button.
 */
package com.sybenex.android.buff.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.Button

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.util.IntentManager

class BFPincruxNoticeDialog(context: Context) : AppCompatDialog(context), android.view.View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pincrux_notice)

        // getWindow() is nullable in Kotlin, so sizing is skipped rather than crashing if no
        // window exists.
        val window = window
        if(window != null) {
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val noticeTextView: AppCompatTextView? = findViewById(R.id.pincruxEmailTextView)

        // If the layout lacks this text view, the span setup is skipped and only the close button
        // is wired.
        noticeTextView?.let {

            val clickableSpan = object : ClickableSpan(){
                override fun onClick(widget: android.view.View) {
                    IntentManager.mailTo(context, "contact@ad.example")
                }
            }
            // the span range 26..44 covers the e-mail address inside the parentheses
            val spannableStringBuilder: SpannableStringBuilder
                     = SpannableStringBuilder("문의방법 : 무료충전소 내 이용문의 또는 메일(contact@ad.example)을 통해 문의 바랍니다.")
            // Both spans share the 26..44 range; the click span is inclusive at its start, so text
            // inserted there would join the link while the colour span would not grow.
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#2567ff")), 26, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(clickableSpan, 26, 44, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // LinkMovementMethod routes touches to the ClickableSpan; without it the coloured text
            // would not react to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = spannableStringBuilder

        }

        (findViewById<android.view.View>(R.id.noticeCloseBtn) as Button).setOnClickListener(this)

    }

    /**
     * Only the close button is registered here, so any other id falls through the when and does
     * nothing.
     */
    override fun onClick(v: android.view.View?) {
        when(v!!.id) {
            R.id.noticeCloseBtn -> dismiss()
        }
    }
}
