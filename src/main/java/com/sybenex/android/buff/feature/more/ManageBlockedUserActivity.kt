/*
 * Shows the signed-in user's blocked users as a paged list and lets each row be unblocked or
 * blocked again. The activity drives `CommentUserViewModel`: it asks for pages by offset and
 * limit, collects the view model's result flows, and passes successful results back into the view
 * model's `blockUsers` LiveData. The activity renders that LiveData to the screen. Scroll
 * position, the `isLoading` flag and `offset` are shared between the scroll listener, the LiveData
 * observer and the failure branch of the list collector.
 */
package com.sybenex.android.buff.feature.more

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.model.BlockUsers
import com.sybenex.android.buff.core.ui.adapter.BlockedUserAdapter
import com.sybenex.android.buff.databinding.ActivityManageBlockedUserBinding
import com.sybenex.android.buff.feature.series.CommentUserViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ManageBlockedUserActivity : Hilt_ManageBlockedUserActivity() {

    private lateinit var binding: ActivityManageBlockedUserBinding
    private lateinit var blockedUserAdapter: BlockedUserAdapter
    /**
     * Keeps the scroll listener from asking for a second page while one is pending. It is set when
     * a page is requested and cleared by the list observer or by a failed result.
     */
    var isLoading: Boolean = false
    /**
     * Starts at 0 and grows by `limit` for each requested page. A value of 0 tells the list
     * collector to replace the list rather than append to it.
     */
    var offset: Int = 0
    val limit: Int = 30
    private val commentUserViewModel: CommentUserViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("ManageBlockedUserActivi", "onCreate")
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_manage_blocked_user
        )

        // The result collectors are launched before the first page request at the end of
        // `onCreate`.
        setObservers()

        binding.manageBlockedUserAppbar.apply {
            bfTitleTextview.text = "사용자 차단 관리"
            bfCloseBtn.visibility = View.GONE
            bfPrevBtn.setOnClickListener {
                finish()
            }
        }

        binding.manageBlockedUserRv.layoutManager = LinearLayoutManager(this)

        // The tapped position indexes the view model's current list, not the adapter's copy. A
        // false `isUnBlockedUser` means the row is still blocked, so the tap unblocks it;
        // otherwise the tap blocks it again. A null entry at that position does nothing.
        blockedUserAdapter = BlockedUserAdapter(emptyList(),  { position ->
            Log.d("ManageBlockedUserActivi", "commentUserViewModel.blockUsers.onClickBlockUser position = $position")
            commentUserViewModel.blockUsers.value?.let {
                it[position]?.run {
                    if (!isUnBlockedUser) {
                        userUnBlock(position, this)
                    } else {
                        userBlock(position, this)
                    }
                }
            }
        })

        binding.manageBlockedUserRv.adapter = blockedUserAdapter
        binding.manageBlockedUserRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                commentUserViewModel.blockUsers.value?.let { list ->
                    run {
                        val listSize: Int = list.size
                        // Worked example with 30 users loaded and a total of 45: once the last
                        // visible index reaches 24, `offset` becomes 30 and the page at offset 30,
                        // limit 30 is requested.
                        val viewSize = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // Paging stops once the loaded count reaches the server's total from the
                        // last successful page.
                        if (listSize >= commentUserViewModel.totalBlockedUserCount) {
                            Log.d("ManageBlockedUserActivi", "manageBlockedUserRv.onScrolled listSize > totalBlockedUserCount")
                        } else if (viewSize >= (listSize - 6) && !isLoading) {
                            // Request the next page once the last visible item is within 6 of the end
                            isLoading = true
                            offset += limit
                            commentUserViewModel.getCommentsBlockUser(offset, limit)
                        }
                    }
                }
            }
        })

        // Every emission clears `isLoading`, including an empty one. An empty or null list hides
        // the recycler view and shows the warning layout.
        commentUserViewModel.blockUsers.observe(this) {
            if (it.isNullOrEmpty()) {
                Log.d("ManageBlockedUserActivi", "commentUserViewModel.blockUsers null")
                binding.manageBlockedUserRv.visibility = View.GONE
                binding.blockedUsersWarningLayout.visibility = View.VISIBLE
            } else {
                Log.d("ManageBlockedUserActivi", "commentUserViewModel.blockUsers not null")
                binding.blockedUsersWarningLayout.visibility = View.INVISIBLE
                binding.manageBlockedUserRv.visibility = View.VISIBLE
                (binding.manageBlockedUserRv.adapter as BlockedUserAdapter).setBlockedUserList(it)
            }
            isLoading = false
        }

        // Requests the first page at offset 0, which the list collector treats as a fresh list.
        commentUserViewModel.getCommentsBlockUser(offset, limit)
    }

    private fun setObservers() {
        lifecycleScope.launch {
            // Each emission pairs the tapped row's position with the block request's result. On
            // success, the user returned by the server is written back at that position.
            commentUserViewModel.manageBlockUser.collect {
                val position: Int = it.first
                val response = it.second
                when (response) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        commentUserViewModel.updateBlockUserData(position, response.data.result as BlockUsers.BlockUser)
                        BFToast.show(this@ManageBlockedUserActivity, getString(R.string.str_blocked_user_block_toast))
                    }
                    else -> {
                        // Non-success results other than `Loading` are handed to the inherited
                        // `baseViewModel` for error handling.
                        baseViewModel.apiResultError(response)
                    }
                }
            }
        }

        lifecycleScope.launch {
            commentUserViewModel.manageUnBlockUser.collect {
                val position: Int = it.first
                val response = it.second
                when (response) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        // An unblock success sends null for that position instead of a user
                        // object.
                        commentUserViewModel.updateBlockUserData(position, null)
                        BFToast.show(this@ManageBlockedUserActivity, getString(R.string.str_blocked_user_unblock_toast))
                    }
                    else -> {
                        baseViewModel.apiResultError(response)
                    }
                }
            }
        }

        lifecycleScope.launch {
            commentUserViewModel.blockUsersList.collect {
                when (it) {
                    is BFResult.Loading -> {
                    }
                    is BFResult.Success -> {
                        // Worked example: the first page (offset 0) replaces the list; the page at
                        // offset 30 is appended to it.
                        if (offset > 0) {
                            (it.data.result as? BlockUsers)?.run {
                                commentUserViewModel.updateBlockUserList(this)
                            }
                        } else {
                            (it.data.result as? BlockUsers)?.run {
                                commentUserViewModel.setBlockUserList(this)
                            }
                        }
                        // If the page info or its `totalCount` is null, the previous total is
                        // kept.
                        it.data.page?.totalCount?.run {
                            commentUserViewModel.totalBlockedUserCount = this
                        }
                    }
                    else -> {
                        // A failed page request gives its offset back so that scrolling asks for it again.
                        if (offset > 0) {
                            offset -= limit
                        }
                        isLoading = false
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }
    }

    /**
     * Blocks again using the id and nickname stored on the row.
     */
    private fun userBlock(position: Int, blockUser: BlockUsers.BlockUser) {
        commentUserViewModel.postCommentsBlockUser(position, blockUser.blockUserIdx, blockUser.blockNickname, 2)
    }

    private fun userUnBlock(position: Int, blockUser: BlockUsers.BlockUser) {
        // Unlike the block call, this takes the user id first and the position second.
        commentUserViewModel.postCommentsUnBlockUser(blockUser.blockUserIdx, position)
    }

}
