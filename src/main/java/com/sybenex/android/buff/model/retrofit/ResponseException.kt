/*
 * An unchecked exception that keeps the Retrofit response it was raised for.
 */
package com.sybenex.android.buff.model.retrofit

import retrofit2.Response

open class ResponseException(
    val response: Response<*>
) : RuntimeException()
