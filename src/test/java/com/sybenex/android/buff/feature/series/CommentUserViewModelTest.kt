/*
 * Checks that blocking a reply's author in CommentUserViewModel passes through use case,
 * repository and data source to RetrofitService.postCommentsBlockUser, with a request body built
 * from the reply and the two type numbers. A dynamic proxy implements the service: it records each
 * body and returns one fixed success, and any other service method throws. The test subscribes to
 * recommentBlockUser before triggering the block, pumps the main looper until the first value
 * arrives, then compares that value and the recorded body.
 */
package com.sybenex.android.buff.feature.series

import android.os.Looper
import com.google.gson.Gson
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.RemoteCommentUserDataSource
import com.sybenex.android.buff.core.data.repository.CommentUserRepository
import com.sybenex.android.buff.core.domain.usecase.GetCommentsBlockUserUseCase
import com.sybenex.android.buff.core.domain.usecase.PostCommentsBlockUserUseCase
import com.sybenex.android.buff.core.domain.usecase.PostCommentsUnBlockUserUseCase
import com.sybenex.android.buff.core.domain.usecase.PostReplyLikeUseCase
import com.sybenex.android.buff.core.domain.usecase.PostReportCommentUseCase
import com.sybenex.android.buff.core.domain.usecase.PostReportRecommentUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.BlockUsers
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.core.model.ReComments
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
class CommentUserViewModelTest {

    // Blocking a reply's author names the reply (not a comment) and the author's nickname, and the
    // result comes back with the blocked user so the reply list can mark every row of that user.
    @Test
    fun blockingAReplyAuthorSendsTheReplyAndReturnsTheUser() = runBlocking {
        // Holds each first argument passed to postCommentsBlockUser, in call order; the last
        // assertion expects exactly one.
        val bodies = mutableListOf<Any?>()
        // Error code "0" with no data; the emitted pair must carry this same value back unchanged.
        val done = BFResult.Success(BFResponse<BlockUsers.BlockUser>(Error("0", null), null))
        val service = Proxy.newProxyInstance(
            RetrofitService::class.java.classLoader, arrayOf(RetrofitService::class.java)
        ) { _, method, args ->
            if (method.name != "postCommentsBlockUser") throw UnsupportedOperationException(method.name)
            // The first argument is the request body the data source built from the view model's
            // inputs.
            bodies.add(args[0])
            done
        } as RetrofitService
        // One repository backs all six use cases, and all of them share the same service.
        val users = CommentUserRepository(RemoteCommentUserDataSource(service))
        val viewModel = CommentUserViewModel(
            PostCommentsBlockUserUseCase(users),
            PostCommentsUnBlockUserUseCase(users),
            PostReportCommentUseCase(users),
            PostReportRecommentUseCase(users),
            PostReplyLikeUseCase(users),
            GetCommentsBlockUserUseCase(users)
        )
        // Only the fields the request needs are set: idx 31 becomes recommentIdx, userIdx 9
        // becomes blockUserIdx, and userName becomes blockNickname.
        val reply = Gson().fromJson("""{"idx":31,"userIdx":9,"userName":"reader"}""", ReComments.ReComment::class.java)

        // UNDISPATCHED runs the collector up to its first suspension at once, so it is subscribed
        // before the block emits.
        val received = async(start = CoroutineStart.UNDISPATCHED) { viewModel.recommentBlockUser.first() }
        viewModel.postRecommentsBlockUser(useType = 1, commentType = 2, recomment = reply)
        // viewModelScope runs on the main looper, which Robolectric only runs when asked.
        while (!received.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            // Suspending lets the collector, which shares runBlocking's thread, resume and finish.
            delay(10)
        }

        // The user index comes from the reply's userIdx, paired with the service's result.
        assertEquals(Pair(9, done), received.await())
        // Comparing against a map means the body has exactly these five keys, with Int values.
        assertEquals(
            listOf(mapOf("blockUserIdx" to 9, "blockNickname" to "reader", "useType" to 1, "commentType" to 2, "recommentIdx" to 31)),
            bodies
        )
    }
}
