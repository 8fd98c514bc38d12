/*
 * Groups an event type with the offset and limit values used for paging an event request.
 */
package com.sybenex.android.buff.core.domain.usecase

data class EventParameter (
  val eventType: Int,
  val offset: Int,
  val limit: Int
)
