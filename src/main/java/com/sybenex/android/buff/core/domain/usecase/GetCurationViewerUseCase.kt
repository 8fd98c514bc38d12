/*
 * Fetches curation viewer data for one integer index from the viewer repository and returns that
 * flow directly.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.repository.ViewerRepository
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CurationViewer
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCurationViewerUseCase @Inject constructor(private val repository: ViewerRepository) : FlowUseCase<Int, BFResult<BFResponse<CurationViewer>>>() {
	override fun execute(parameters: Int): Flow<BFResult<BFResponse<CurationViewer>>> {
		// The integer is forwarded without any range or sign check.
		return repository.getCurationViewer(parameters)
	}
}
