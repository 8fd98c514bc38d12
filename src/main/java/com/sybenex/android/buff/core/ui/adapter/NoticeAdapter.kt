/*
 * RecyclerView adapter that shows a growing list of notices, each with its registration date and
 * title, and passes a tapped notice to the constructor callback. onCreateViewHolder stores the
 * parent's Context in mContext, which bind needs for the date locale, date formatting and the
 * badge drawable, so binding depends on a holder having been created first. When
 * BFDateUtils.isAfter24Hours returns false for the notice's date, the title gets an image badge.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFImageSpan
import com.sybenex.android.buff.core.model.Notice
import com.sybenex.android.buff.databinding.LayoutNoticeItemBinding
import java.text.SimpleDateFormat

@Suppress("unused")
private const val TAG = "NoticeAdapter"

class NoticeAdapter(private val noticeCallback: (Notice) -> Unit) :
    RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {

    private lateinit var mContext: Context
    private val mItems = mutableListOf<Notice>()

    inner class NoticeViewHolder(private val binding: LayoutNoticeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(notice: Notice) {
            try {
                // registerDt is parsed with this pattern, and the result is re-formatted for
                // display through BFDateUtils.format.
                val sdf = SimpleDateFormat(
                    "yyyy-MM-dd",
                    BFDateUtils.getLocale(mContext)
                )
                binding.noticeRegisterDate.text =
                    BFDateUtils.format(mContext, sdf.parse(notice.registerDt))

                if (BFDateUtils.isAfter24Hours(
                        mContext,
                        BFDateUtils.parse(mContext, notice.registerDt)
                    )
                ) {
                    binding.noticeTitle.text = notice.title
                } else {
                    // Recent notices get a "new" badge in place of the leading '*'
                    val str = "*  ${notice.title}"
                    val imageSpan = BFImageSpan(mContext, R.drawable.ic_icon_badge_new)
                    val spannableString = SpannableString(str)
                    // Only index 0, the '*', is covered, so the image replaces that one character
                    // and the two spaces stay as a gap; a title "Update" becomes "*  Update" with
                    // the badge at index 0.
                    spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    binding.noticeTitle.text = spannableString
                }
            } catch (e: Exception) {
                // Any exception from parsing, formatting or the span falls back to the raw date
                // string and the plain title.
                binding.noticeRegisterDate.text = notice.registerDt
                binding.noticeTitle.text = notice.title
            }

            binding.noticeMainLayout.setOnClickListener {
                noticeCallback(notice)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeAdapter.NoticeViewHolder {
        mContext = parent.context
        val inflate = LayoutInflater.from(mContext)
        val binding = LayoutNoticeItemBinding.inflate(inflate, parent, false)
        return NoticeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NoticeAdapter.NoticeViewHolder, position: Int) {
        holder.bind(mItems[position])
    }

    /**
     * Appends rather than replaces: with 10 items held and 5 passed, startIndex is 10 and rows 10
     * to 14 are reported as inserted.
     */
    fun setItems(items: List<Notice>) {
        val startIndex = this.mItems.size
        this.mItems.addAll(items)
        this.notifyItemRangeInserted(startIndex, items.size)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }
}
