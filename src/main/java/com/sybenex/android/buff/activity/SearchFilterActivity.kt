/*
 * Lets the user pick sort, series type, genre, serial status and option filters for a search and
 * sends the edited SearchModel back to the caller. onCreate reads the model and the display flags
 * from the intent and decides which filter flexboxes take part. It hands that list to initEvent,
 * which rebuilds the genre tags, highlights the current values and installs tap handlers. Taps
 * only write into searchOptions; the bottom button copies those picks into searchData and returns
 * it as the result, and reset is the only path that edits searchData earlier.
 */
package com.sybenex.android.buff.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.FlexboxLayout
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.data.SearchModel
import com.sybenex.android.buff.model.vo.common.Genre
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager

class SearchFilterActivity : BaseActivity() {
    /**
     * Model passed in under "searchData"; reset and submit edit it in place, and it is returned as
     * the result. initEvent dereferences it with !!, so it must be present in the intent.
     */
    private var searchData: SearchModel? = null
    /**
     * Pending picks keyed by each flexbox's tag: an Int for single-choice groups, a list of Int
     * tags for multi-choice groups, where -1 is the catch-all entry. initEvent reseeds it from
     * searchData on every call.
     */
    private val searchOptions: MutableMap<String, Any> = mutableMapOf()
    private var isKeyword: Boolean = false
    /**
     * Series type is offered only when this is 1 and the search is not a keyword search.
     */
    private var mainCode = 1
    /**
     * A value above -1 hides the genre section.
     */
    private var genreIdx = -1
    /**
     * Genre tags to offer; if the model has none, the genre flexbox holds only the -1 entry.
     */
    private var genreSources = listOf<Genre>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_search_filter)
        searchData = intent.getParcelableExtra("searchData")
        mainCode = intent.getIntExtra("mainCode", 1)
        genreIdx = intent.getIntExtra("genreIdx", -1)
        isKeyword = intent.getBooleanExtra("isKeyword", false)

        with(searchData) {
            this?.genreSources?.let { this@SearchFilterActivity.genreSources = it }
        }

        // Order matters: initEvent pairs each entry by index with a value list built in the same
        // order.
        val viewList = mutableListOf<View>(
            findViewById<FlexboxLayout>(R.id.filterSortFlexbox),
            findViewById<FlexboxLayout>(R.id.filterSeriesTypeFlexbox),
            findViewById<FlexboxLayout>(R.id.filterGenreFlexbox),
            findViewById<FlexboxLayout>(R.id.filterScheduleFlexbox),
            findViewById<FlexboxLayout>(R.id.filterOptionFlexbox)
        )
        if ((mainCode != 1) || isKeyword) {
            viewList.remove(findViewById<FlexboxLayout>(R.id.filterSeriesTypeFlexbox))
        }

        if ((genreIdx > -1) || isKeyword) {
            viewList.remove(findViewById<FlexboxLayout>(R.id.filterGenreFlexbox))
        } else {
            // When the genre section is shown, the parent layout fills the screen from the top.
            with(findViewById<ConstraintLayout>(R.id.filterParentLayout).layoutParams as ConstraintLayout.LayoutParams) {
                this.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                findViewById<ConstraintLayout>(R.id.filterParentLayout).layoutParams = this
            }
            with (findViewById<ScrollView>(R.id.filterScrollView).layoutParams as ConstraintLayout.LayoutParams) {
                // A height of 0 in ConstraintLayout means match constraints, so the scroll view
                // takes the space between its constraints instead of wrapping its content.
                this.height = 0
                findViewById<ScrollView>(R.id.filterScrollView).layoutParams = this
            }
        }
        initEvent(viewList)
        // Reset writes default values into searchData itself; initEvent then reseeds searchOptions
        // from them and repaints every group.
        findViewById<AppCompatButton>(R.id.filterResetButton).setOnClickListener {
            searchData?.apply {
                sortType = 1
                seriesType = -1
                serialStatus = -1
                genres.clear()
                options.clear()
            }
            initEvent(viewList)
        }
        findViewById<AppCompatImageButton>(R.id.filterPopupCloseButton).setOnClickListener {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        findViewById<ConstraintLayout>(R.id.filterBottomButtonLayout).setOnClickListener {
            // When offline, true is emitted on the network-check subject and the handler returns,
            // leaving the screen open with its picks kept.
            if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                RxBase.clickNetworkCheck().onNext(true)
                return@setOnClickListener
            }

            val intent = Intent()
            // Only keys present in searchOptions overwrite the model; seriesType and genres are
            // absent when their sections are hidden, so those model values stay as they were.
            searchOptions["sortType"]?.apply {
                searchData?.sortType = this as Int
            }
            searchOptions["seriesType"]?.apply {
                searchData?.seriesType = this as Int
            }
            searchOptions["genres"]?.apply {
                if (this is List<*>) {
                    searchData?.let {
                        it.genres.clear()
                        // Dropping -1 turns a catch-all-only pick into an empty list: [-1] becomes
                        // [], and [3, 5] stays [3, 5].
                        it.genres.addAll(this.map { any -> any as Int }.filter { idx -> idx > -1 })
                    }
                }

            }
            searchOptions["serialStatus"]?.apply {
                searchData?.serialStatus = this as Int
            }
            searchOptions["options"]?.apply {
                if (this is List<*>) {
                    searchData?.let {
                        it.options.clear()
                        it.options.addAll(this.map { any -> any as Int }.filter { idx -> idx > -1 })
                    }
                }
            }
            intent.putExtra("searchData", searchData)
            // The caller receives result code 99 with the updated model under "searchData"; the
            // close button and back set no result.
            setResult(99, intent)
            finish()
        }
    }

    /**
     * Hides the excluded sections, rebuilds the genre tags, seeds searchOptions from searchData,
     * highlights the current values and attaches tap handlers to every tag in the listed
     * flexboxes. It runs once on create and again after each reset.
     */
    private fun initEvent (viewList: MutableList<View>) {
        if ((mainCode != 1) || isKeyword) {
            findViewById<ConstraintLayout>(R.id.filterSeriesTypeLayout).visibility = View.GONE
        }
        if ((genreIdx > -1) || isKeyword) {
            findViewById<ConstraintLayout>(R.id.filterGenreLayout).visibility = View.GONE
        }

        // Clearing first keeps repeated calls from stacking duplicate genre tags.
        findViewById<FlexboxLayout>(R.id.filterGenreFlexbox).removeAllViews()
        with(findViewById<FlexboxLayout>(R.id.filterGenreFlexbox)) {
            // Catch-all entry tagged with the string "-1". It must be the first child, because the
            // multi-choice tap handler treats the first view as the catch-all.
            val tag = AppCompatTextView(this@SearchFilterActivity).apply {
                val lparams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    BFLayoutUtils.dpToPx(context, 18f).toInt(),
                    BFLayoutUtils.dpToPx(context, 5f).toInt(),
                    BFLayoutUtils.dpToPx(context, 18f).toInt(),
                    BFLayoutUtils.dpToPx(context, 5f).toInt()
                )
                background = ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_tag)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                typeface = ResourcesCompat.getFont(this@SearchFilterActivity, R.font.spoqa_han_sans_regular)
                setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.grey_09))
                lparams.setMargins(
                    0, 0,
                    BFLayoutUtils.dpToPx(context, 5F).toInt(),
                    BFLayoutUtils.dpToPx(context, 5F).toInt()
                )
                layoutParams = lparams
                text = "전체"
                this.tag = "-1"
            }
            addView(tag)
        }
        val genreViewList = genreSources.map {
            AppCompatTextView(this@SearchFilterActivity).apply {
                val lparams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    BFLayoutUtils.dpToPx(context, 18f).toInt(),
                    BFLayoutUtils.dpToPx(context, 5f).toInt(),
                    BFLayoutUtils.dpToPx(context, 18f).toInt(),
                    BFLayoutUtils.dpToPx(context, 5f).toInt()
                )
                background = ContextCompat.getDrawable(this@SearchFilterActivity, R.drawable.search_filter_tag)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                typeface = ResourcesCompat.getFont(this@SearchFilterActivity, R.font.spoqa_han_sans_regular)
                setTextColor(ContextCompat.getColor(this@SearchFilterActivity, R.color.grey_09))
                lparams.setMargins(
                    0, 0,
                    BFLayoutUtils.dpToPx(context, 5F).toInt(),
                    BFLayoutUtils.dpToPx(context, 5F).toInt()
                )
                layoutParams = lparams
                text = it.title
                // The tag holds the genre idx, which later code reads back through
                // toString().toInt().
                tag = it.idx
            }
        }
        genreViewList.forEach { textView ->
            findViewById<FlexboxLayout>(R.id.filterGenreFlexbox).addView(textView)
        }

        // Current values in the same order as the flexbox layouts in viewList
        val optionValue = listOf<Any?>(searchData!!.sortType, searchData!!.seriesType, searchData!!.genres, searchData!!.serialStatus, searchData!!.options).toMutableList()

        // Seeded here so submitting without any tap leaves the model values unchanged.
        searchOptions["sortType"] = searchData!!.sortType
        if ((mainCode == 1) && !isKeyword) {
            // A null seriesType is stored as -1.
            searchOptions["seriesType"] = searchData!!.seriesType ?: -1
        }
        searchOptions["serialStatus"] = searchData!!.serialStatus

        // Removing the value keeps optionValue aligned with viewList. For example, with mainCode
        // 2, not keyword and genreIdx -1, viewList is sort, genre, schedule, option and
        // optionValue is sortType, genres, serialStatus, options.
        if ((mainCode != 1) || isKeyword) {
            optionValue.remove(searchData!!.seriesType)
        }
        if ((genreIdx > -1) || isKeyword) {
            optionValue.remove(searchData!!.genres)
        } else {
            // Stores a copy, so taps do not touch the model's list before submit.
            searchOptions["genres"] = searchData!!.genres.toMutableList()
        }
        searchOptions["options"] = searchData!!.options.toMutableList()
        val listViewGroupForFlexBox = mutableListOf<MutableList<AppCompatTextView>>()

        viewList.forEachIndexed { idx, layout ->
            val textViewList = mutableListOf<AppCompatTextView>()
            if (layout is FlexboxLayout) {
                // A group is multi-choice when the flexbox's own tag is "genres" or "options".
                var isMultiple = false
                val flexLayout = (layout as FlexboxLayout)
                val dataValue = optionValue[idx]

                if (layout.tag != null) {
                    layout.tag.let {
                        if(mutableListOf("genres", "options").contains(it)) {
                            isMultiple = true
                        }
                    }
                }
                for (i in 0 until flexLayout.childCount) {
                    val view = flexLayout.getChildAt(i)

                    if (view is AppCompatTextView) {
                        textViewList.add(view)
                        // For an Int value, only the child whose tag equals the value is
                        // highlighted.
                        if (dataValue is Int) {
                            if (view.tag.toString().toInt() == dataValue) {
                                view.background =  ContextCompat.getDrawable(this, R.color.cool_02)
                            } else {
                                view.background =  ContextCompat.getDrawable(this, R.drawable.search_filter_tag)
                            }
                        } else if (dataValue is ArrayList<*>) {
                            // For a list value, a non-empty list highlights each child whose tag
                            // is in it; an empty list highlights only the -1 entry.
                            if (dataValue.isNotEmpty()) {
                                if (dataValue.indexOf(view.tag.toString().toInt()) > -1) {
                                    view.background = ContextCompat.getDrawable(this, R.color.cool_02)
                                }
                            } else {
                                if (view.tag.toString().toInt() == -1) {
                                    view.background = ContextCompat.getDrawable(this, R.color.cool_02)
                                } else {
                                    view.background =  ContextCompat.getDrawable(this, R.drawable.search_filter_tag)
                                }
                            }

                        }
                        view.setOnClickListener {
                            if (isMultiple) {
                                // Tapping the catch-all clears every other pick in the group.
                                if (it.tag == "-1") {
                                    textViewList.forEach { textView ->
                                        textView.background = ContextCompat.getDrawable(this, R.drawable.search_filter_tag)
                                    }
                                    it.background = ContextCompat.getDrawable(this, R.color.cool_02)
                                } else {
                                    // Any other tap first unhighlights the catch-all, then toggles
                                    // the tapped tag.
                                    textViewList.first().background = ContextCompat.getDrawable(this, R.drawable.search_filter_tag)
                                    // Selection state lives only in the background drawable;
                                    // matching its constantState against search_filter_tag means
                                    // the tag is currently unselected.
                                    if (it.background.constantState == ContextCompat.getDrawable(this, R.drawable.search_filter_tag)!!.constantState) {
                                        it.background = ContextCompat.getDrawable(this, R.color.cool_02)
                                    } else {
                                        it.background = ContextCompat.getDrawable(this, R.drawable.search_filter_tag)
                                    }
                                }
                                // The group's picks are the tags of all children whose background
                                // matches cool_02.
                                var returnList = textViewList.filter { tV ->
                                    tV.background.constantState == ContextCompat.getDrawable(
                                        this,
                                        R.color.cool_02
                                    )!!.constantState
                                }.map { tV ->
                                    tV.tag.toString().toInt()
                                }.toMutableList()
                                // If the last pick was just removed, the group falls back to the
                                // catch-all. For example, deselecting genre 3 alone gives an empty
                                // list, so the first child is highlighted and the stored value
                                // becomes [-1].
                                if (returnList.isEmpty()) {
                                    textViewList[0].background = ContextCompat.getDrawable(this, R.color.cool_02)
                                    returnList.add(-1)
                                }
                                searchOptions[layout.tag.toString()] = returnList
                            } else {
                                // Single-choice groups store the tapped tag as an Int, clear every
                                // highlight and then highlight only the tapped view.
                                searchOptions[layout.tag.toString()] = it.tag.toString().toInt()
                                textViewList.forEach { tV ->
                                    tV.background = ContextCompat.getDrawable(this, R.drawable.search_filter_tag)
                                }
                                it.setBackgroundColor(ContextCompat.getColor(this, R.color.cool_02))
                            }

                            Log.d("#VIEW", searchOptions.toString())
                        }
                    }
                }
            }
            listViewGroupForFlexBox.add(textViewList)
        }
    }

    /**
     * Back behaves like the close button: it finishes with a fade and sets no result.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
