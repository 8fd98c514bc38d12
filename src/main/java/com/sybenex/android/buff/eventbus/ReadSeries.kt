package com.sybenex.android.buff.eventbus

/**
 * Marker with no fields, so collectors learn nothing about which series changed.
 */
class ReadSeries //본 작품들 업데이트
