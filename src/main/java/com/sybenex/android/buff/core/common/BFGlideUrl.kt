/*
 * A Glide URL whose cache key is a string chosen by the caller instead of the URL, so different
 * URLs given the same key share one cached image.
 */
package com.sybenex.android.buff.core.common

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.Preconditions

class BFGlideUrl(private val url: String, private val cacheKey: String) : GlideUrl(url) {

    init {
        // A null or empty url or key throws here at construction.
        Preconditions.checkNotNull(url)
        Preconditions.checkNotEmpty(url)
        Preconditions.checkNotNull(cacheKey)
        Preconditions.checkNotEmpty(cacheKey)
    }

    override fun getCacheKey(): String {
        return cacheKey
    }

    override fun toString(): String {
        return super.toString()
    }
}
