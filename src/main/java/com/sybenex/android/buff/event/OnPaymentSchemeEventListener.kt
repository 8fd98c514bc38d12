/*
 * Single-method callback that receives a type string together with a URL.
 */
package com.sybenex.android.buff.event

interface OnPaymentSchemeEventListener {

  fun onSchemeUrl(type: String, url: String)

}
