/*
 * Singleton collector that only logs an error-level message each time the table-clearing flow
 * emits.
 */
package com.sybenex.android.buff.base

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

object ClearAllTablesCollector : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Log.e("BaseViewModel", "clearAllTables: clearAllTablesUseCase")
    }

}
