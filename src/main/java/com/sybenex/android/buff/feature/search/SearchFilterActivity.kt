/*
 * Shows a filter panel for a search, seeded from a SearchModel passed in the intent, and returns
 * the edited model to the caller. onCreate decides which chip groups apply: series type only when
 * mainCode is 1 and it is not a keyword search, and genres only when no genreIdx is given and it
 * is not a keyword search. initEvent then styles the chips from the model and copies its values
 * into searchOptions. Chip taps update searchOptions and the chip backgrounds, and each tap calls
 * isFilterReset to recolor the reset button. The apply button writes searchOptions back into the
 * model, dropping -1 entries, and finishes with result code 99.
 */
package com.sybenex.android.buff.feature.search

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.google.android.flexbox.FlexboxLayout
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.model.Genre
import com.sybenex.android.buff.core.model.SearchModel
import com.sybenex.android.buff.databinding.ActivitySearchFilterBinding
import com.sybenex.android.buff.setOnSingleClickListener

class SearchFilterActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchFilterBinding

    /**
     * True for keyword searches, which hides both the series-type and genre groups.
     */
    private var isKeyword = false

    /**
     * This is the model being edited. It is mutated in place by the reset and apply buttons and
     * returned as the result. initEvent dereferences it with !!, so the caller must supply it.
     */
    private var searchData: SearchModel? = null

    /**
     * Working copy of the selections, keyed by sortType, seriesType, genres, serialStatus and
     * options. Single-choice keys hold an Int. The genres and options keys hold a list of Ints,
     * where [-1] means only the -1 chip is selected. The seriesType and genres keys are written
     * only when their groups are shown, so they may be absent.
     */
    private val searchOptions = mutableMapOf<String, Any>()

    /**
     * mainCode defaults to 1, the only value that shows the series-type group. genreIdx defaults
     * to -1, and any value above -1 hides the genre group.
     */
    private var mainCode = 1
    private var genreIdx = -1

    /**
     * Genres offered as chips in the genre group, each chip tagged with the genre's idx.
     */
    private var genreSources = listOf<Genre>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features have to be requested before
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_filter)

        // If an extra is missing, the fallbacks are no model, mainCode 1, genreIdx -1 and not a
        // keyword search.
        searchData = intent.getParcelableExtra("searchData")
        mainCode = intent.getIntExtra("mainCode", 1)
        genreIdx = intent.getIntExtra("genreIdx", -1)
        isKeyword = intent.getBooleanExtra("isKeyword", false)

        searchData?.let {
            it.genreSources?.let { genres ->
                genreSources = genres
            }
        }

        // The groups are listed in the same order as the option list built in initEvent, which
        // reads that list by the same index. The removals below mirror the ones initEvent makes to
        // option.
        val flexboxes = listOf(
                binding.filterSortFlexboxlayout,
                binding.filterSeriesTypeFlexboxlayout,
                binding.filterGenreFlexboxlayout,
                binding.filterScheduleFlexboxlayout,
                binding.filterOptionFlexboxlayout
        ).toMutableList()

        if (mainCode != 1 || isKeyword) {
            flexboxes.remove(binding.filterSeriesTypeFlexboxlayout)
        }

        // When the genre group is shown, the panel is stretched to full height from the top of the
        // parent. The scroll view's height is set to 0, which in ConstraintLayout means it fills
        // the space its constraints allow. Otherwise the genre group is dropped from the list.
        if (genreIdx <= -1 && !isKeyword) {
            binding.filterParentLayoutConstraintlayout.layoutParams =
                    (binding.filterParentLayoutConstraintlayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = ConstraintLayout.LayoutParams.MATCH_PARENT
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    }
            binding.filterScrollview.layoutParams =
                    (binding.filterScrollview.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = 0
                    }
        } else {
            flexboxes.remove(binding.filterGenreFlexboxlayout)
        }

        // Must run before isFilterReset, which casts searchOptions["options"] to a list and would
        // throw while that key is absent.
        initEvent(flexboxes)

        // Only recolors the reset button here; the return value is ignored.
        isFilterReset()

        // The reset acts only when isFilterReset reports a non-default value, and that call also
        // recolors the button. It restores the model defaults and then rebuilds the chips from
        // them.
        binding.filterResetButton.setOnSingleClickListener(this) {
            if (isFilterReset()) {
                searchData?.let {
                    it.sortType = 1
                    it.seriesType = -1
                    it.serialStatus = -1
                    it.genres.clear()
                    it.options.clear()
                }
                // Rebuilds the genre chips and restyles every group from the cleared model, which
                // also copies the now-empty genres and options into searchOptions.
                initEvent(flexboxes)
                // These defaults are written explicitly after initEvent, including seriesType,
                // which initEvent assigns only when mainCode == 1 && !isKeyword.
                searchOptions["sortType"] = 1
                searchOptions["seriesType"] = -1
                searchOptions["serialStatus"] = -1
                (searchOptions["options"] as MutableList<*>).clear()
                // Dim color, the same one isFilterReset uses when every value is at its default.
                binding.filterResetButton.setTextColor(ContextCompat.getColor(this, R.color.gray_200))
            }
        }

        // Leaves without calling setResult here, so the edited model is not handed back.
        binding.filterPopupCloseImagebutton.setOnSingleClickListener(this) {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        // Apply copies each present searchOptions value into the model. Keys that were never
        // written leave the model's field unchanged.
        binding.filterBottomButtonLayoutConstraintlayout.setOnSingleClickListener(this) {
            val returnIntent = Intent()
            searchOptions["sortType"]?.let { sortType ->
                searchData?.sortType = sortType as Int
            }
            // Unlike genres and options, a -1 here is stored in the model as is.
            searchOptions["seriesType"]?.let { seriesType ->
                searchData?.seriesType = seriesType as Int?
            }
            (searchOptions["genres"] as? List<*>)?.let { genres ->
                searchData?.let { searchModel ->
                    searchModel.genres.clear()
                    // The -1 chip's value is filtered out, so [-1] becomes an empty list and [3,
                    // 7] stays [3, 7]. An empty list is what initEvent treats as "only the -1 chip
                    // selected".
                    searchModel.genres.addAll(genres.map { genre ->
                        genre as Int
                    }.filter { genre ->
                        genre > -1
                    })
                }
            }
            searchOptions["serialStatus"]?.let { serialStatus ->
                searchData?.serialStatus = serialStatus as Int
            }
            (searchOptions["options"] as? List<*>)?.let { options ->
                searchData?.let { searchModel ->
                    searchModel.options.clear()
                    searchModel.options.addAll(options.map { option ->
                        option as Int
                    }.filter { option ->
                        option > -1
                    })
                }
            }
            returnIntent.putExtra("searchData", searchData)
            // The model is returned under "searchData" with result code 99, so the caller must
            // check for that code.
            setResult(99, returnIntent)
            finish()
        }
    }

    /**
     * Returns true when any selection differs from its default: sortType other than 1, seriesType
     * present and not -1, serialStatus other than -1, a genres list whose first entry is not -1,
     * or any option other than -1. The reset button gets gray_50 in that case and gray_200
     * otherwise. Example: sortType 1, no seriesType, serialStatus -1 and options [-1] give false,
     * while options [4] gives true.
     */
    private fun isFilterReset(): Boolean {
        //옵션 빈문자열 확인 및 초기화 아닐때 스타일
        val options = searchOptions["options"] as List<*>
        Log.d("SearchFilterActivity", "isReset: searchOptions = $searchOptions, isNotEmpty = ${(searchOptions["options"] as List<*>).isNotEmpty()}")
        var resetFlag = searchOptions["sortType"] != 1
        // seriesType is absent (null) when its group is hidden, so only an explicit value other
        // than -1 counts.
        if (searchOptions["seriesType"] != null && searchOptions["seriesType"] != -1) {
            resetFlag = true
        }
        if (searchOptions["serialStatus"] != -1) {
            resetFlag = true
        }
        // Only the first genre is checked. The chip handler stores [-1] alone when nothing else is
        // selected, so a first entry other than -1 means a real selection.
        if (searchOptions["genres"] is List<*> && (searchOptions["genres"] as List<*>).isNotEmpty() && (searchOptions["genres"] as List<*>)[0] != -1) {
            resetFlag = true
        }
        if (options.isNotEmpty()) {
            options.forEach {
                if ((it as Int) != -1) {
                    resetFlag = true
                }
            }
        }
        if (resetFlag) {
            binding.filterResetButton.setTextColor(ContextCompat.getColor(this, R.color.gray_50))
        } else {
            binding.filterResetButton.setTextColor(ContextCompat.getColor(this, R.color.gray_200))
        }
        return resetFlag
    }

    /**
     * Rebuilds the genre chips, seeds searchOptions from searchData, and styles and wires every
     * chip in viewList. Reset calls it again. setOnClickListener replaces earlier listeners rather
     * than adding more, and the genre chips are recreated.
     */
    private fun initEvent(viewList: List<View?>) {
        if (mainCode != 1 || isKeyword) {
            binding.filterSeriesTypeLayoutConstraintlayout.visibility = View.GONE
        }

        if (genreIdx > -1 || isKeyword) {
            binding.filterGenreLayoutConstraintlayout.visibility = View.GONE
        }

        // Cleared first so that a second call does not duplicate the chips.
        binding.filterGenreFlexboxlayout.removeAllViews()
        // This chip is the first child of the genre group. Its String tag "-1" is what the
        // multi-select handler compares against, and it parses to -1 for styling.
        val textView = AppCompatTextView(this)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        textView.setPadding(
                BFLayoutUtils.dpToPx(this@SearchFilterActivity, 15f).toInt(),
                BFLayoutUtils.dpToPx(this@SearchFilterActivity, 4f).toInt(),
                BFLayoutUtils.dpToPx(this@SearchFilterActivity, 15f).toInt(),
                BFLayoutUtils.dpToPx(this@SearchFilterActivity, 5f).toInt()
        )
        textView.background = ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_tag)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        textView.typeface = ResourcesCompat.getFont(this@SearchFilterActivity, R.font.spoqa_han_sans_regular)
        textView.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_100))
        layoutParams.setMargins(
                0,
                0,
                BFLayoutUtils.dpToPx(this@SearchFilterActivity, 5f).toInt(),
                BFLayoutUtils.dpToPx(this@SearchFilterActivity, 6f).toInt()
        )
        textView.layoutParams = layoutParams
        textView.text = "전체"
        textView.tag = "-1"

        binding.filterGenreFlexboxlayout.addView(textView)

        val tagViewList = mutableListOf<AppCompatTextView>()

        // Each genre chip is styled like the -1 chip. Its tag is genre.idx, which is later read
        // through tag.toString().toInt().
        for (genre in genreSources) {
            val genreView = AppCompatTextView(this)
            val genreViewLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            genreView.setPadding(
                    BFLayoutUtils.dpToPx(this@SearchFilterActivity, 15f).toInt(),
                    BFLayoutUtils.dpToPx(this@SearchFilterActivity, 4f).toInt(),
                    BFLayoutUtils.dpToPx(this@SearchFilterActivity, 15f).toInt(),
                    BFLayoutUtils.dpToPx(this@SearchFilterActivity, 5f).toInt()
            )
            genreView.background = ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_tag)
            genreView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            genreView.typeface = ResourcesCompat.getFont(this@SearchFilterActivity, R.font.spoqa_han_sans_regular)
            genreView.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_100))
            genreViewLayoutParams.setMargins(
                    0,
                    0,
                    BFLayoutUtils.dpToPx(this@SearchFilterActivity, 5f).toInt(),
                    BFLayoutUtils.dpToPx(this@SearchFilterActivity, 6f).toInt()
            )
            genreView.layoutParams = genreViewLayoutParams
            genreView.text = genre.title
            genreView.tag = genre.idx

            tagViewList.add(genreView)
        }

        tagViewList.forEach {
            binding.filterGenreFlexboxlayout.addView(it)
        }

        // Throws if no model was passed in the intent.
        val searchModel = searchData!!

        // 검색 필터 설정값 가져오기
        val option = mutableListOf<Any?>(
                searchModel.sortType,
                searchModel.seriesType,
                searchModel.genres,
                searchModel.serialStatus,
                searchModel.options
        )

        // seriesType is written only when its group is shown, and null is mapped to -1.
        searchOptions["sortType"] = searchModel.sortType
        if (mainCode == 1 && !isKeyword) {
            if (searchModel.seriesType == null) {
                searchOptions["seriesType"] = -1
            } else {
                searchOptions["seriesType"] = searchModel.seriesType!!
            }
        }
        searchOptions["serialStatus"] = searchModel.serialStatus
        // Entries are removed for the groups onCreate removed from viewList, so that option[index]
        // is read against the corresponding flexbox.
        if (mainCode != 1 || isKeyword) {
            option.remove(searchModel.seriesType)
        }
        // Genres are copied as a new list only when the group is shown, so chip taps do not touch
        // the model's list before apply.
        if (genreIdx > -1 || isKeyword) {
            option.remove(searchModel.genres)
        } else {
            searchOptions["genres"] = searchModel.genres.toMutableList()
        }
        // Options are always copied, which the cast in isFilterReset relies on.
        searchOptions["options"] = searchModel.options.toMutableList()
        val flexboxViewList = mutableListOf<List<View?>>() // flexbox 안에 있는 textview 객체 모음
        // flexbox 안의 textview 세팅하기
        for ((index, view) in viewList.withIndex()) {
            val textViewList = mutableListOf<View?>()
            // A group is multi-select when its tag is "genres" or "options". The group's tag is
            // also its searchOptions key, so it must match the keys the apply button reads.
            if (view is FlexboxLayout) {
                var isMultiple = false
                val defaultOption = option[index]
                if (view.tag in listOf("genres", "options")) {
                    isMultiple = true
                }
                val rView = view
                // textViewList is filled in this loop, but the listeners read it only on a tap, by
                // which point it holds every chip of the group.
                for (i in 0 until rView.childCount) {
                    val childView = rView.getChildAt(i)
                    if (childView is AppCompatTextView) { // rView(전체 필터, 정렬, 장르 등)안에 있는 버튼 전체를 textViewList에 넣음
                        textViewList.add(childView)
                        // For a single-choice value, the chip whose tag equals it is selected and
                        // all others are dimmed. For example, sortType 2 selects the chip tagged
                        // 2. A default that is neither Int nor ArrayList, such as a null
                        // seriesType, leaves styles untouched.
                        if (defaultOption is Int) {
                            if (childView.tag.toString().toInt() == defaultOption) {
                                childView.background = ContextCompat.getDrawable(
                                        this@SearchFilterActivity, R.drawable.search_filter_selected_tag
                                )
                                childView.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_50))
                            } else {
                                childView.background = ContextCompat.getDrawable(
                                        this@SearchFilterActivity, R.drawable.search_filter_tag
                                )
                                childView.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_100))
                            }
                        } else if (defaultOption is ArrayList<*>) {
                            // A non-empty list selects the chips whose tags it contains and leaves
                            // the rest as they are. An empty list selects only the -1 chip.
                            if (defaultOption.isNotEmpty()) {
                                if (defaultOption.indexOf(childView.tag.toString().toInt()) > -1) {
                                    childView.background = ContextCompat.getDrawable(
                                            this@SearchFilterActivity, R.drawable.search_filter_selected_tag
                                    )
                                    childView.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_50))
                                }
                            } else {
                                if (childView.tag.toString().toInt() == -1) {
                                    childView.background = ContextCompat.getDrawable(
                                            this@SearchFilterActivity, R.drawable.search_filter_selected_tag
                                    )
                                    childView.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_50))
                                } else {
                                    childView.background = ContextCompat.getDrawable(
                                            this@SearchFilterActivity, R.drawable.search_filter_tag
                                    )
                                    childView.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_100))
                                }
                            }
                        }
                        // 버튼 클릭 이벤트 세팅
                        val finalIsMultiple = isMultiple
                        // Selection is tracked only through the background: a chip counts as
                        // selected when its drawable's constantState equals that of
                        // search_filter_selected_tag.
                        childView.setOnClickListener {
                            if (finalIsMultiple) {
                                // Tapping the chip tagged "-1" clears every other selection in the
                                // group.
                                if (it.tag == "-1") {
                                    for (tView in textViewList) {
                                        tView!!.background = ContextCompat.getDrawable(
                                                this@SearchFilterActivity, R.drawable.search_filter_tag
                                        )
                                        (tView as TextView).setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_100))
                                    }
                                    (childView as AppCompatTextView).background =
                                            ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_selected_tag)
                                    childView.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_50))
                                } else {
                                    // Any other tap dims the group's first chip, which is the -1
                                    // chip in the genre group, and then toggles the tapped chip.
                                    textViewList.first()!!.background = ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_tag)
                                    (textViewList.first() as TextView).setTextColor(
                                            ContextCompat.getColor(
                                                    this@SearchFilterActivity,
                                                    R.color.gray_100
                                            )
                                    )
                                    if (it.background.constantState == ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_tag)!!.constantState) {
                                        (childView as AppCompatTextView).background =
                                                ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_selected_tag)
                                        childView.setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_50))
                                    } else {
                                        it.background = ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_tag)
                                        (it as TextView).setTextColor(
                                                ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_100)
                                        )
                                    }
                                }
                                // The tags of all selected chips become the new list. If none
                                // remain, the first chip is reselected and [-1] is stored. Example
                                // with chips -1, 2, 5: tapping 2 gives [2], then 5 gives [2, 5],
                                // then 2 gives [5], then 5 gives [-1].
                                val viewTag = textViewList.filter { view1: View? ->
                                    view1!!.background.constantState == ContextCompat.getDrawable(
                                            this@SearchFilterActivity, R.drawable.search_filter_selected_tag
                                    )!!.constantState
                                }.map {
                                    it!!.tag.toString().toInt()
                                }.toMutableList()
                                if (viewTag.isEmpty()) {
                                    textViewList[0]!!.background = ContextCompat.getDrawable(
                                            this@SearchFilterActivity, R.drawable.search_filter_selected_tag
                                    )
                                    (textViewList[0] as TextView).setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_50))
                                    viewTag.add(-1)
                                }
                                searchOptions[view.tag.toString()] = viewTag
                            } else {
                                // searchOptions에 데이터 셋팅
                                searchOptions[view.tag.toString()] = it.tag.toString().toInt()
                                // The tapped tag has already been stored, so all chips are dimmed
                                // and only the tapped one is highlighted.
                                for (tView in textViewList) {
                                    tView!!.background = ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_tag)
                                    (tView as TextView).setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_100))
                                }
                                it.background = ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_selected_tag)
                                (it as TextView).setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.gray_50))
                            }
                            Log.d("#VIEW", searchOptions.toString())
                            // Recolors the reset button to match the new selections.
                            isFilterReset()
                        }
                    }
                }
            }
            flexboxViewList.add(textViewList)
        }
    }

    /**
     * Same exit as the close button; no result is set here.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
