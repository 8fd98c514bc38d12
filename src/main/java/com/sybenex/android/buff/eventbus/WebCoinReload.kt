/*
 * Field-less bus event; subscribe<WebCoinReload>() picks it out by its runtime class.
 */
package com.sybenex.android.buff.eventbus

class WebCoinReload
