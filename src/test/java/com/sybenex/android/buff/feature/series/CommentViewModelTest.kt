/*
 * Checks that CommentViewModel.getComments sends its paging values to RetrofitService.getComments
 * and emits the page tagged with the requested CommentType. The service is a dynamic proxy that
 * records the request argument and returns one fixed empty page, and any other method throws. The
 * auto-comment use case uses the same proxy, so any call it makes also throws. The test collects
 * the first value of commentItems, starts the request, and then runs the main looper until that
 * value arrives.
 */
package com.sybenex.android.buff.feature.series

import android.os.Looper
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteCommentDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteMainDataSource
import com.sybenex.android.buff.core.data.repository.CommentRepository
import com.sybenex.android.buff.core.data.repository.MainRepository
import com.sybenex.android.buff.core.domain.usecase.DeleteCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.GetAutoCommentsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.PostLikeCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.PostRegisterCommentUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CommentVO
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.core.network.RetrofitService
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommentViewModelTest {

    // Loading the next page of comments: the paging values reach the request under their own
    // names, and the page comes back tagged to be appended.
    @Test
    fun nextPageRequestCarriesItsPagingAndIsTaggedAdd() = runBlocking {
        // Holds each argument passed to getComments; the test expects a single request.
        val requests = mutableListOf<Any?>()
        // An empty comment list with error code "0"; only its identity in the emitted pair is
        // checked.
        val page = BFResult.Success(BFResponse(Error("0", null), CommentVO(emptyList())))
        val service = Proxy.newProxyInstance(
            RetrofitService::class.java.classLoader, arrayOf(RetrofitService::class.java)
        ) { _, method, args ->
            if (method.name != "getComments") throw UnsupportedOperationException(method.name)
            // args[0] is the request object built from getComments' parameters.
            requests.add(args[0])
            page
        } as RetrofitService
        // The repository reaches the service only through this data source.
        val comments = CommentRepository(RemoteCommentDataSource(service))
        val viewModel = CommentViewModel(
            GetCommentUseCase(comments),
            PostRegisterCommentUseCase(comments),
            DeleteCommentUseCase(comments),
            PostLikeCommentUseCase(comments),
            GetAutoCommentsUseCase(MainRepository(RemoteMainDataSource(service)))
        )

        // Subscribing before the request starts keeps the first emission from being missed.
        val received = async(start = CoroutineStart.UNDISPATCHED) { viewModel.commentItems.first() }
        // getType is not sent to the server; it only tags the result, which lets the UI append
        // page 20–29 rather than replace the list.
        viewModel.getComments(useType = 1, sortType = 2, offset = 20, limit = 10, boardIdx = 5, getType = CommentViewModel.CommentType.Add)
        // viewModelScope runs on the main looper, which Robolectric only runs when asked.
        while (!received.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            // Yields so that the collector on runBlocking's thread can resume.
            delay(10)
        }

        // The tag passes through unchanged with the service's result.
        assertEquals(Pair(CommentViewModel.CommentType.Add, page), received.await())
        // The map must hold exactly these five keys, and CommentType must not be among them.
        assertEquals(listOf(mapOf("useType" to 1, "sortType" to 2, "offset" to 20, "limit" to 10, "boardIdx" to 5)), requests)
    }
}
