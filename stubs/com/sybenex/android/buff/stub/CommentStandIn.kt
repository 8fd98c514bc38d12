/*
 * Part of the API stand-in (ApiStandIn.kt): the comment area's routes, from api_data.json and api_data_comment.json.
 * Each episode's board starts with the data's comments and replies (their writers, likes, ages);
 * posts, likes, reports and deletes change the board; the list marks the writers in the user's blocked
 * set (StandInUser.blocked), which the more area's block routes change.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.util.Collections
import java.util.WeakHashMap

/** A comment or a reply: its writer, text, time, who liked and who reported it. */
internal class StandInComment(
    val idx: Int, val boardIdx: Int, val userIdx: Int, val userName: String, val text: String, val at: Long, val likes: Int
) {
    val likers: MutableSet<String> = mutableSetOf()
    val reporters: MutableSet<String> = mutableSetOf()
    val replies: MutableList<StandInComment> = mutableListOf()
}

/** The boards of one server, by episode (boardIdx), and the next new idx. */
private class CommentBoards {
    val boards: MutableMap<Int, MutableList<StandInComment>> = mutableMapOf()
    var next = 1_000_000
}

private val commentState: MutableMap<ApiStandIn, CommentBoards> = Collections.synchronizedMap(WeakHashMap())

/** Answers the comment area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.commentRoutes(call: StandInCall): JsonElement? {
    val seg = call.seg
    if (seg.size < 2 || seg[0] != "v1" || seg[1] != "comments") return null
    val state = commentState.getOrPut(this) { CommentBoards() }
    return synchronized(state) {
        when {
            seg.size == 4 && seg[2] == "autocomments" -> ok(JsonObject().apply {
                add("comments", areaData("comment").getAsJsonArray("autoComments"))
            }, call.session)
            seg.size == 2 && call.method == "GET" -> {
                val board = board(state, call.query["boardIdx"]!!.toInt())
                val sorted = if (call.query["sortType"] == "2") board.sortedByDescending { it.at }
                else board.sortedWith(compareByDescending<StandInComment> { it.likes + it.likers.size }.thenByDescending { it.at })
                paged(JsonArray().apply { sorted.forEach { add(commentJson(it, call.session)) } }, call.query, call.session).also { page ->
                    page.add("result", JsonObject().apply { add("commentList", page.get("result")) })
                }
            }
            // Blocks and unblocks are the more area's (MoreStandIn.kt), on the same blocked set.
            seg.size == 3 && (seg[2] == "blockUser" || seg[2] == "unBlockUser") -> null
            call.session == null -> envelope("200001", "not logged in", JsonNull.INSTANCE)
            seg.size == 2 -> {
                val boardIdx = call.body["boardIdx"]!!.toInt()
                val text = call.body["comment"].orEmpty()
                if (text.isBlank()) return envelope("400", "empty comment", JsonNull.INSTANCE)
                val c = newComment(state, boardIdx, text)
                board(state, boardIdx).add(c)
                ok(commentJson(c, call.session), call.session)
            }
            else -> {
                val comment = state.boards.values.flatten().firstOrNull { it.idx == seg[2].toInt() }
                    ?: return envelope("300001", "no such comment", JsonNull.INSTANCE)
                onComment(state, comment, seg.drop(3), call)
            }
        }
    }
}

/** The calls on one comment: delete, like, report, and its replies. */
private fun ApiStandIn.onComment(state: CommentBoards, comment: StandInComment, rest: List<String>, call: StandInCall): JsonElement? {
    val me = user().get("userIdx").asString
    return when {
        rest.isEmpty() && call.method == "DELETE" -> {
            if (comment.userIdx.toString() != me) return envelope("300002", "not the writer", JsonNull.INSTANCE)
            state.boards[comment.boardIdx]?.remove(comment)
            ok(JsonObject().apply { addProperty("recommentCount", comment.replies.size) }, call.session)
        }
        rest == listOf("like") -> ok(like(comment, me), call.session)
        rest == listOf("report") -> {
            comment.reporters.add(me)
            ok(JsonObject(), call.session)
        }
        rest == listOf("recomments") && call.method == "GET" -> {
            val replies = comment.replies.sortedBy { it.at }
            paged(JsonArray().apply { replies.forEach { add(commentJson(it, call.session)) } }, call.query, call.session).also { page ->
                page.add("result", JsonObject().apply {
                    add("comment", commentJson(comment, call.session))
                    add("recomments", page.get("result"))
                })
            }
        }
        rest == listOf("recomments") -> {
            val text = call.body["comment"].orEmpty()
            if (text.isBlank()) return envelope("400", "empty comment", JsonNull.INSTANCE)
            val reply = newComment(state, comment.boardIdx, text)
            comment.replies.add(reply)
            ok(commentJson(reply, call.session), call.session)
        }
        rest.size >= 2 && rest[0] == "recomments" -> {
            val reply = comment.replies.firstOrNull { it.idx == rest[1].toInt() }
                ?: return envelope("300001", "no such comment", JsonNull.INSTANCE)
            when {
                rest.size == 2 && call.method == "DELETE" -> {
                    if (reply.userIdx.toString() != me) return envelope("300002", "not the writer", JsonNull.INSTANCE)
                    comment.replies.remove(reply)
                    ok(JsonObject().apply { addProperty("recommentCount", comment.replies.size) }, call.session)
                }
                rest.getOrNull(2) == "like" -> ok(like(reply, me), call.session)
                rest.getOrNull(2) == "report" -> {
                    reply.reporters.add(me)
                    ok(JsonObject(), call.session)
                }
                else -> null
            }
        }
        else -> null
    }
}

