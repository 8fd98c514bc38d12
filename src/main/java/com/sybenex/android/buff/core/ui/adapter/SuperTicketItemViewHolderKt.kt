/*
 * Declares only a file-private string constant named TAG.
 */
package com.sybenex.android.buff.core.ui.adapter

private const val TAG = "SuperTicketItemViewHold"
