/*
 * Shows notices in a RecyclerView, binding each one through view binding to a registration date
 * and a title. A badge image is prefixed to the title depending on a 24-hour check of the
 * registration date. setItems appends pages to the internal list and notifies just the inserted
 * range. Each row's click passes its notice to the callback given to the constructor.
 */
package com.sybenex.android.buff.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.databinding.LayoutNoticeItemBinding
import com.sybenex.android.buff.model.vo.Notice
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFImageSpan
import java.text.SimpleDateFormat

/**
 * @className NoticeAdapter
 */
class NoticeAdapter(private val noticeCallback: (item: Notice) -> Unit) :
    RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before any bind, so
     * bind can rely on it being set.
     */
    private lateinit var mContext: Context
    private val TAG = "NoticeAdapter"
    private var mItems: MutableList<Notice> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        mContext = parent.context
        val binding: LayoutNoticeItemBinding =
            LayoutNoticeItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return NoticeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        holder.bind(mItems[position])
    }

    fun setItems(items: MutableList<Notice>) {
        val positionStart = mItems.size
        mItems.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    override fun getItemCount(): Int = mItems.size

    inner class NoticeViewHolder(private val binding: LayoutNoticeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun bind(notice: Notice) {

            try {
                val locale = BFDateUtils.getLocale(mContext)
                // Parses registerDt as year-month-day in the app's locale; a string that does not
                // match this pattern throws and lands in the catch below.
                val formatter = SimpleDateFormat("yyyy-MM-dd",locale)
                binding.noticeRegisterDate.text =
                    BFDateUtils.format(mContext, formatter.parse(notice.registerDt))
                // 날짜가 24시간 이내면 new 소스 의미 아이콘 붙이기
                if (BFDateUtils.isAfter24Hours(
                        mContext,
                        BFDateUtils.parse(mContext, notice.registerDt)
                    )
                ) {
                    binding.noticeTitle.text = notice.title
                } else {
                    // The leading asterisk is a placeholder character that the span below replaces
                    // with the badge drawable, covering index 0 to 1.
                    val sourceString = "*  ${notice.title}"

                    val imgSpan = BFImageSpan(mContext, R.drawable.ic_icon_badge_new)

                    val spannableStringBuilder = SpannableString(sourceString)
                    spannableStringBuilder.setSpan(
                        imgSpan,
                        0, 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    binding.noticeTitle.text = spannableStringBuilder
                }
            } catch (e: Exception) {
                // Any failure while parsing or formatting falls back to the raw registration
                // string and the plain title.
                binding.noticeRegisterDate.text = notice.registerDt
                binding.noticeTitle.text = notice.title
            }

            // Set again on every bind, so a recycled row reports the notice it currently shows.
            binding.noticeMainLayout.setOnClickListener {
                noticeCallback(notice)
            }
        }
    }
}
