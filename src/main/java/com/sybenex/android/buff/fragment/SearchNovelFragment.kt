/*
 * Fills the novel search screen's two tag views, genre and recommendation, from fixed string
 * arrays each time the view is created.
 */
package com.sybenex.android.buff.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cunoraz.tagview.Tag
import com.cunoraz.tagview.TagView
import com.sybenex.android.buff.R

internal class SearchNovelFragment : Fragment() {
    private var novelSearchGenreTagLayout: TagView? = null
    private var novelSearchRecommendTagLayout: TagView? = null

    /**
     * Tag texts appear in array order, one tag per entry.
     */
    private val genreTags = arrayOf("로맨스", "판타지", "드라마", "소년", "액션")
    private val recommendTags = arrayOf("#신나는", "#마이웨이", "#멜로", "#스캔들", "#개그만화", "#전설", "#가슴뛰는")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_novel_search, container, false)
        novelSearchGenreTagLayout = view.findViewById(R.id.novel_search_genre_tag_layout)
        novelSearchRecommendTagLayout = view.findViewById(R.id.novel_search_recommend_tag_layout)
        // Both fills run after the lookups so the tag views are set. Because a freshly inflated
        // view is filled each time, tags do not pile up across view recreations.
        initGenreTags()
        initRecommendTags()
        return view
    }

    private fun initGenreTags() {
        genreTags.forEach {
            // Each tag gets black text, white fill, a 0.5 black border and text size 12, the same
            // style used by initRecommendTags.
            val tag = Tag(it).apply {
                tagTextColor = Color.BLACK
                layoutColor = Color.WHITE
                layoutBorderColor = Color.BLACK
                layoutBorderSize = 0.5f
                tagTextSize = 12F
            }

            novelSearchGenreTagLayout?.addTag(tag)
        }
    }

    private fun initRecommendTags() {
        recommendTags.forEach {
            val tag = Tag(it).apply {
                tagTextColor = Color.BLACK
                layoutColor = Color.WHITE
                layoutBorderColor = Color.BLACK
                layoutBorderSize = 0.5f
                tagTextSize = 12F
            }

            // If the layout lacks this tag view, the lookup is null and each add is skipped.
            novelSearchRecommendTagLayout?.addTag(tag)
        }
    }
}
