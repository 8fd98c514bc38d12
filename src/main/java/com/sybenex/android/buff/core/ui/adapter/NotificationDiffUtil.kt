package com.sybenex.android.buff.core.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.sybenex.android.buff.core.model.Notification

/**
 * Diffs the stored notifications: a row is the same notification when its database idx matches,
 * and unchanged when all its fields (including the read flag) match.
 */
object NotificationDiffUtil : DiffUtil.ItemCallback<Notification>() {
    override fun areItemsTheSame(oldItem: Notification, newItem: Notification) = oldItem.idx == newItem.idx

    override fun areContentsTheSame(oldItem: Notification, newItem: Notification) = oldItem == newItem
}
