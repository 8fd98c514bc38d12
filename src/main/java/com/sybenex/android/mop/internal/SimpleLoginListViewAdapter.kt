/*
 * Shows saved login entries as rows, each with a provider icon, a name, an account-type label, an
 * online marker, and edit and delete buttons. addItems replaces the entry list, and getView
 * inflates a fresh row for each position and fills it from the matching SimpleLoginListViewItem.
 * setClickEvent and the edit button route taps to the OnButtonClickListener. That listener is read
 * at tap time, so it can be set before or after rows are built; while it is null, taps do nothing.
 */
package com.sybenex.android.mop.internal

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import com.sybenex.android.mop.NcLoginType
import com.sybenex.android.mop.internal.view.NcIconImageView
import com.sybenex.android.mop.internal.view.NcLinearLayout
import com.sybenex.android.mop.internal.view.NcTextView
import com.sybenex.android.mop.utils.ResourceUtils

import java.util.Locale

class SimpleLoginListViewAdapter : BaseAdapter() {
    /**
     * Callbacks for a row tap, the delete icon and the edit icon; each receives the item that the
     * row was built from.
     */
    interface OnButtonClickListener {
        fun onItemClick(item: SimpleLoginListViewItem)
        fun onDeleteClick(item: SimpleLoginListViewItem)
        fun onItemEditClick(item: SimpleLoginListViewItem)
    }

    private var onButtonClickListener: OnButtonClickListener? = null

    private val itemList = mutableListOf<SimpleLoginListViewItem>()

    override fun getCount(): Int {
        return this.itemList.size
    }

