/*
 * Bus event with no fields, so subscribers match it by type alone.
 */
package com.sybenex.android.buff.eventbus

class StartScroll
