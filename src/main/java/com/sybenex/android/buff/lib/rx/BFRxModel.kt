package com.sybenex.android.buff.lib.rx

/**
 * channel에 값을 전달하기 위한 클래스
 */
data class BFRxModel(var type: RxBase.ContentType, var arguments: Map<String, Any>? = null)
