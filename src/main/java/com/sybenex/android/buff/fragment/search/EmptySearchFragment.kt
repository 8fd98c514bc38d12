/*
 * Shows the empty search result screen with recommended works below it. onCreateView reads the
 * "data" and "isFilter" arguments and picks one of two states. With a filter it shows the reset
 * button and a filter message, and reset taps go to the listener. Without one it hides the button
 * and shows a plain no-result message. In both states the recommend list of data fills
 * searchMainRecyclerView through a SearchMainAdapter, and updateRecommendData later swaps in a
 * fresh adapter.
 */
package com.sybenex.android.buff.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.SearchMainAdapter
import com.sybenex.android.buff.model.vo.Search

class EmptySearchFragment : Fragment() {

    /**
     * Root view kept so that updateRecommendData can find the RecyclerView after creation. It
     * stays null until onCreateView runs.
     */
    private var mView: View? = null

    private var requestManager: RequestManager? = null
    private var data: Search? = null

    private var isFilter = false

    private var listener: EmptySearchListener? = null

    interface EmptySearchListener {

        fun onClickFilterReset()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_empty_search, container, false)

        // Assigned here, ahead of the adapter built below, which asserts it non-null.
        requestManager = Glide.with(requireContext())

        arguments?.let { args ->
            data = args.getParcelable("data")
            isFilter = args.getBoolean("isFilter")
        }

        context?.let { ctx ->

            // 필터적용으로 검색 결과 없는 경우
            if (isFilter) {
                mView?.let { view ->
                    view.findViewById<AppCompatButton>(R.id.fragmentFilterResetButton)?.visibility = View.VISIBLE
                    view.findViewById<AppCompatTextView>(R.id.notFoundTextView)?.text = "필터 적용 시, 해당하는 작품이 없습니다."

                    // The lambda reads listener at tap time, so setListener may be called after
                    // the view exists. With no listener set, the tap does nothing.
                    view.findViewById<AppCompatButton>(R.id.fragmentFilterResetButton)?.setOnClickListener {
                        listener?.onClickFilterReset()
                    }
                }
            }
            // 검색결과 없는 경우
            else {
                mView?.let { view ->
                    view.findViewById<AppCompatButton>(R.id.fragmentFilterResetButton)?.visibility = View.GONE
                    view.findViewById<AppCompatTextView>(R.id.notFoundTextView)?.text = "검색 결과가 없습니다."
                }
            }

            // With no data argument the RecyclerView is left without an adapter.
            data?.let { data ->
                val mainAdapter = SearchMainAdapter(ctx, data.recommend, requestManager!!)

                mView?.let { view ->
                    view.findViewById<RecyclerView>(R.id.searchMainRecyclerView)?.let { recyclerView ->
                        recyclerView.layoutManager = LinearLayoutManager(view.context)
                        recyclerView.adapter = mainAdapter
                    }
                }
            }
        }

        return mView
    }

    /**
     * A null argument keeps the stored data and changes nothing on screen. The adapter is rebuilt
     * only when context, requestManager and the view all exist. A call made before onCreateView
     * only stores non-null data.
     */
    fun updateRecommendData(data: Search?) {

        data?.let {
            this.data = it
        }

        data?.let { data ->

            context?.let { ctx ->

                requestManager?.let {
                    val mainAdapter = SearchMainAdapter(ctx, data.recommend, it)

                    mView?.let { view ->
                        view.findViewById<RecyclerView>(R.id.searchMainRecyclerView)?.let { recyclerView ->
                            recyclerView.layoutManager = LinearLayoutManager(view.context)
                            recyclerView.adapter = mainAdapter
                        }
                    }
                }
            }
        }
    }

    fun setListener(listener: EmptySearchListener) {
        this.listener = listener
    }
}
