package com.sybenex.android.buff.core.model

/**
 * Emitted when the billing check finds the account may not pay: the log parameter of the purchase
 * that was tried and whether it came from the secret payment popup.
 */
data class NotBillingCheck(
    val logParam: String,
    val isSecretPayment: Boolean
)
