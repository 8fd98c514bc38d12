package com.sybenex.android.buff.feature.series

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * EpubViewerFragment takes a Context in its constructor, so the default factory cannot rebuild it
 * from a saved state; every other fragment is left to the default.
 */
class EpubViewerFragmentFactoryImpl(private val context: Context) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return if (loadFragmentClass(classLoader, className) == EpubViewerFragment::class.java) {
            EpubViewerFragment(context)
        } else {
            super.instantiate(classLoader, className)
        }
    }
}
