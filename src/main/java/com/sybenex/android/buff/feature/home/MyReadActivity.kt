/*
 * Shows the user's reading list as a grid, filtered by a series type of all, webtoon or novel.
 * When a login session token exists, the list comes from the server in pages; otherwise it comes
 * from local storage. Requests go through MyReadViewModel, whose flows are collected in
 * setObservers by collector objects that receive this activity, and the internal methods show a
 * first page, append a page, show a local list, show the empty state or react to a removal.
 * OFFSET, LIMIT, TOTAL and isMoreLock on the view model hold the paging state shared by the scroll
 * listener, the type dropdown and the login callbacks. A modify mode lets items be checked and
 * removed after a confirm dialog.
 */
package com.sybenex.android.buff.feature.home

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.MyReadItem
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.adapter.MyReadsAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityMyReadBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class MyReadActivity: Hilt_MyReadActivity(), OnLoginAndLogoutObserver {

    private lateinit var binding: ActivityMyReadBinding
    /**
     * Obtained through the viewModels delegate, so it outlives configuration changes; it holds all
     * the paging, login, type and selection state this activity reads and writes.
     */
    internal val myReadViewModel: MyReadViewModel by viewModels()
    /**
     * Glide request manager tied to this activity's lifecycle; it is created in onCreate and
     * passed to every adapter built in showMyReadView.
     */
    lateinit var requestManager: RequestManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_read)
        requestManager = Glide.with(this)

        // Runs before initUI, which afterwards applies the tablet paging values, the login flag
        // and the series type from the intent.
        myReadViewModel.setInitVariables()
        initUI()
        setOnClick()
        // Must follow initUI because it reads isLogin and seriesType, which initUI has just set.
        loadMyReadData()
        setRecyclerView()

        setObservers()
    }

    private fun initUI() {
        loadingDialog = BFAlertDialogUtils.createLoading(this)
        // Pressing back while the loading dialog is shown closes the whole screen, acting on key
        // release only so one press finishes once; returning false leaves the event unconsumed.
        loadingDialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    finish()
                }
            }
            false
        }


        // Tablets use 36 items per request, 6 grid columns and a prefetch margin of 12 items for
        // the scroll listener; other devices keep the values left by setInitVariables.
        if (BFUtils.isTablet(this)) {
            myReadViewModel.LIMIT = 36
            myReadViewModel.spanCount = 6
            myReadViewModel.pageCount = 12
        }

        val myReadBaseAppbar = binding.myReadBaseAppbar
        myReadBaseAppbar.bfTitleTextview.text = getString(R.string.str_my_reads_title)
        myReadBaseAppbar.bfPrevBtn.setOnClickListener { finish() }

        // A stored session token counts as logged in; otherwise isLogin keeps its initial value
        // and the data comes from local storage.
        if (AccountPreference.getLoginSessionToken(this) != null) {
            myReadViewModel.setIsLogin(true)
        }

        // Paired with unregisterObserver in onDestroy; onLogined and onLoggedOut reach this
        // activity through this registration.
        BFLoginAndLogoutObservable.registerObserver(this)

        // A missing extra falls back to "all"; any value other than the three known types leaves
        // the button label as it is.
        myReadViewModel.seriesType = intent.getStringExtra("seriesType") ?: "all"

        val myReadContentTypeButtonTextview = binding.myReadContentTypeButtonTextview
        when (myReadViewModel.seriesType) {
            "all" -> {
                myReadContentTypeButtonTextview.text = getString(R.string.str_my_reads_contents_type_button_all)
            }
            "novel" -> {
                myReadContentTypeButtonTextview.text =
                    getString(R.string.str_my_reads_contents_type_button_novel)
            }
            "webtoon" -> {
                myReadContentTypeButtonTextview.text =
                    getString(R.string.str_my_reads_contents_type_button_webtoon)
            }
        }
    }

    private fun setOnClick() {
        // The type dropdown opens only outside modify mode and only when it is closed. It first
        // highlights the entry for the current type, then shows the list and its background layer
        // and flips the arrow icon.
        binding.myReadContentTypeButtonTextview.setOnSingleClickListener(this) {
            if (!myReadViewModel.isMyReadsModify) {
                val isShowDropdown = binding.myReadDropdownLayoutLinearlayout.isVisible
                if (!isShowDropdown) {
                    when (myReadViewModel.seriesType) {
                        "all" -> hoverDropdownAll()
                        "novel" -> hoverDropdownNovel()
                        "webtoon" -> hoverDropdownWebtoon()
                    }
                    binding.myReadDropdownLayoutLinearlayout.visibility = View.VISIBLE
                    binding.myReadDropdownLayoutBackgroundConstraintlayout.visibility = View.VISIBLE

                    setDropdownIcon(true)
                }
            }
        }

        // Tapping the background layer closes the dropdown without changing the type.
        binding.myReadDropdownLayoutBackgroundConstraintlayout.setOnSingleClickListener(this) {
            binding.myReadDropdownLayoutLinearlayout.visibility = View.GONE
            binding.myReadDropdownLayoutBackgroundConstraintlayout.visibility = View.INVISIBLE

            setDropdownIcon(false)
        }

        // Index 0 selects all, 1 webtoon and 2 novel, matching the when in clickDropDownText.
        binding.myReadDropdownTextAllTextview.setOnSingleClickListener(this) {
            clickDropDownText(0)
        }

        binding.myReadDropdownTextWebtoonTextview.setOnSingleClickListener(this) {
            clickDropDownText(1)
        }

        binding.myReadDropdownTextNovelTextview.setOnSingleClickListener(this) {
            clickDropDownText(2)
        }

        // Entering modify mode needs a non-empty list, but leaving it always works. The start or
        // complete step runs against the old state, then the flag flips and the adapter gets the
        // new state and redraws in full.
        binding.myReadModifyButton.setOnSingleClickListener(this) {
            if (myReadViewModel.isMyReadsModify || myReadViewModel.myReadList.isNullOrEmpty().not()) {
                if (myReadViewModel.isMyReadsModify) {
                    completeModificationMyReadList()
                } else {
                    startModificationMyReadList()
                }
                myReadViewModel.setIsMyReadsModify(!myReadViewModel.isMyReadsModify)
                val adapter = binding.myReadSeriesRecyclerview.adapter as MyReadsAdapter
                adapter.updateModifyState(myReadViewModel.isMyReadsModify)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Applies a chosen type. It clears underline and strike-through on all three entries,
     * highlights the chosen one, sets the button label and seriesType, closes the dropdown and
     * reloads. Any index other than 0, 1 or 2 sets seriesType to an empty string and keeps the
     * label.
     */
    private fun clickDropDownText(typeIndex: Int) {
        binding.myReadDropdownTextAllTextview.paintFlags = clearDecorationFlags(binding.myReadDropdownTextAllTextview.paintFlags)
        binding.myReadDropdownTextWebtoonTextview.paintFlags = clearDecorationFlags(binding.myReadDropdownTextWebtoonTextview.paintFlags)
        binding.myReadDropdownTextNovelTextview.paintFlags = clearDecorationFlags(binding.myReadDropdownTextNovelTextview.paintFlags)

        myReadViewModel.seriesType = when (typeIndex) {
            0 -> {
                hoverDropdownAll()
                binding.myReadContentTypeButtonTextview.text = getString(R.string.str_my_reads_contents_type_button_all)
                "all"
            }
            1 -> {
                hoverDropdownWebtoon()
                binding.myReadContentTypeButtonTextview.text =
                    getString(R.string.str_my_reads_contents_type_button_webtoon)
                "webtoon"
            }
            2 -> {
                hoverDropdownNovel()
                binding.myReadContentTypeButtonTextview.text =
                    getString(R.string.str_my_reads_contents_type_button_novel)
                "novel"
            }
            else -> { "" }
        }

        binding.myReadDropdownLayoutLinearlayout.visibility = View.GONE
        binding.myReadDropdownLayoutBackgroundConstraintlayout.visibility = View.INVISIBLE

        setDropdownIcon(false)

        // Reset before loading so a logged-in request starts at the first page; the scroll
        // listener advances OFFSET from here.
        myReadViewModel.OFFSET = 0
        loadMyReadData()
    }

    /**
     * Removes only the underline and strike-through bits and keeps every other paint flag, such as
     * anti-aliasing; a value with neither bit set comes back unchanged.
     */
    private fun clearDecorationFlags(flags: Int): Int =
        flags and (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG).inv()

    /**
     * Leaves modify mode. It restores the modify label and the normal type-button colour and
     * arrow, and greys the modify button when the list is empty. It also hides the remove bar,
     * returns the bottom padding to 60dp and unchecks every item in the adapter.
     */
    private fun completeModificationMyReadList() {
        binding.myReadModifyButton.text = getString(R.string.str_my_reads_modify_button_modification)

        binding.myReadContentTypeButtonTextview.setTextColor(ContextCompat.getColor(this, R.color.gray_100))
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_arrow_text_open)
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.myReadContentTypeButtonTextview.setCompoundDrawables(null, null, drawable, null)
        }

        if (myReadViewModel.myReadList.isEmpty()) {
            binding.myReadModifyButton.setTextColor(ContextCompat.getColor(this, R.color.gray_300))
        } else {
            binding.myReadModifyButton.setTextColor(ContextCompat.getColor(this, R.color.gray_100))
        }

        binding.myReadRemoveConstraintlayout.visibility = View.GONE
        binding.myReadSeriesRecyclerview.setPadding(
            0,
            0,
            0,
            BFLayoutUtils.dpToPx(this, 60f).toInt()
        )

        val adapter = binding.myReadSeriesRecyclerview.adapter as MyReadsAdapter
        adapter.clearCheckBox()
    }

    /**
     * Enters modify mode. It clears the checked ids, shows the remove button with a count of 0 in
     * its disabled look and dims the type button and its arrow. It then shows the remove bar and
     * raises the list's bottom padding to 120dp.
     */
    private fun startModificationMyReadList() {
        myReadViewModel.setSeriesIdxList(null)
        binding.myReadRemoveButton.text = getString(R.string.str_my_reads_remove_button, 0)
        binding.myReadRemoveButton.background =
            ContextCompat.getDrawable(this, R.drawable.my_read_delete_disabled_button)
        binding.myReadRemoveButton.setTextColor(ContextCompat.getColor(this, R.color.gray_200))

        binding.myReadModifyButton.text = getString(R.string.str_my_reads_modify_button_complete)

        binding.myReadContentTypeButtonTextview.setTextColor(ContextCompat.getColor(this, R.color.gray_300))
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_arrow_text_open_dim)
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.myReadContentTypeButtonTextview.setCompoundDrawables(null, null, drawable, null)
        }

        binding.myReadRemoveConstraintlayout.visibility = View.VISIBLE
        binding.myReadSeriesRecyclerview.setPadding(
            0,
            0,
            0,
            BFLayoutUtils.dpToPx(this, 120f).toInt()
        )
    }

    /**
     * Shows the loading dialog, then requests either a server page of LIMIT items at OFFSET or the
     * local list for the same type; the result methods below dismiss the dialog.
     */
    private fun loadMyReadData() {
        loadingDialog?.show()

        if (myReadViewModel.isLogin) {
            myReadViewModel.loadData(
                myReadViewModel.seriesType,
                myReadViewModel.OFFSET,
                myReadViewModel.LIMIT
            )
        } else {
            myReadViewModel.getLocalMyReads(myReadViewModel.seriesType)
        }
    }

    /**
     * Infinite scroll, for logged-in users only. Example on a tablet: with 36 items loaded, TOTAL
     * 100 and pageCount 12, once the last fully visible position reaches 24, OFFSET moves from 0
     * to 36 and the next 36 items are requested. Paging stops once the list size reaches TOTAL.
     */
    private fun setRecyclerView() {
        binding.myReadSeriesRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only logged-in users page through the server list
                if (myReadViewModel.isLogin) {
                    val ItemTotalCount = myReadViewModel.myReadList.size
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                    if (ItemTotalCount >= myReadViewModel.TOTAL) {
                        return
                    }
                    if (lastVisibleItemPosition >= ItemTotalCount - myReadViewModel.pageCount) {
                        // isMoreLock blocks a second request while one is pending; the result
                        // methods clear it.
                        if (myReadViewModel.isMoreLock) {
                            return
                        }
                        // With no network the request is skipped and OFFSET stays put, so a later
                        // scroll asks for the same page again.
                        if (BFNetworkTypeCheckManager.isNetworkConnected(this@MyReadActivity).not()) {
                            return
                        }
                        // The lock is set and OFFSET advanced before the request, so scroll events
                        // that arrive in the meantime return early.
                        myReadViewModel.setIsMoreLock(true)
                        myReadViewModel.OFFSET += myReadViewModel.LIMIT
                        myReadViewModel.loadData(
                            myReadViewModel.seriesType,
                            myReadViewModel.OFFSET,
                            myReadViewModel.LIMIT
                        )
                    }
                }
            }
        })
    }

    /**
     * Shows the close arrow while the dropdown is open and the open arrow otherwise; bounds are
     * set because setCompoundDrawables draws the drawable with the bounds it already has.
     */
    private fun setDropdownIcon(isOpen: Boolean) {
        var drawable: Drawable? = null
        drawable = if (isOpen) {
            ContextCompat.getDrawable(this, R.drawable.ic_icon_arrow_text_close)
        } else {
            ContextCompat.getDrawable(this, R.drawable.ic_icon_arrow_text_open)
        }
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.myReadContentTypeButtonTextview.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Each of the three hover methods gives one entry the hover look. The top and bottom entries
     * switch between round hover and not-hover drawables, and the middle webtoon entry switches
     * between gray_400 and gray_500.
     */
    private fun hoverDropdownAll() {
        binding.myReadDropdownTextAllTextview.background =
            ContextCompat.getDrawable(this, R.drawable.my_read_dropdown_top_round_hover)
        binding.myReadDropdownTextWebtoonTextview.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_500))
        binding.myReadDropdownTextNovelTextview.background =
            ContextCompat.getDrawable(this, R.drawable.my_read_dropdown_bottom_round_not_hover)
    }

    private fun hoverDropdownWebtoon() {
        binding.myReadDropdownTextAllTextview.background =
            ContextCompat.getDrawable(this, R.drawable.my_read_dropdown_top_round_not_hover)
        binding.myReadDropdownTextWebtoonTextview.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_400))
        binding.myReadDropdownTextNovelTextview.background =
            ContextCompat.getDrawable(this, R.drawable.my_read_dropdown_bottom_round_not_hover)
    }

    private fun hoverDropdownNovel() {
        binding.myReadDropdownTextAllTextview.background =
            ContextCompat.getDrawable(this, R.drawable.my_read_dropdown_top_round_not_hover)
        binding.myReadDropdownTextWebtoonTextview.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_500))
        binding.myReadDropdownTextNovelTextview.background =
            ContextCompat.getDrawable(this, R.drawable.my_read_dropdown_bottom_round_hover)
    }

    /**
     * Sends the screen analytics event on every resume, so returning from a series screen is
     * logged again.
     */
    override fun onResume() {
        super.onResume()

        BFGALog.sendGAMyLog(
            this,
            getString(R.string.str_ga_log_my_reads)
        )
    }

    /**
     * After logout the list switches to local storage. The paging lock and OFFSET are reset, and
     * the local list for the current type is requested behind a freshly shown loading dialog.
     */
    override fun onLoggedOut() {
        loadingDialog?.dismiss()
        myReadViewModel.setIsMoreLock(false)
        myReadViewModel.setIsLogin(false)
        myReadViewModel.OFFSET = 0
        loadingDialog?.show()
        myReadViewModel.getLocalMyReads(myReadViewModel.seriesType)
    }

    /**
     * After login the server list is loaded again for the current type, with the lock cleared so
     * paging can start over.
     */
    override fun onLogined() {
        loadingDialog?.dismiss()
        myReadViewModel.setIsMoreLock(false)
        myReadViewModel.setIsLogin(true)
        loadingDialog?.show()
        // This reloads from the first page.
        myReadViewModel.OFFSET = 0
        myReadViewModel.loadData(
            myReadViewModel.seriesType,
            myReadViewModel.OFFSET,
            myReadViewModel.LIMIT
        )
    }

    /**
     * Five view-model flows, each collected by its own collector object that receives this
     * activity; launchWhenStarted suspends each collection while the activity is below the started
     * state.
     */
    private fun setObservers() {
        lifecycleScope.launchWhenStarted {
            myReadViewModel.myReadItemList
                .collect(MyReadListCollector(this@MyReadActivity))
        }

        lifecycleScope.launchWhenStarted {
            myReadViewModel.deleteReadItem
                .collect(ReadSeriesOnSuccessCollector(this@MyReadActivity))
        }

        lifecycleScope.launchWhenStarted {
            myReadViewModel.simpleSeriesItemList
                .collect(LocalMyReadsCollector(this@MyReadActivity))
        }

        lifecycleScope.launchWhenStarted {
            myReadViewModel.localMyReadList
                .collect(SimpleSeriesInfoCollector(this@MyReadActivity))
        }

        lifecycleScope.launchWhenStarted {
            myReadViewModel.removeLocalMyRead
                .collect(MyReadActivityReadSeriesCollector(this@MyReadActivity))
        }
    }

    /**
     * Handles a first server page. It clears the paging lock and takes TOTAL from the page's
     * totalCount, or 0 when there is none. With no result list, the loading dialog closes but the
     * views stay as they were.
     */
    internal fun showMyReads(list: BFResponse<List<MyReadItem>>) {
        loadingDialog?.dismiss()
        myReadViewModel.setIsMoreLock(false)
        list.page?.let {
            myReadViewModel.TOTAL = it.totalCount?.toInt() ?: 0
        }
        list.result?.let {
            showMyReadView(it)
        }
    }

    /**
     * Handles the local list shown to logged-out users; no TOTAL is set because the scroll
     * listener does not page for them.
     */
    internal fun showLocalMyReads(list: List<MyReadItem>) {
        loadingDialog?.dismiss()
        showMyReadView(list)
    }

    /**
     * Rebuilds the grid from scratch: a new GridLayoutManager with spanCount columns and a new
     * adapter over the view model's list, with stable ids and the current modify state. The modify
     * button is greyed only for an empty list outside modify mode.
     */
    private fun showMyReadView(list: List<MyReadItem>) {
        loadingDialog?.dismiss()

        myReadViewModel.setIsMoreLock(false)
        binding.myReadSeriesRecyclerview.visibility = View.VISIBLE
        binding.myReadEmptyLayoutLinearlayout.visibility = View.GONE

        if (list.isEmpty() && !myReadViewModel.isMyReadsModify) {
            binding.myReadModifyButton.setTextColor(
                ContextCompat.getColor(this, R.color.gray_300)
            )
        } else {
            binding.myReadModifyButton.setTextColor(
                ContextCompat.getColor(this, R.color.gray_100)
            )
        }

        myReadViewModel.setMyReadListClear()
        myReadViewModel.setMyReadList(list)

        val recyclerView = binding.myReadSeriesRecyclerview
        val gridLayoutManager = GridLayoutManager(this, myReadViewModel.spanCount)
        recyclerView.layoutManager = gridLayoutManager
        // The first callback receives the currently checked series ids; the second opens the
        // tapped series.
        val myReadsAdapter = MyReadsAdapter(
            myReadViewModel.myReadList,
            requestManager,
            myReadViewModel.isMyReadsModify,
            { list -> myReadListItemClick(list) },
            { title, seriesIdx -> startSeriesHomeActivity(title, seriesIdx) }
        )
        myReadsAdapter.setHasStableIds(true)
        recyclerView.adapter = myReadsAdapter

        // Remove asks for confirmation only when at least one item is checked;
        // DeleteMyReadsListener receives the checked ids.
        binding.myReadRemoveButton.setOnClickListener {
            myReadViewModel.seriesIdxList.let {
                if (it.isNotEmpty()) {
                    BFAlertDialogUtils.show(
                        recyclerView.context,
                        null,
                        getString(R.string.str_my_reads_modify_remove_dialog_message),
                        getString(R.string.str_common_button_delete),
                        getString(R.string.str_common_button_cancel),
                        DeleteMyReadsListener(this@MyReadActivity, it)
                        )
                }
            }
        }

        if (myReadViewModel.OFFSET==0) {
            myReadViewModel.setMyReadListClear()
        }
        myReadViewModel.setMyReadList(list)
    }

    /**
     * Called by the adapter with the ids now checked. The remove button label shows their count;
     * for example, 3 checked ids give a label formatted with 3 and the enabled look, while 0 gives
     * the disabled look. The ids become seriesIdxList for the remove dialog.
     */
    private fun myReadListItemClick(list: List<Int>) {
        binding.myReadRemoveButton.text = getString(R.string.str_my_reads_remove_button, list.size)
        if (list.isNotEmpty()) {
            binding.myReadRemoveButton.background =
                ContextCompat.getDrawable(this, R.drawable.my_read_delete_enabled_button)
            binding.myReadRemoveButton.setTextColor(ContextCompat.getColor(this, R.color.gray_50))
        } else {
            binding.myReadRemoveButton.background =
                ContextCompat.getDrawable(this, R.drawable.my_read_delete_disabled_button)
            binding.myReadRemoveButton.setTextColor(ContextCompat.getColor(this, R.color.gray_200))
        }
        myReadViewModel.setSeriesIdxList(list)
    }

    /**
     * Logs the click with a display label for the current type, empty for an unknown type, then
     * opens SeriesHomeActivity with the title and seriesIdx extras.
     */
    private fun startSeriesHomeActivity(title: String, seriesIdx: Int) {
        val type = when (myReadViewModel.seriesType) {
            "webtoon" -> "웹툰"
            "novel" -> "웹소설"
            "all" -> "전체"
            else -> ""
        }

        BFAILog.getInstance().sendClickLog(binding.root.context,
            page = "sawRecently",
            action = listOf("작품목록", type, "작품"),
            seriesIdx = seriesIdx,
            episodeIdx = null,
            logText = JSONObject(mapOf("groupName" to "감상 중인 작품")).toString()
        )

        val seriesHomeIntent = Intent(this@MyReadActivity, SeriesHomeActivity::class.java)
        seriesHomeIntent.putExtra("title", title)
        seriesHomeIntent.putExtra("seriesIdx", seriesIdx)
        startActivity(seriesHomeIntent)
    }

    /**
     * Handles a later page. It hands the items to setMyReadList and redraws the existing adapter
     * in full rather than building a new one, so showMyReadView must have set that adapter first.
     * TOTAL changes only when the page carries a totalCount.
     */
    internal fun addMyReads(list: BFResponse<List<MyReadItem>>) {
        loadingDialog?.dismiss()

        myReadViewModel.setIsMoreLock(false)
        binding.myReadSeriesRecyclerview.visibility = View.VISIBLE
        binding.myReadEmptyLayoutLinearlayout.visibility = View.GONE
        list.page?.let {
            it.totalCount?.let {
                myReadViewModel.TOTAL = it.toInt()
            }
        }
        list.result?.let {
            myReadViewModel.setMyReadList(it)
            val adapter =  binding.myReadSeriesRecyclerview.adapter as MyReadsAdapter
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the empty state. It clears the list, hides the grid and the remove bar, shows the
     * empty layout and returns the bottom padding to 60dp. The modify button stays bright only
     * while modify mode is on, the one case in which the modify click handler acts on an empty
     * list.
     */
    internal fun emptyMyReads() {
        loadingDialog?.dismiss()

        myReadViewModel.setIsMoreLock(false)
        myReadViewModel.setMyReadListClear()
        binding.myReadSeriesRecyclerview.adapter?.notifyDataSetChanged()

        binding.myReadEmptyLayoutLinearlayout.visibility = View.VISIBLE
        binding.myReadSeriesRecyclerview.visibility = View.GONE

        binding.myReadRemoveConstraintlayout.visibility = View.GONE
        binding.myReadSeriesRecyclerview.setPadding(
            0,
            0,
            0,
            BFLayoutUtils.dpToPx(this, 60f).toInt()
        )

        if (!myReadViewModel.isMyReadsModify) {
            binding.myReadModifyButton.setTextColor(
                ContextCompat.getColor(this, R.color.gray_300)
            )
        } else {
            binding.myReadModifyButton.setTextColor(
                ContextCompat.getColor(this, R.color.gray_100)
            )
        }
    }

    /**
     * Called after a removal. It clears the selection and the remove button, then reloads from the
     * first page by login state as loadMyReadData does. It also leaves modify mode, unchecking all
     * items before the flag is cleared and the adapter redrawn.
     */
    internal fun removedMyReads() {
        loadingDialog?.dismiss()

        myReadViewModel.setIsMoreLock(false)
        myReadViewModel.setSeriesIdxList(null)
        binding.myReadRemoveButton.text = getString(R.string.str_my_reads_remove_button, 0)
        binding.myReadRemoveButton.background =
            ContextCompat.getDrawable(this, R.drawable.my_read_delete_disabled_button)
        binding.myReadRemoveButton.setTextColor(ContextCompat.getColor(this, R.color.gray_200))

        myReadViewModel.OFFSET = 0
        loadingDialog?.show()

        if (myReadViewModel.isLogin) {
            myReadViewModel.loadData(
                myReadViewModel.seriesType,
                myReadViewModel.OFFSET,
                myReadViewModel.LIMIT
            )
        } else {
            myReadViewModel.getLocalMyReads(myReadViewModel.seriesType)
        }

        binding.myReadModifyButton.text = getString(R.string.str_my_reads_modify_button_modification)

        binding.myReadContentTypeButtonTextview.setTextColor(ContextCompat.getColor(this, R.color.gray_100))
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_icon_arrow_text_open)
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.myReadContentTypeButtonTextview.setCompoundDrawables(null, null, drawable, null)
        }

        if (myReadViewModel.myReadList.isEmpty()) {
            binding.myReadModifyButton.setTextColor(ContextCompat.getColor(this, R.color.gray_300))
        } else {
            binding.myReadModifyButton.setTextColor(ContextCompat.getColor(this, R.color.gray_100))
        }

        binding.myReadRemoveConstraintlayout.visibility = View.GONE
        binding.myReadSeriesRecyclerview.setPadding(
            0,
            0,
            0,
            BFLayoutUtils.dpToPx(this, 60f).toInt()
        )

        val adapter = binding.myReadSeriesRecyclerview.adapter as MyReadsAdapter
        adapter.clearCheckBox()
        myReadViewModel.setIsMyReadsModify(false)
        binding.myReadSeriesRecyclerview.adapter?.notifyDataSetChanged()
    }

    /**
     * Dismisses the loading dialog with the activity and ends the login callbacks registered in
     * initUI.
     */
    override fun onDestroy() {
        super.onDestroy()

        loadingDialog?.dismiss()

        BFLoginAndLogoutObservable.unregisterObserver(this)
    }

}
