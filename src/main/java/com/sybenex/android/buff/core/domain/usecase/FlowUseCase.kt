/*
 * Base class for these use cases. Subclasses implement execute, and callers use invoke, which
 * applies flowOn so the upstream flow runs on the given dispatcher instead of the collector's
 * context. The dispatcher is Dispatchers.IO unless a subclass passes another.
 */
package com.sybenex.android.buff.core.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<in P, R>(private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO) {
  operator fun invoke(parameters: P): Flow<R> = execute(parameters).flowOn(coroutineDispatcher)

  protected abstract fun execute(parameters: P) : Flow<R>
}
