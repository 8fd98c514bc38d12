/*
 * Shows a list of search term strings, one row per entry in mItems, each inflated from
 * layout_search_home with the term set into its searchTextView.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R

/*
* 검색 화면 검색어 목록
* */
class SearchHomeAdapter(context : Context, private val mRequestManager: RequestManager, private val mItems: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mContext: Context = context

    private val inflater: LayoutInflater

    init {
        // The inflater is created once from the constructor context and reused for every row.
        inflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_search_home, parent, false)
        return SearchHomeHolder(view)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound.
        if (holder !is SearchHomeHolder) {
            return
        }
        holder.searchTextView.text = mItems[position]
    }

    inner class SearchHomeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val searchTextView: AppCompatTextView

        init {
            // The text view is looked up once per holder, so binding only has to set its text.
            searchTextView = view.findViewById<View>(R.id.searchTextView) as AppCompatTextView
        }
    }
}
