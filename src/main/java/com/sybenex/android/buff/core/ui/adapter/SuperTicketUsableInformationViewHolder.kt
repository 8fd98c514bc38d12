/*
 * Renders one super subscribe ticket as a list row, showing either an information panel with
 * title, remaining count, order type and due date, or a warning panel that holds a single message.
 * bind reads the ticket's issued status code and asks BFDateUtils.isBeforeSuperTicketDueDate about
 * a ticket date, then picks the panel and its text. Every warning case goes through
 * showWarningLayout, which swaps the two panels' visibility and sets the message. When the ticket
 * is null, or its status code is neither 0 nor 1, no view is touched, so a recycled row keeps
 * whatever it showed before.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.model.SuperTicket
import com.sybenex.android.buff.databinding.LayoutSuperTicketUsableInformationBinding

class SuperTicketUsableInformationViewHolder(
    private val binding: LayoutSuperTicketUsableInformationBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Which date is checked depends on the status: issuedAbleDt for code 0 and usableDt for code
     * 1, each compared against the ticket's own serverNow value.
     */
    fun bind(superSubscribeTicket: SuperTicket.SuperSubscribeTicket?) {
        Log.d("SuperTicketUsableInfo", "bind: superSubscribeTicket = $superSubscribeTicket")
        with(binding) {
            val layoutSuperTicketUsableInformationConstraintLayout = layoutSuperTicketUsableInformationConstraintLayout
            val layoutSuperTicketUsableInformationWarningConstraintLayout = layoutSuperTicketUsableInformationWarningConstraintLayout
            val layoutSuperTicketUsableInformationWarningTextview = layoutSuperTicketUsableInformationWarningTextview
            val layoutSuperTicketUsableInformationTitleTextview = layoutSuperTicketUsableInformationTitleTextview
            val layoutSuperTicketUsableInformationCountTextview = layoutSuperTicketUsableInformationCountTextview
            val layoutSuperTicketUsableInformationTypeTextview = layoutSuperTicketUsableInformationTypeTextview
            val layoutSuperTicketUsableInformationDueDateTextview = layoutSuperTicketUsableInformationDueDateTextview

            superSubscribeTicket?.let {
                when (superSubscribeTicket.superSubscribeTicketIssuedStatus.code) {
                    // Status 0 always ends on the warning panel, and only the message varies: the
                    // not-yet-available text while the issuedAbleDt check returns true, and the
                    // ended text once it returns false.
                    0 -> {
                        val beforeSuperTicketDueDate = BFDateUtils.isBeforeSuperTicketDueDate(
                            binding.root.context,
                            superSubscribeTicket.serverNow,
                            superSubscribeTicket.issuedAbleDt
                        )
                        layoutSuperTicketUsableInformationConstraintLayout.visibility = View.GONE
                        layoutSuperTicketUsableInformationWarningConstraintLayout.visibility = View.VISIBLE
                        if (beforeSuperTicketDueDate) {
                            showWarningLayout(
                                layoutSuperTicketUsableInformationConstraintLayout,
                                layoutSuperTicketUsableInformationWarningConstraintLayout,
                                layoutSuperTicketUsableInformationWarningTextview,
                                binding.root.context.getString(R.string.str_super_ticket_detail_not_have_information_warning)
                            )
                        } else {
                            showWarningLayout(
                                layoutSuperTicketUsableInformationConstraintLayout,
                                layoutSuperTicketUsableInformationWarningConstraintLayout,
                                layoutSuperTicketUsableInformationWarningTextview,
                                binding.root.context.getString(R.string.str_super_ticket_detail_end_information_warning)
                            )
                        }
                    }
                    // Status 1 splits three ways on the usableDt check and the remaining count,
                    // and the three conditions together cover every combination, so one panel is
                    // always set.
                    1 -> {
                        val beforeSuperTicketDueDate = BFDateUtils.isBeforeSuperTicketDueDate(
                            binding.root.context,
                            superSubscribeTicket.serverNow,
                            superSubscribeTicket.usableDt
                        )
                        // The information panel appears only while the usableDt check is true and
                        // at least one ticket is left; a count of 3, for example, fills
                        // str_usable_ticket_count with "3".
                        if (beforeSuperTicketDueDate && superSubscribeTicket.usableTicketCount > 0) {
                            // Both visibilities are set explicitly because a recycled holder may
                            // still be showing the warning panel from an earlier bind.
                            layoutSuperTicketUsableInformationWarningConstraintLayout.visibility = View.GONE
                            layoutSuperTicketUsableInformationConstraintLayout.visibility = View.VISIBLE
                            layoutSuperTicketUsableInformationTitleTextview.text = superSubscribeTicket.superSubscribeTicketTitle
                            layoutSuperTicketUsableInformationCountTextview.text = binding.root.resources.getString(R.string.str_usable_ticket_count, superSubscribeTicket.usableTicketCount.toString())
                            // Order type code 1 maps to the buy label, 2 to the rental label, and
                            // any other code blanks the type text.
                            layoutSuperTicketUsableInformationTypeTextview.text = when (superSubscribeTicket.ticketOrderType.code) {
                                1 -> binding.root.context.getString(R.string.str_ticket_type_buy)
                                2 -> binding.root.context.getString(R.string.str_ticket_type_rental)
                                else -> ""
                            }
                            // A null result from formatTime becomes an empty string, so the
                            // due-date template still gets an argument.
                            layoutSuperTicketUsableInformationDueDateTextview.text = binding.root.context.getString(
                                R.string.str_super_ticket_detail_due_date_text,
                                BFDateUtils.formatTime(binding.root.context, BFDateUtils.parse(binding.root.context, superSubscribeTicket.usableDt)) ?: ""
                            )
                        } else if (beforeSuperTicketDueDate && superSubscribeTicket.usableTicketCount <= 0) {
                            // The usableDt check is still true but the count is 0 or less, for
                            // example 0, so the used-up warning shows instead of the information
                            // panel.
                            showWarningLayout(
                                layoutSuperTicketUsableInformationConstraintLayout,
                                layoutSuperTicketUsableInformationWarningConstraintLayout,
                                layoutSuperTicketUsableInformationWarningTextview,
                                binding.root.context.getString(R.string.str_super_ticket_detail_used_information_warning)
                            )
                        } else if (!beforeSuperTicketDueDate) {
                            // Once the usableDt check is false, the expiration warning shows no
                            // matter how many tickets remain.
                            showWarningLayout(
                                layoutSuperTicketUsableInformationConstraintLayout,
                                layoutSuperTicketUsableInformationWarningConstraintLayout,
                                layoutSuperTicketUsableInformationWarningTextview,
                                binding.root.context.getString(R.string.str_super_ticket_detail_expiration_date_information_warning)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The message replaces any text left on a recycled row, and hiding the information panel keeps
     * only one panel visible at a time.
     */
    private fun showWarningLayout(
        layoutSuperTicketUsableInformationConstraintLayout: ConstraintLayout,
        layoutSuperTicketUsableInformationWarningConstraintLayout: ConstraintLayout,
        layoutSuperTicketUsableInformationWarningTextview: TextView,
        warningText: String
    ) {
        layoutSuperTicketUsableInformationConstraintLayout.visibility = View.GONE
        layoutSuperTicketUsableInformationWarningConstraintLayout.visibility = View.VISIBLE
        layoutSuperTicketUsableInformationWarningTextview.text = warningText
    }

}
