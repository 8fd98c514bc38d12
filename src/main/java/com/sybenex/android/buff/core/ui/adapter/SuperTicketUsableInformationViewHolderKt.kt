/*
 * Declares a file-private constant log tag for ticket information rows.
 */
@file:JvmName("SuperTicketUsableInformationViewHolderKt")

package com.sybenex.android.buff.core.ui.adapter

private const val TAG = "SuperTicketUsableInfo"
