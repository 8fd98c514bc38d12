/*
 * Passes a string to the common repository and emits a Retrofit Call of a Gson JsonObject rather
 * than a BFResult; a collector still has to execute or enqueue that Call.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.data.repository.CommonRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Call

class GetErrorJsonUseCase @Inject constructor(private val repository: CommonRepository) : FlowUseCase<String, Call<JsonObject>>() {
	override fun execute(parameters: String): Flow<Call<JsonObject>> {
		return repository.getErrorJson(parameters)
	}
}
