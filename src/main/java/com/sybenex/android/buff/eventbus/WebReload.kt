/*
 * Field-less bus event, so subscribers react to its type, not its contents.
 */
package com.sybenex.android.buff.eventbus

class WebReload
