/*
 * Bus event with no payload, so receiving any instance is the signal.
 */
package com.sybenex.android.buff.eventbus

class TicketRefresh
