/*
 * Shows a list of blocked users in a RecyclerView. Each row gets the user's nickname, a block-date
 * label and a toggle button whose background and text depend on isUnBlockedUser. Button taps hand
 * the row's position to the mOnClickBlockUser callback, which is left to act on it. The caller
 * then supplies a new list through setBlockedUserList, which redraws every row.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.BlockUsers.BlockUser
import com.sybenex.android.buff.databinding.LayoutBlockedUserItemBinding
import com.sybenex.android.buff.setOnSingleClickListener
import java.text.ParseException
import java.text.SimpleDateFormat

class BlockedUserAdapter(blockedUserList: List<BlockUser>, private val mOnClickBlockUser: (position : Int) -> Unit) :
    RecyclerView.Adapter<BlockedUserAdapter.BlockedUserHolder>() {
    private val TAG = "BlockedUserAdapter"

    /**
     * Replaced as a whole by setBlockedUserList. The adapter never edits it, so a change to the
     * data only shows after that call.
     */
    private var mBlockedUserList: List<BlockUser> = blockedUserList

    inner class BlockedUserHolder(val binding: LayoutBlockedUserItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun getItemCount(): Int {
        Log.d(TAG, "getItemCount")
        return mBlockedUserList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedUserHolder {
        Log.d(TAG, "onCreateViewHolder")
        val binding =
            LayoutBlockedUserItemBinding.bind(LayoutInflater.from(parent.context).inflate(
                R.layout.layout_blocked_user_item, parent, false))
        return BlockedUserHolder(binding)
    }

    override fun onBindViewHolder(holder: BlockedUserHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder")
        val blockUser = mBlockedUserList[position]

        holder.binding.blockedUserIdTv.text = blockUser.blockNickname

        // INVISIBLE rather than GONE keeps the date's space in the layout, so rows stay the same
        // shape whether or not the date is shown.
        holder.binding.blockedDateTv.visibility = if (blockUser.isUnBlockedUser) View.INVISIBLE else View.VISIBLE
        holder.binding.blockedDateTv.text = blockedDate(holder.binding.root.context, blockUser.updatedDt)

        // 차단여부에 따라 설정
        setBlockUserButtonText(holder.binding.blockedUserBlockBtnTv, blockUser.isUnBlockedUser)

        //차단해지 or 차단
        holder.binding.blockedUserBlockBtn.setOnSingleClickListener(holder.binding.root.context){
            // Sends the position this row was bound with. setBlockedUserList rebinds every row, so
            // the value matches the list the adapter currently holds.
            mOnClickBlockUser(position)
        }
    }

    /**
     * The argument passed in is isUnBlockedUser. When it is false (the user is still blocked), the
     * button gets the default background and the unblock label. When it is true, it gets the grey
     * background and the block label.
     */
    private fun setBlockUserButtonText(textView: AppCompatTextView, isBlockedUser : Boolean) {
        Log.d(TAG, "setBlockUserButton isBlockedUser = $isBlockedUser")
        val context = textView.context
        if(isBlockedUser == false) {
            Log.d(TAG, "setBlockUserButton isBlockedUser true")
            textView.background = ContextCompat.getDrawable(context!!, R.drawable.component_btn_basic_s_default)
            textView.text = context.getString(R.string.str_blocked_user_unblock_button)
        }else {
            Log.d(TAG, "setBlockUserButton isBlockedUser false")
            textView.background = ContextCompat.getDrawable(context!!, R.drawable.component_btn_basic_s_grey_default)
            textView.text = context.getString(R.string.str_blocked_user_block_button)
        }
    }

    fun setBlockedUserList(blockedUserList: List<BlockUser>) {
        mBlockedUserList = blockedUserList
        notifyDataSetChanged()
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into "yy.MM.dd" and places it in the str_block_date
     * template. If parsing throws, the raw input string goes into the same template. Both formats
     * are built on each call with the default locale.
     */
    fun blockedDate(
        context: Context,
        date: String,
    ): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val destFormat = SimpleDateFormat("yy.MM.dd")

        return try {
            // The second let is a plain let, not ?.let, so it still runs and fills the template if
            // parse returns null.
            inputFormat.parse(date)?.let { parsedDate ->
                destFormat.format(parsedDate)
            }.let { dateStr ->
                context.getString(R.string.str_block_date, dateStr)
            }
        } catch (e: ParseException) {
            Log.d(TAG, e.toString())
            context.getString(R.string.str_block_date, date)
        }
    }
}