    override fun getItem(position: Int): Any? {
        return this.itemList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Ignores convertView and inflates a new row on every call. Returns null when parent or its
     * context is missing, because every layout, id, string and drawable lookup goes through that
     * context.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        parent?.context?.let { context ->
            val itemView =
                ResourceUtils.getLayoutInflater(context, "ncmop_view_simple_login_select_item", null)
            val item = itemList[position]
            val layout: NcLinearLayout? = itemView.findViewById(
                ResourceUtils.getIdResId(
                    context,
                    "layout_simple_login_item"
                )
            )
            layout?.let {
                it.applyLinearLayoutType(NcLinearLayout.LinearLayoutType.LOGIN_BOX)
                it.isClickable = true
            }

            val tvDisplayName: TextView? = itemView.findViewById(
                ResourceUtils.getIdResId(
                    context,
                    "txt_simple_login_item_display_name"
                )
            )
            val tvEmail: TextView? = itemView.findViewById(
                ResourceUtils.getIdResId(
                    context,
                    "txt_simple_login_item_email"
                )
            )
            val account_type: TextView? = itemView.findViewById(
                ResourceUtils.getIdResId(
                    context,
                    "txt_simple_login_item_account_type"
                )
            )

            val ivProviderIcon: ImageView? = itemView.findViewById(
                ResourceUtils.getIdResId(
                    context,
                    "img_simple_login_item_provider"
                )
            )
            ivProviderIcon?.let {
                run {
                    // The icon keeps its layout default when loginType is null, when
                    // NcLoginType.get finds no match, or when the type is Unknown.
                    if (item.loginType == null) {
                        return@run
                    }

                    // The code is lowercased with the default locale before lookup, so mixed-case
                    // stored codes reach the lookup in lowercase.
                    val loginType = NcLoginType.get(item.loginType?.lowercase(Locale.getDefault()))
                        ?: return@run
                    when (loginType) {
                        // Nct and Ncj reuse the NpEmail icon; every other known type uses a
                        // drawable whose name ends in its own code.
                        NcLoginType.Nct,
                        NcLoginType.Ncj -> {
                            it.setImageResource(
                                ResourceUtils.getDrawableResId(
                                    context,
                                    "ncmop_btn_simple_login_${NcLoginType.NpEmail.code}"
                                )
                            )
                        }
                        NcLoginType.Unknown -> {
                        }

                        else -> {
                            it.setImageResource(
                                ResourceUtils.getDrawableResId(
                                    context,
                                    "ncmop_btn_simple_login_${loginType.code}"
                                )
                            )
                        }
                    }
                }
            }
            // 메모가 없으면 표시 이름과 계정 종류를, 있으면 메모와 계정 종류가 붙은 표시 이름을 표시
            if (account_type != null) {
                // The whole label block runs only when the account-type view exists. In that case
                // the email and display-name views must exist too, since both are force-unwrapped
                // below.
                if (TextUtils.isEmpty(item.memo)) {
                    tvEmail!!.visibility = View.GONE
                    tvDisplayName!!.text = item.displayName
                    // Account types 2 and 3 use string resources, 4 and 5 use fixed text, and any
                    // other value hides the label.
                    when (item.accountType) {
                        2 -> {
                            account_type.setText(ResourceUtils.getStringResId(context, "ncmop_sa_lineage_account"))
                        }
                        3 -> {
                            account_type.setText(ResourceUtils.getStringResId(context, "ncmop_sa_lineage2_account"))
                        }
                        4 -> {
                            account_type.setText("NC Taiwan")
                        }
                        5 -> {
                            account_type.setText("NC Japan")
                        }
                        else -> {
                            account_type.visibility = View.GONE
                        }
                    }
                } else {
                    tvEmail.let {
                        var txt: String? = ""
                        // Here the account-type name is prefixed to the display name in the email
                        // view. For example, accountType 5 with display name "D" gives "NC Japan
                        // D", and an unlisted type gives just "D".
                        when (item.accountType) {
                            2 -> { txt = ResourceUtils.getString(context, "ncmop_sa_lineage_account") + " " + item.displayName }
                            3 -> { txt = ResourceUtils.getString(context, "ncmop_sa_lineage2_account") + " " + item.displayName }
                            4 -> { txt = "NC Taiwan" + " " + item.displayName }
                            5 -> { txt = "NC Japan" + " " + item.displayName }
                            else -> {
                                txt = item.displayName
                            }
                        }
                        it!!.setText(txt)
                    }
                    tvDisplayName!!.text = item.memo
                    account_type.visibility = View.GONE
                }
            }

            val editBtn = itemView.findViewById<NcIconImageView>(
                ResourceUtils.getIdResId(
                    context,
                    "btn_simple_login_item_edit"
                )
            )
            // The edit tap passes the item captured for this row, not a position that could shift
            // after addItems.
            editBtn?.apply {
                this.setIconDesign(NcIconImageView.IconType.SIMPLE_LOGIN_EDIT)
                this.setOnClickListener {
                    onButtonClickListener?.onItemEditClick(item)
                }
            }

            var deleteIv: NcIconImageView? = itemView.findViewById(
                ResourceUtils.getIdResId(
                    context,
                    "btn_simple_login_item_delete"
                )
            )
            deleteIv?.let {
                it.setIconDesign(NcIconImageView.IconType.DELETE)
            }

            var tvOnline: NcTextView? = itemView.findViewById(
                ResourceUtils.getIdResId(
                    context,
                    "tv_simple_login_online"
                )
            )
            tvOnline?.apply {
                this.applyTextType(NcTextView.TextType.POINT)
                // The online label wraps the resource string in parentheses.
                this.setText("(${ResourceUtils.getString(context, "ncmop_simple_login_online")})")
            }

            // 최근접속 중일때와 아닐때를 표시
            if (item.isOnline) {
                tvOnline?.visibility = View.VISIBLE
                // INVISIBLE keeps the delete icon's space in the row, so the layout does not
                // shift, and an invisible view does not receive taps.
                deleteIv?.visibility = View.INVISIBLE
            } else {
                // Offline rows replace the display name's layout params with TableRow params of
                // full width and wrap-content height.
                val row = TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT
                )
                tvDisplayName?.layoutParams = row

                tvOnline?.visibility = View.GONE
                deleteIv?.visibility = View.VISIBLE
            }

            // Listeners are attached only after every view is filled, each capturing this row's
            // item.
            setClickEvent(item, layout, deleteIv)
            return itemView
        }

        return null
    }

    fun setOnButtonClickListener(onButtonClickListener: OnButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }

    /**
     * Replaces rather than appends; the adapter does not call notifyDataSetChanged itself, so the
     * caller must do so for a shown list to refresh.
     */
    fun addItems(itemList: List<SimpleLoginListViewItem>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
    }

    private fun setClickEvent(
        item: SimpleLoginListViewItem,
        layout: LinearLayout?,
        deleteIv: NcIconImageView?
    ) {
        // The listener field is read on each tap, not when this click handler is attached.
        layout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@SimpleLoginListViewAdapter.onButtonClickListener?.also { listener ->
                    listener.onItemClick(item)
                }
            }
        })

        deleteIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@SimpleLoginListViewAdapter.onButtonClickListener?.also { listener ->
                    listener.onDeleteClick(item)
                }
            }
        })
    }

}
