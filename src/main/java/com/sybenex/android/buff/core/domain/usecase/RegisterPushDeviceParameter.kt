/*
 * Carries the encryptDeviceToken and errorMessage strings together as one immutable data value.
 */
package com.sybenex.android.buff.core.domain.usecase

data class RegisterPushDeviceParameter(val encryptDeviceToken: String, val errorMessage: String)
