/*
 * Binds a fixed list of receivable ticket entries into RecyclerView rows showing a cover image,
 * title, genre, talent names, ticket kind with its count, and one of three action buttons. Taps on
 * the cover or series info go to onItemClickEvent, while the receive button goes to
 * onReceiveTicketEvent along with the row's position. A caller can later use
 * setItemLocalButtonState to store a button state on an item and rebind that row, and
 * onBindViewHolder then prefers that local state over the server status codes. The adapter keeps
 * the same list reference it was given, so it and its caller share the same item objects.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.TicketReceivable
import com.sybenex.android.buff.databinding.LayoutMyTicketReceivableItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * The row count and content come only from the list passed in, and nothing here replaces that
 * list, so only per-item changes can be shown through notifyItemChanged.
 */
class MyTicketReceivableAdapter(
    context: Context,
    requestManager: RequestManager,
    items: List<TicketReceivable.Receivable>,
    private val onItemClickEvent: (TicketReceivable.Receivable) -> Unit,
    private val onReceiveTicketEvent: (TicketReceivable.Receivable, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext: Context = context
    private val mRequestManager: RequestManager = requestManager
    private val mItems: List<TicketReceivable.Receivable> = items

    /**
     * Listeners are set once per holder, and each one reads bindingAdapterPosition at click time
     * rather than capturing the position at bind time, so a recycled holder reports the row it
     * currently shows. NO_POSITION, as during removal or before layout, drops the click.
     */
    inner class MyTicketReceivableViewHolder(val binding: LayoutMyTicketReceivableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            with(binding) {
                myTicketReceivableCoverImage.setOnSingleClickListener(root.context) {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onItemClickEvent(mItems[position])
                }
                seriesInfoLayout.setOnSingleClickListener(root.context) {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onItemClickEvent(mItems[position])
                }
                // The position is passed so the handler can later call setItemLocalButtonState for
                // the same row.
                myTicketReceivableBtn.setOnSingleClickListener(root.context) {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onReceiveTicketEvent(mItems[position], position)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself, and the binding
        // then wraps the already-inflated view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_my_ticket_receivable_item, parent, false)
        return MyTicketReceivableViewHolder(LayoutMyTicketReceivableItemBinding.bind(view))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is ever created, so the when below always takes the
        // MyTicketReceivableViewHolder branch.
        val mData = mItems[position]
        when (holder) {
            is MyTicketReceivableViewHolder -> {
                with(holder.binding) {
                    // 일반 기기의 경우 margin 값을 0으로 설정
                    if (!BFUtils.isFoldable(mContext)) {
                        myTicketReceivableMainLayout.updateLayoutParams {
                            (this as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
                        }
                    }

                    // Cover Image
                    mRequestManager
                        .asBitmap()
                        .load(BFUtils.getCDNUrl(mContext) + mData.coverImgPath)
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .into(myTicketReceivableCoverImage)
                    // The corner radius is 3dp converted to pixels, so it looks the same across
                    // screen densities.
                    myTicketReceivableCoverImage.roundAll(BFLayoutUtils.dpToPx(mContext, 3f))

                    // Title
                    myTicketReceivableTitle.text = mData.seriesTitle
                    myTicketReceivableGenre.text = mData.seriesType.name

                    // Talent names: type 2 first, then type 1, without duplicates
                    val talentList = mutableListOf<String>()
                    // Type 2 names come before type 1 names, and each group is deduplicated. The
                    // final distinct then removes a name found in both groups and keeps its type 2
                    // position. For example, type 2 [A, B, A] and type 1 [B, C] give [A, B, B, C],
                    // which becomes "A, B, C". Talents of any other type are left out.
                    talentList.addAll(mData.talents.filter { it.type == 2 }.map { it.name }.distinct())
                    talentList.addAll(mData.talents.filter { it.type == 1 }.map { it.name }.distinct())
                    myTicketReceivableTalents.text = talentList.distinct().joinToString(", ")

                    // Ticket Type
                    when (mData.ticketOrderType.code) {
                        // Code 1 uses the collect format and code 2 the rental format, both filled
                        // with giveTicketCount. Any other code leaves whatever text the recycled
                        // view last showed.
                        1 -> {
                            // 소장권
                            myTicketReceivableTicketType.text = mContext.getString(R.string.str_my_ticket_receivable_collect_format, mData.giveTicketCount)
                        }
                        2 -> {
                            // 대여권
                            myTicketReceivableTicketType.text = mContext.getString(R.string.str_my_ticket_receivable_rental_format, mData.giveTicketCount)
                        }
                    }
                    // 로컬에서 지정한 버튼 상태가 있으면 우선 적용
                    if (mData.localButtonState != null) {
                        // A locally set state wins over the server codes. The empty else leaves
                        // visibility as it was for any other enum value.
                        when (mData.localButtonState) {
                            TicketReceivable.TicketButtonState.ALL_GONE -> {
                                myTicketReceivableBtn.visibility = View.GONE
                                myTicketReceivedBtn.visibility = View.GONE
                                myTicketReceivableClosedBtn.visibility = View.GONE
                            }
                            TicketReceivable.TicketButtonState.RECEIVED_BTN_VISIBLE -> {
                                myTicketReceivableBtn.visibility = View.GONE
                                myTicketReceivedBtn.visibility = View.VISIBLE
                                myTicketReceivableClosedBtn.visibility = View.GONE
                            }
                            TicketReceivable.TicketButtonState.CLOSED_BTN_VISIBLE -> {
                                myTicketReceivableBtn.visibility = View.GONE
                                myTicketReceivedBtn.visibility = View.GONE
                                myTicketReceivableClosedBtn.visibility = View.VISIBLE
                            }
                            else -> {}
                        }
                    } else {
                        // With no local state, personnelLimitStatus and issuedStatus must both be
                        // non-null, or the !! throws a NullPointerException. Codes 0 and 1 behave
                        // the same: issuedStatus 1 shows the receive button and 2 shows the
                        // received button.
                        when (mData.personnelLimitStatus!!.code) {
                            0 -> {
                                // 발급 가능/발급 완료 상태만 노출
                                when (mData.issuedStatus!!.code) {
                                    1 -> {
                                        myTicketReceivableBtn.visibility = View.VISIBLE
                                        myTicketReceivedBtn.visibility = View.GONE
                                        myTicketReceivableClosedBtn.visibility = View.GONE
                                    }
                                    2 -> {
                                        myTicketReceivableBtn.visibility = View.GONE
                                        myTicketReceivedBtn.visibility = View.VISIBLE
                                        myTicketReceivableClosedBtn.visibility = View.GONE
                                    }
                                }
                            }
                            1 -> {
                                when (mData.issuedStatus!!.code) {
                                    1 -> {
                                        myTicketReceivableBtn.visibility = View.VISIBLE
                                        myTicketReceivedBtn.visibility = View.GONE
                                        myTicketReceivableClosedBtn.visibility = View.GONE
                                    }
                                    2 -> {
                                        myTicketReceivableBtn.visibility = View.GONE
                                        myTicketReceivedBtn.visibility = View.VISIBLE
                                        myTicketReceivableClosedBtn.visibility = View.GONE
                                    }
                                }
                            }
                            // Code 2 shows the closed button whatever the issuedStatus is.
                            // Unmatched codes leave the three buttons as they were last bound.
                            2 -> {
                                // 발급 마감
                                myTicketReceivableBtn.visibility = View.GONE
                                myTicketReceivedBtn.visibility = View.GONE
                                myTicketReceivableClosedBtn.visibility = View.VISIBLE
                            }
                        }
                    }

                    // Badge 존재 시 텍스트뷰 간격 조절 필요
                    if (myTicketReceivableNewBadge.isVisible || myTicketReceivablUpBadge.isVisible) {
                        val param = myTicketReceivableTitle.layoutParams as ConstraintLayout.LayoutParams
                        param.marginStart = BFLayoutUtils.dpToPx(mContext, 2f).toInt()
                        myTicketReceivableTitle.layoutParams = param
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * The state is written into the shared item so that it survives later rebinds of this row, and
     * only that one row is notified. The position must be within the list, or indexing throws. For
     * example, passing RECEIVED_BTN_VISIBLE hides the receive and closed buttons and shows the
     * received one.
     */
    fun setItemLocalButtonState(position: Int, state: TicketReceivable.TicketButtonState) {
        mItems[position].localButtonState = state
        notifyItemChanged(position)
    }
}
