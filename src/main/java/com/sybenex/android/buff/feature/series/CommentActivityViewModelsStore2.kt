/*
 * Returns the activity's ViewModelStore on each call, so view models obtained through it are kept
 * in that activity's store.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's [ViewModelStore].
 */
class CommentActivityViewModelsStore2(val thisViewModels: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
