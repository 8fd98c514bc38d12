/*
 * Holds a push activation state, a push type and a checked flag.
 */
package com.sybenex.android.buff.core.model

data class UpdatePushDeviceResult(
  val pushActive: String,
  val pushType: String,
  val isChecked: Boolean
)
