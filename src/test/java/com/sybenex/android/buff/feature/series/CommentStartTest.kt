package com.sybenex.android.buff.feature.series

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.StartDriver
import com.sybenex.android.buff.feature.MainActivity
import com.sybenex.android.buff.feature.more.ManageBlockedUserActivity
import com.sybenex.android.buff.feature.more.MoreSettingActivity
import com.sybenex.android.buff.stub.ApiStandIn
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Comments and replies of an episode, reached as a user reaches them: the app started at its
 * launcher against the API stand-in, a series home, its free episode in the viewer, the viewer's
 * comment link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommentStartTest {

    companion object {
        // One server for the class: the app's process-wide clients keep the first address they
        // were given, as they keep it across screens on a device.
        private lateinit var api: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startServer() {
            api = ApiStandIn(StartDriver.DATA).start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            api.close()
        }
    }

    private lateinit var run: SeriesRun
    private lateinit var driver: StartDriver
    private lateinit var main: Activity
    private lateinit var home: Activity
    private lateinit var viewer: Activity

    /** The requests of this test, on the server the class shares. */
    private var mark = 0
    private val served get() = api.requests.drop(mark)

    @Before
    fun setUp() {
        mark = api.requests.size
        // Each test starts with no writer blocked (an earlier test's block stays on the server).
        api.account.blocked.clear()
    }

    @After
    fun tearDown() {
        driver.report()
        served.filter { "/comments" in it }.forEach { println("  $it") }
        // The run's screens end with it, so that none of them answers the next test's events.
        driver.close()
    }

    /** The count in the list's header ("댓글 N"). */
    private fun count() = driver.texts().first { it.startsWith("댓글 ") }.removePrefix("댓글 ").toInt()

    /**
     * The app from its launcher, signed in or not; series 11's home through its home banner, its
     * first (free) episode in the viewer, then the viewer's "all comments" link under the episode
     * or, with [toolbar], the bottom toolbar's comment button: the comments of episode 1101.
     */
    private fun openComments(signedIn: Boolean = true, toolbar: Boolean = false): Activity {
        api.setSignedIn(false)
        run = SeriesRun(api, signedIn)
        driver = run.driver.launch()
        main = driver.runUntil { it is MainActivity }
        driver.runUntil(quietMs = 1500)
        return commentsFromHome(toolbar)
    }

    /** From the main screen's home tab, as in [openComments]. */
    private fun commentsFromHome(toolbar: Boolean = false): Activity {
        home = run.seriesFromHome(11)
        viewer = run.openQuickEpisode()
        assertTrue(viewer is ViewerActivity)
        if (toolbar) {
            driver.click(R.id.viewer_comments_layout)
        } else {
            val pages = viewer.findViewById<RecyclerView>(R.id.viewer_vertical_zoom_recyclerview)
            // The reader scrolls to the end until the link shows (the pages may still be on their way).
            driver.runUntil { pages.scrollToPosition(pages.adapter!!.itemCount - 1); viewer.findViewById<View>(R.id.viewerViewAllCommentTv) != null }
            driver.runUntil(quietMs = 1000)
            // The reader brings the link to the middle of the screen, clear of the bars.
            val link = viewer.findViewById<View>(R.id.viewerViewAllCommentTv)
            val at = IntArray(2).also { link.getLocationInWindow(it) }
            pages.scrollBy(0, at[1] + link.height / 2 - pages.height / 2)
            driver.runUntil(quietMs = 1000)
            driver.click(R.id.viewerViewAllCommentTv)
        }
        val comments = driver.runUntil { it is CommentActivity }
        assertTrue(comments is CommentActivity)
        with(comments.intent) {
            assertEquals(listOf(1, 1101, 11, 1101), listOf(getIntExtra("useType", 0), getIntExtra("boardIdx", 0), getIntExtra("seriesIdx", 0), getIntExtra("episodeIdx", 0)))
        }
        return driver.runUntil()
    }

    /** A tap on the shown view (dialog first, then screen) that holds this text. */
    private fun tap(text: String) {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, driver.current.window.decorView)
        val view = roots.firstNotNullOfOrNull { find(it) { v -> v is TextView && v.isShown && v.text.toString() == text } }
            ?: error("nothing shows \"$text\": ${driver.texts()}")
        println("  [tap] $text")
        driver.tap(view)
        driver.runUntil()
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The row of the list that shows this text, scrolled to row by row; its view with this id is tapped. */
    private fun tapInRow(listId: Int, rowText: String, id: Int) {
        val list = driver.current.findViewById<RecyclerView>(listId)
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { find(it) { v -> v is TextView && v.text.toString() == rowText } != null }
        }
        println("  [tap] ${driver.current.resources.getResourceEntryName(id)} of \"$rowText\"")
        driver.tap(row.findViewById(id))
        driver.runUntil()
    }

    /** The texts of the list's rows, in order, as a user reads them scrolling it from top to bottom. */
    private fun rows(listId: Int): List<String> {
        val list = driver.current.findViewById<RecyclerView>(listId)
        val out = mutableListOf<String>()
        fun read(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) {
                view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
                shadowOf(Looper.getMainLooper()).idle()
                if (view.getGlobalVisibleRect(Rect())) out.add(view.text.toString())
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) read(view.getChildAt(i))
        }
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.let(::read)
        }
        return out
    }

    /** Scrolls the list row by row to the one whose [textId] shows [label], and taps its view [id]. */
    private fun tapListRow(listId: Int, textId: Int, label: String, id: Int) {
        val list = driver.current.findViewById<RecyclerView>(listId)
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)!!.itemView.takeIf { it.findViewById<TextView>(textId)?.text?.toString() == label }
        }
        println("  [tap] $label")
        driver.tap(row.findViewById<View>(id))
        driver.runUntil()
    }

    /** The system back on the front screen: it finishes and is destroyed as the OS does, and [caller] is in front with its result. */
    private fun back(caller: Activity) = run.back(null, caller)

    private fun post(inputId: Int, submitId: Int, text: String) {
        driver.current.findViewById<EditText>(inputId).setText(text)
        driver.click(submitId)
        driver.runUntil()
    }

    @Test
    fun listShowsEpisodeCommentsAndAPostGoesOnTop() {
        openComments()
        assertTrue(served.any { it.startsWith("GET /v1/comments?") && "boardIdx=1101" in it })
        val before = rows(R.id.commentRecyclerview)
        val comments = count()
        assertTrue(before.containsAll(listOf("이번 화 전개 최고예요.", "달빛독자", "답글 2")))
        // Most liked first.
        assertTrue(before.indexOf("이번 화 전개 최고예요.") < before.indexOf("주인공 너무 멋있다."))

        post(R.id.comment_edit_text, R.id.comment_submit_button, "정말 재밌네요")
        assertTrue(served.contains("POST /v1/comments"))
        val after = rows(R.id.commentRecyclerview)
        assertEquals(comments + 1, count())
        assertTrue(after.indexOf("정말 재밌네요") in 0 until after.indexOf("주인공 너무 멋있다."))

        // Back in the viewer, which reads the episode again: its toolbar and its comment link count the post.
        driver.current.onBackPressed()
        driver.returnTo(viewer)
        driver.runUntil { driver.texts().contains("댓글 전체보기 (${comments + 1})") }
        driver.runUntil()
        assertEquals("${comments + 1}", viewer.findViewById<TextView>(R.id.viewer_comment_count_textview).text.toString())
        assertTrue(driver.texts().contains("댓글 전체보기 (${comments + 1})"))
    }

    @Test
    fun emptyCommentAndSignedOutUserEndInTheCodesChecks() {
        openComments(signedIn = false)
        driver.click(R.id.comment_submit_button)
        assertFalse(served.contains("POST /v1/comments"))
        // Not signed in: the login prompt.
        assertTrue(driver.texts().toString(), driver.texts().any { "로그인" in it })
    }

    @Test
    fun emptyCommentIsRefused() {
        openComments(toolbar = true)
        driver.click(R.id.comment_default_text_button)
        driver.click(R.id.comment_submit_button)
        assertTrue(driver.texts().contains("댓글 내용을 입력해 주세요."))
        assertFalse(served.contains("POST /v1/comments"))
    }

    @Test
    fun likeReportAndDeleteMyComment() {
        openComments()
        tapInRow(R.id.commentRecyclerview, "그림이 정말 예뻐요.", R.id.commentLikeLayout)
        assertTrue(served.contains("POST /v1/comments/110111/like"))
        assertTrue(driver.texts().contains("6"))

        tapInRow(R.id.commentRecyclerview, "그림이 정말 예뻐요.", R.id.comment_more_layout)
        tap("신고하기")
        tap("광고·홍보")
        tap("확인")
        assertTrue(served.contains("POST /v1/comments/110111/report"))
        // Reported once: a second report ends in the code's own notice.
        tapInRow(R.id.commentRecyclerview, "그림이 정말 예뻐요.", R.id.comment_more_layout)
        tap("신고하기")
        assertEquals(1, served.count { it == "POST /v1/comments/110111/report" })

        val comments = count()
        post(R.id.comment_edit_text, R.id.comment_submit_button, "지울 댓글")
        tapInRow(R.id.commentRecyclerview, "지울 댓글", R.id.commentDeleteLayout)
        tap("삭제")
        assertTrue(served.any { it.startsWith("DELETE /v1/comments/100000") })
        assertFalse(rows(R.id.commentRecyclerview).contains("지울 댓글"))
        assertEquals(comments, count())
    }

    @Test
    fun repliesListPostAndDelete() {
        openComments()
        val comments = driver.current
        tapInRow(R.id.commentRecyclerview, "이번 화 전개 최고예요.", R.id.commentRecommentLayout)
        assertTrue(driver.runUntil { it is ReCommentActivity } is ReCommentActivity)
        driver.runUntil()
        assertTrue(served.any { it.startsWith("GET /v1/comments/110101/recomments?") })
        assertTrue((driver.texts() + rows(R.id.recomment_recyclerview)).containsAll(listOf("이번 화 전개 최고예요.", "저도 그렇게 생각해요.", "다음 화도 기대됩니다.")))

        post(R.id.recomment_input_edittext, R.id.recomment_input_submit_button, "동감입니다")
        assertTrue(served.contains("POST /v1/comments/110101/recomments"))
        assertTrue(rows(R.id.recomment_recyclerview).contains("동감입니다"))
        tapInRow(R.id.recomment_recyclerview, "동감입니다", R.id.reRecommentDeleteLayout)
        tap("삭제")
        assertTrue(served.any { it.startsWith("DELETE /v1/comments/110101/recomments/100000") })
        assertFalse(rows(R.id.recomment_recyclerview).contains("동감입니다"))

        // Back on the list, the reply count follows.
        driver.current.onBackPressed()
        driver.returnTo(comments)
        driver.runUntil()
        assertTrue(rows(R.id.commentRecyclerview).contains("답글 2"))
    }

    // Its posts move the server's new ids on: JUnit's order (by the hash of the name) runs it after
    // the cases that look for the first new ids.
    @Test
    fun repliesPageInOnceEachWhileTheUserKeepsScrollingAtTheEnd() {
        openComments()
        tapInRow(R.id.commentRecyclerview, "주인공 너무 멋있다.", R.id.commentRecommentLayout)
        driver.runUntil { it is ReCommentActivity }
        driver.runUntil()
        // Its one reply and twenty posted here: three pages of ten.
        val mine = (1..20).map { "이어 쓴 답글 $it" }
        mine.forEachIndexed { i, text ->
            driver.current.findViewById<EditText>(R.id.recomment_input_edittext).setText(text)
            driver.click(R.id.recomment_input_submit_button)
            driver.runUntil { driver.texts().contains("답글 ${i + 2}") }
        }
        val from = api.requests.size
        val list = driver.current.findViewById<RecyclerView>(R.id.recomment_recyclerview)
        for (shown in listOf(21, 22)) {
            // To the bottom, and while the next page loads, a little up and down to the bottom again.
            repeat(4) { list.scrollBy(0, 100_000); list.scrollBy(0, -list.height / 2) }
            list.scrollBy(0, 100_000)
            driver.runUntil { list.adapter!!.itemCount >= shown }
        }
        val pages = api.requests.drop(from).filter { it.startsWith("GET /v1/comments/110121/recomments?") }
        assertEquals(listOf("10", "20"), pages.map { Regex("offset=(\\d+)").find(it)!!.groupValues[1] })
        val replies = listOf("인정합니다.") + mine
        assertEquals(replies, rows(R.id.recomment_recyclerview).filter { it in replies })
    }

    @Test
    fun blockAndUnblockAWriter() {
        openComments()
        tapInRow(R.id.commentRecyclerview, "그림이 정말 예뻐요.", R.id.comment_more_layout)
        tap("차단하기")
        tap("차단")
        assertTrue(served.contains("POST /v1/comments/blockUser"))
        assertFalse(rows(R.id.commentRecyclerview).contains("그림이 정말 예뻐요."))
        assertTrue(rows(R.id.commentRecyclerview).contains("차단한 사용자의 댓글입니다."))

        tapInRow(R.id.commentRecyclerview, "차단한 사용자의 댓글입니다.", R.id.comment_more_layout)
        tap("차단 해제")
        tap("차단 해제")
        assertTrue(served.contains("POST /v1/comments/unBlockUser"))
        assertTrue(rows(R.id.commentRecyclerview).contains("그림이 정말 예뻐요."))
    }

    @Test
    fun aBlockOnTheReplyScreenReachesTheListAndTheSettingsWhereAnUnblockShowsTheCommentAgain() {
        openComments()
        val comments = driver.current
        tapInRow(R.id.commentRecyclerview, "주인공 너무 멋있다.", R.id.commentRecommentLayout)
        driver.runUntil { it is ReCommentActivity }
        driver.runUntil()
        tapInRow(R.id.recomment_recyclerview, "인정합니다.", R.id.re_recomment_more_layout)
        tap("차단하기")
        tap("차단")
        assertTrue(served.contains("POST /v1/comments/blockUser"))
        val lists = served.count { it.startsWith("GET /v1/comments?") }
        driver.current.onBackPressed()
        driver.returnTo(comments)
        driver.runUntil()
        // The block comes back as a block (the list marks the writer in place), not as a reload.
        assertEquals(lists, served.count { it.startsWith("GET /v1/comments?") })
        // The writer of the reply (달빛독자) also wrote a comment on the list: it is hidden now.
        assertFalse(rows(R.id.commentRecyclerview).contains("이번 화 전개 최고예요."))
        assertTrue(rows(R.id.commentRecyclerview).contains("차단한 사용자의 댓글입니다."))

        // Back to the main screen; more tab → 설정 → 사용자 차단 관리 lists the writer.
        back(viewer)
        back(home)
        back(main)
        driver.click(R.id.main_container_more_tab_layout_constraintlayout)
        driver.runUntil()
        tapListRow(R.id.more_tab_main_recyclerview, R.id.moreNormalTv, "설정", R.id.moreNormalLayout)
        val settings = driver.runUntil { it is MoreSettingActivity && it.findViewById<RecyclerView>(R.id.setting_recyclerview)?.adapter != null }
        tapListRow(R.id.setting_recyclerview, R.id.layout2TitleTv, "사용자 차단 관리", R.id.layout2MainLayout)
        driver.runUntil { it is ManageBlockedUserActivity && it.findViewById<RecyclerView>(R.id.manage_blocked_user_rv).adapter?.itemCount == 1 }
        assertTrue(served.any { it.startsWith("GET /v1/comments/blockUser") })
        assertTrue(driver.texts().contains("달빛독자"))
        // Unblocked there, the writer's comment shows again when the comments are opened again.
        tapInRow(R.id.manage_blocked_user_rv, "달빛독자", R.id.blockedUserBlockBtn)
        assertTrue(served.contains("POST /v1/comments/unBlockUser"))
        back(settings)
        back(main)
        driver.click(R.id.main_container_home_tab_layout_constraintlayout)
        driver.runUntil(quietMs = 1500)
        commentsFromHome()
        assertTrue(rows(R.id.commentRecyclerview).contains("이번 화 전개 최고예요."))
    }
}
