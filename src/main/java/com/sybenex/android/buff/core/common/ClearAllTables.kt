/*
 * Runs the clear-all-tables use case and suspends until its flow ends, discarding every emitted
 * value.
 */
package com.sybenex.android.buff.core.common

import com.sybenex.android.buff.core.domain.usecase.di.DataBaseInterface
import kotlinx.coroutines.flow.collect

internal suspend fun clearAllTables(dataBaseInterface: DataBaseInterface) {
    dataBaseInterface.clearAllTablesUseCase()(Unit).collect()
}
