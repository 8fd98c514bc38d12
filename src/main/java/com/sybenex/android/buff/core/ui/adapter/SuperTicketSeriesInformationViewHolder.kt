/*
 * Row holder whose only job is to wire an info button: a single click opens a notice dialog built
 * from super-ticket string resources. When the dialog reports the SUPERTICKET callback type, the
 * holder starts MyTicketHistoryActivity from the row's context with an "index" extra of 0 and a
 * fade transition. Any other callback type does nothing.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.SuperTicket
import com.sybenex.android.buff.core.model.enums.BFNoticeDialogCallbackType
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.LayoutSuperTicketSeriesInformationBinding
import com.sybenex.android.buff.feature.my.MyTicketHistoryActivity
import com.sybenex.android.buff.setOnSingleClickListener

class SuperTicketSeriesInformationViewHolder (
    private val binding: LayoutSuperTicketSeriesInformationBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each bind sets the button listener again, which replaces the one from an earlier bind.
     */
    fun bind(superSubscribeTicket: SuperTicket.SuperSubscribeTicket?) {
        val layoutSuperTicketSeriesInformationPopupButton = binding.layoutSuperTicketSeriesInformationPopupButton

        layoutSuperTicketSeriesInformationPopupButton.setOnSingleClickListener(itemView.context) {
            showSuperTicketSeriesInformationPopup()
        }
    }

    private fun showSuperTicketSeriesInformationPopup() {
        BFAlertDialogUtils.showNoticeDialog(
            itemView.context,
            itemView.context.getString(R.string.str_super_ticket_info_dialog_title),
            itemView.context.getString(R.string.str_super_ticket_info_dialog_message),
            itemView.context.getString(R.string.str_super_ticket_info_dialog_confirm_btn),
            BFNoticeDialogCallbackType.SUPERTICKET
        ) { callbackType ->
            when (callbackType) {
                // Starting the activity and overriding its transition both need the row's context
                // to be an Activity; the fade pair replaces the default window animation for this
                // one launch.
                BFNoticeDialogCallbackType.SUPERTICKET -> {
                    (itemView.context as? Activity)!!.startActivity(
                        Intent(itemView.context, MyTicketHistoryActivity::class.java).apply {
                            putExtra("index", 0)
                        }
                    )
                    (itemView.context as? Activity)!!.overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }
                else -> {}
            }
        }
    }
}