/** The comments on an episode's board, as its contents count them (SeriesStandIn.kt). */
internal fun ApiStandIn.commentCount(boardIdx: Int): Int {
    val state = commentState.getOrPut(this) { CommentBoards() }
    return synchronized(state) { board(state, boardIdx).size }
}

/** A board as the data seeds it on first use: the data's comments, each episode the same ones. */
private fun ApiStandIn.board(state: CommentBoards, boardIdx: Int): MutableList<StandInComment> = state.boards.getOrPut(boardIdx) {
    val data = areaData("comment")
    val writers = data.getAsJsonArray("writers").map { it.asJsonObject }
    fun seed(o: JsonObject, idx: Int): StandInComment = writers[o.get("writer").asInt].let { w ->
        StandInComment(idx, boardIdx, w.get("userIdx").asInt, w.get("userName").asString, o.get("comment").asString,
            System.currentTimeMillis() - o.get("minutesAgo").asLong * 60_000, o.get("likes").asInt)
    }
    data.getAsJsonArray("comments").mapIndexed { i, c ->
        seed(c.asJsonObject, boardIdx * 100 + i * 10 + 1).apply {
            c.asJsonObject.getAsJsonArray("replies").forEachIndexed { r, o -> replies.add(seed(o.asJsonObject, idx + r + 1)) }
        }
    }.toMutableList()
}

private fun ApiStandIn.newComment(state: CommentBoards, boardIdx: Int, text: String): StandInComment =
    StandInComment(state.next++, boardIdx, user().get("userIdx").asInt, user().get("userName").asString, text, System.currentTimeMillis(), 0)


/** A like, or its undoing when the user already likes it. */
private fun like(c: StandInComment, me: String): JsonObject {
    if (!c.likers.remove(me)) c.likers.add(me)
    return JsonObject().apply {
        addProperty("likedScore", c.likes + c.likers.size)
        addProperty("isLiked", me in c.likers)
    }
}

/** A comment or reply in the app's shape, as the signed-in user (or nobody) sees it. */
private fun ApiStandIn.commentJson(c: StandInComment, session: String?): JsonObject = JsonObject().apply {
    val me = if (session != null) user().get("userIdx").asString else null
    val episode = data.getAsJsonArray("episodes").map { it.asJsonObject }.firstOrNull { it.get("episodeIdx").asInt == c.boardIdx }
    addProperty("idx", c.idx)
    addProperty("userIdx", c.userIdx)
    addProperty("userName", c.userName)
    addProperty("comment", c.text)
    addProperty("registerDt", c.at)
    add("blockStatus", enumType(0, "normal"))
    addProperty("boardIdx", c.boardIdx)
    addProperty("likedScore", c.likes + c.likers.size)
    addProperty("recommentCount", c.replies.size)
    addProperty("isLiked", me != null && me in c.likers)
    add("profileImgPath", JsonNull.INSTANCE)
    add("badgeCode", JsonNull.INSTANCE)
    addProperty("episodeTitle", episode?.get("title")?.asString ?: "")
    addProperty("seriesIdx", episode?.get("seriesIdx")?.asInt ?: 0)
    addProperty("mine", me == c.userIdx.toString())
    addProperty("reported", me != null && me in c.reporters)
    addProperty("blockUserStatus", c.userIdx.toString() in account.blocked)
}
