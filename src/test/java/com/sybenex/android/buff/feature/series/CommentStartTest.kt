package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.splash.TermsActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Comments and replies of an episode, opened as the viewer opens them (its comment button's
 * intent), from the app started at its launcher against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
class CommentStartTest {

    private lateinit var api: ApiStandIn
    private lateinit var driver: StartDriver

    @Before
    fun setUp() {
        api = ApiStandIn(StartDriver.DATA).start()
        // A new process: no scheme block left over from an earlier run's terms screen, which the
        // host finishes but never destroys.
        BuffInfo.instance.isSchemeBlock = false
    }

    @After
    fun tearDown() {
        driver.report()
        api.requests.filter { "/comments" in it }.forEach { println("  $it") }
        api.close()
        BuffInfo.instance.isSchemeBlock = false
    }

    /** The app from its launcher, signed in or not, then the comments of episode 1101 as the viewer opens them. */
    private fun openComments(signedIn: Boolean): Activity {
        if (signedIn) {
            api.setSignedIn(true)
            AccountPreference.setLoginSession(RuntimeEnvironment.getApplication(), "session-1001")
        }
        driver = StartDriver(api).launch()
        if (signedIn) {
            driver.runUntil(quietMs = 15_000) { it is TermsActivity }
            driver.click(R.id.terms_agree_all_checkbox_layout_constraintlayout)
            driver.click(R.id.terms_agree_ok_button)
        }
        val main = driver.runUntil(quietMs = 15_000) { it is MainActivity }
        main.startActivity(Intent(main, CommentActivity::class.java)
            .putExtra("useType", 1).putExtra("boardIdx", 1101).putExtra("seriesIdx", 11).putExtra("episodeIdx", 1101))
        driver.runUntil { it is CommentActivity }
        return driver.runUntil()
    }

    /** A tap on the shown view (dialog first, then screen) that holds this text. */
    private fun tap(text: String) {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, driver.current.window.decorView)
        val view = roots.firstNotNullOfOrNull { find(it) { v -> v is TextView && v.isShown && v.text.toString() == text } }
            ?: error("nothing shows \"$text\": ${driver.texts()}")
        println("  [tap] $text")
        view.performClick()
        driver.runUntil()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The row of the list that shows this text; its view with this id is tapped. */
    private fun tapInRow(listId: Int, rowText: String, id: Int) {
        val list = driver.current.findViewById<RecyclerView>(listId)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { find(it) { v -> v is TextView && v.text.toString() == rowText } != null }
        println("  [tap] ${driver.current.resources.getResourceEntryName(id)} of \"$rowText\"")
        row.findViewById<View>(id).performClick()
        driver.runUntil()
    }

    private fun post(inputId: Int, submitId: Int, text: String) {
        driver.current.findViewById<EditText>(inputId).setText(text)
        driver.click(submitId)
        driver.runUntil()
    }

    @Test
    fun listShowsEpisodeCommentsAndAPostGoesOnTop() {
        openComments(signedIn = true)
        assertTrue(api.requests.any { it.startsWith("GET /v1/comments?") && "boardIdx=1101" in it })
        val before = driver.texts()
        assertTrue(before.containsAll(listOf("댓글 3", "이번 화 전개 최고예요.", "달빛독자", "답글 2")))
        // Most liked first.
        assertTrue(before.indexOf("이번 화 전개 최고예요.") < before.indexOf("주인공 너무 멋있다."))

        post(R.id.comment_edit_text, R.id.comment_submit_button, "정말 재밌네요")
        assertTrue(api.requests.contains("POST /v1/comments"))
        val after = driver.texts()
        assertTrue(after.toString(), after.contains("댓글 4"))
        assertTrue(after.indexOf("정말 재밌네요") in 0 until after.indexOf("주인공 너무 멋있다."))
    }

    @Test
    fun emptyCommentAndSignedOutUserEndInTheCodesChecks() {
        openComments(signedIn = false)
        driver.click(R.id.comment_submit_button)
        assertFalse(api.requests.contains("POST /v1/comments"))
        // Not signed in: the login prompt.
        assertTrue(driver.texts().toString(), driver.texts().any { "로그인" in it })
    }

    @Test
    fun emptyCommentIsRefused() {
        openComments(signedIn = true)
        driver.click(R.id.comment_default_text_button)
        driver.click(R.id.comment_submit_button)
        assertTrue(driver.texts().contains("댓글 내용을 입력해 주세요."))
        assertFalse(api.requests.contains("POST /v1/comments"))
    }

