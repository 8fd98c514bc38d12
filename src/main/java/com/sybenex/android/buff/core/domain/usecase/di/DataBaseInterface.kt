/*
 * Declares parameterless accessors for use cases that remove read records or clear tables, so
 * callers can reach every database reset operation through one type.
 */
package com.sybenex.android.buff.core.domain.usecase.di

import com.sybenex.android.buff.core.domain.usecase.ClearAllTablesUseCase
import com.sybenex.android.buff.core.domain.usecase.RemoveAllMyReadUseCase
import com.sybenex.android.buff.core.domain.usecase.RemoveInfoAllEpisodeReadUseCase
import com.sybenex.android.buff.core.domain.usecase.RemoveReadAllEpisodeReadUseCase

/**
 * 데이터 베이스 관련
 */
interface DataBaseInterface {

    fun removeAllMyReadUseCase(): RemoveAllMyReadUseCase

    fun removeInfoAllEpisodeReadUseCase(): RemoveInfoAllEpisodeReadUseCase

    fun removeReadAllEpisodeReadUseCase(): RemoveReadAllEpisodeReadUseCase

    /**
     * Each accessor stands alone; the interface imposes no calling order.
     */
    fun clearAllTablesUseCase(): ClearAllTablesUseCase
}
