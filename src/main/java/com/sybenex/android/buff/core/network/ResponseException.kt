/*
 * Unchecked exception that keeps the Retrofit response that caused it.
 */
package com.sybenex.android.buff.core.network

import retrofit2.Response

open class ResponseException(val response: Response<*>) : RuntimeException()