    @Test
    fun likeReportAndDeleteMyComment() {
        openComments(signedIn = true)
        tapInRow(R.id.commentRecyclerview, "그림이 정말 예뻐요.", R.id.commentLikeLayout)
        assertTrue(api.requests.contains("POST /v1/comments/110111/like"))
        assertTrue(driver.texts().contains("6"))

        tapInRow(R.id.commentRecyclerview, "그림이 정말 예뻐요.", R.id.comment_more_layout)
        tap("신고하기")
        tap("광고·홍보")
        tap("확인")
        assertTrue(api.requests.contains("POST /v1/comments/110111/report"))
        // Reported once: a second report ends in the code's own notice.
        tapInRow(R.id.commentRecyclerview, "그림이 정말 예뻐요.", R.id.comment_more_layout)
        tap("신고하기")
        assertEquals(1, api.requests.count { it == "POST /v1/comments/110111/report" })

        post(R.id.comment_edit_text, R.id.comment_submit_button, "지울 댓글")
        tapInRow(R.id.commentRecyclerview, "지울 댓글", R.id.commentDeleteLayout)
        tap("삭제")
        assertTrue(api.requests.any { it.startsWith("DELETE /v1/comments/1000000") })
        assertFalse(driver.texts().contains("지울 댓글"))
        assertTrue(driver.texts().contains("댓글 3"))
    }

    @Test
    fun repliesListPostAndDelete() {
        openComments(signedIn = true)
        val comments = driver.current
        tapInRow(R.id.commentRecyclerview, "이번 화 전개 최고예요.", R.id.commentRecommentLayout)
        assertTrue(driver.runUntil { it is ReCommentActivity } is ReCommentActivity)
        driver.runUntil()
        assertTrue(api.requests.any { it.startsWith("GET /v1/comments/110101/recomments?") })
        assertTrue(driver.texts().containsAll(listOf("이번 화 전개 최고예요.", "저도 그렇게 생각해요.", "다음 화도 기대됩니다.")))

        post(R.id.recomment_input_edittext, R.id.recomment_input_submit_button, "동감입니다")
        assertTrue(api.requests.contains("POST /v1/comments/110101/recomments"))
        assertTrue(driver.texts().contains("동감입니다"))
        tapInRow(R.id.recomment_recyclerview, "동감입니다", R.id.reRecommentDeleteLayout)
        tap("삭제")
        assertTrue(api.requests.any { it.startsWith("DELETE /v1/comments/110101/recomments/1000000") })
        assertFalse(driver.texts().contains("동감입니다"))

        // Back on the list, the reply count follows.
        driver.current.onBackPressed()
        driver.returnTo(comments)
        driver.runUntil()
        assertTrue(driver.texts().contains("답글 2"))
    }

    @Test
    fun blockAndUnblockAWriter() {
        openComments(signedIn = true)
        tapInRow(R.id.commentRecyclerview, "그림이 정말 예뻐요.", R.id.comment_more_layout)
        tap("차단하기")
        tap("차단")
        assertTrue(api.requests.contains("POST /v1/comments/blockUser"))
        assertFalse(driver.texts().contains("그림이 정말 예뻐요."))
        assertTrue(driver.texts().contains("차단한 사용자의 댓글입니다."))

        tapInRow(R.id.commentRecyclerview, "차단한 사용자의 댓글입니다.", R.id.comment_more_layout)
        tap("차단 해제")
        tap("차단 해제")
        assertTrue(api.requests.contains("POST /v1/comments/unBlockUser"))
        assertTrue(driver.texts().contains("그림이 정말 예뻐요."))
    }

    @Test
    fun aBlockOnTheReplyScreenReachesTheList() {
        openComments(signedIn = true)
        val comments = driver.current
        tapInRow(R.id.commentRecyclerview, "주인공 너무 멋있다.", R.id.commentRecommentLayout)
        driver.runUntil { it is ReCommentActivity }
        driver.runUntil()
        tapInRow(R.id.recomment_recyclerview, "인정합니다.", R.id.re_recomment_more_layout)
        tap("차단하기")
        tap("차단")
        assertTrue(api.requests.contains("POST /v1/comments/blockUser"))
        val lists = api.requests.count { it.startsWith("GET /v1/comments?") }
        driver.current.onBackPressed()
        driver.returnTo(comments)
        driver.runUntil()
        // The block comes back as a block (the list marks the writer in place), not as a reload.
        assertEquals(lists, api.requests.count { it.startsWith("GET /v1/comments?") })
        // The writer of the reply (달빛독자) also wrote a comment on the list: it is hidden now.
        assertFalse(driver.texts().contains("이번 화 전개 최고예요."))
        assertTrue(driver.texts().contains("차단한 사용자의 댓글입니다."))
    }
}
