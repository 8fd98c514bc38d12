/*
 * Loads FAQ entries page by page from the remote data source and publishes each page through
 * LiveData, with a network-error flag alongside. viewInit wires a RecyclerView to a HelpAdapter
 * and a scroll listener. The listener advances OFFSET by LIMIT and calls getFAQ when the user
 * nears the end of the last posted list. getFAQ runs on the IO dispatcher, records the total count
 * and steps OFFSET back when a page fails.
 */
package com.sybenex.android.buff.model.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.adapter.HelpAdapter
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Help
import com.sybenex.android.buff.model.vo.common.BFResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HelpViewModel(private val repository: BFRemoteDataSourceImpl) : ViewModel() {

    private var helpAdapter: HelpAdapter? = null
    private var OFFSET: Int = 0
    private var LIMIT: Int = 20
    private var totalSize = 0
    private var isStartEndlessScrolled = false
    private var mType = 1

    private val _updateFAQData = MutableLiveData<List<Help>>()
    val updateFAQData: LiveData<List<Help>>
        get() = _updateFAQData

    private val _networkError = MutableLiveData<Boolean>()
    val networkError: LiveData<Boolean>
        get() = _networkError

    fun getFAQ(context: Context) {
        viewModelScope.launch (Dispatchers.IO){
            when(val result= repository.getFAQ(context,mType,OFFSET,LIMIT)){
                is Result.Success -> {
                    val data = result.data as BFResponse
                    // Only "100" stores the page. "909093" reports a network error.
                    when (data.error.code) {
                        "100" -> {
                            // A missing page block leaves totalSize at 0, which stops the scroll
                            // listener from requesting further pages.
                            totalSize = data.page?.totalCount ?: 0
                            data.result?.let {  _updateFAQData.postValue(it) }
                        }
                        "909093" -> _networkError.postValue(true)
                    }
                    // Every code other than "100", including "909093", undoes the listener's
                    // advance. With OFFSET 40 and LIMIT 20 it returns to 20, so the next scroll
                    // asks for that page again; OFFSET 0 is left alone.
                    if (data.error.code != "100" && OFFSET > 0) OFFSET -= LIMIT
                }
                is Result.NetworkError -> {
                    _networkError.postValue(true)
                    if (OFFSET > 0) OFFSET -= LIMIT
                }
            }
            // Cleared once the page is answered, so the scroll listener cannot request another
            // page while this one is pending, and a failed page is asked again.
            isStartEndlessScrolled = false
        }
    }

    fun viewInit(recyclerView: RecyclerView, type: Int,noticeCallback: (help: Help) -> Unit) {
        mType=type
        // This restarts at the first page for the new type. viewInit sends no request itself, so
        // getFAQ must be called to load the first page before scrolling can page further.
        OFFSET = 0
        helpAdapter = HelpAdapter {noticeCallback(it)}
        recyclerView.apply {
            adapter = helpAdapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(recyclerView, dx, dy)
                    // This is the size of the most recently posted list; added to OFFSET, it is
                    // compared with the server's total count.
                    val visibleItemCount: Int = updateFAQData.value?.size ?: 0
                    val lastVisibleItem: Int = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // With OFFSET 20, a last posted list of 20 and totalSize 45, the sum is 40 <
                    // 45, so paging continues. With totalSize 40 it stops, and before any answer
                    // both sides are 0.
                    if(OFFSET + visibleItemCount >= totalSize)return

                    // This fires once the last visible position is within 10 of the last posted
                    // list's size, for example position 10 or more for a list of 20.
                    if (lastVisibleItem >= visibleItemCount - 10) {
                        if (!isStartEndlessScrolled) {
                            isStartEndlessScrolled = true
                            OFFSET += LIMIT // limit의 값만큼 offset 추가
                            getFAQ(recyclerView.context)
                        }

                    }
                }

            })
        }
    }

    class Factory(private val repository: BFRemoteDataSourceImpl) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The ViewModel needs a repository argument, so this factory supplies it. Any other
            // requested class throws IllegalArgumentException.
            return if(modelClass.isAssignableFrom(HelpViewModel::class.java))
                HelpViewModel(repository) as T
            else
                throw IllegalArgumentException("")
        }
    }
}
