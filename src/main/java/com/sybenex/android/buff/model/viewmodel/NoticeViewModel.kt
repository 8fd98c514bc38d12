package com.sybenex.android.buff.model.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.adapter.NoticeAdapter
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Notice

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NoticeViewModel(application: Application) : AndroidViewModel(application) {

    private var noticeAdapter: NoticeAdapter? = null
    /**
     * The application context keeps the layout manager and requests from holding an Activity
     * reference.
     */
    private val mApplicationContext: Context = getApplication<Application>().applicationContext
    private var OFFSET: Int = 0
    private var LIMIT: Int = 20
    private var totalSize = 0
    private var isStartEndlessScrolled = false
    private var mType = 1

    //알림 리스트
    private val _updateNoticeData = MutableLiveData<List<Notice>>()
    val updateNoticeData: LiveData<List<Notice>>
        get() = _updateNoticeData

    //알림 상세
    private val _contents = MutableLiveData<Notice>()
    val contents: LiveData<Notice>
        get() = _contents

    private var repo = BFRemoteDataSourceImpl()
    private val disposables = CompositeDisposable()
    private var noticeItem:MutableList<Notice> = mutableListOf<Notice>()

    /**
     * Results are observed on the main thread, which is why setValue is used below.
     */
    fun getNotice() {
        disposables.add(repo.getNotice(getApplication<Application>().applicationContext,mType,OFFSET,LIMIT)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                totalSize = it.page?.totalCount ?: 0
                it.result?.let {
                    _updateNoticeData.setValue(it as MutableList<Notice>?)
                }
                // Paging reopens only after a page arrives or fails, so scroll events do not
                // start overlapping requests.
                isStartEndlessScrolled = false
            }, { undoPendingPage() }, { undoPendingPage() }))
    }

    /**
     * A failed page completes without an item, so the flag is still set: step OFFSET back so the
     * next scroll asks for that page again.
     */
    private fun undoPendingPage() {
        if (isStartEndlessScrolled) {
            OFFSET -= LIMIT
            isStartEndlessScrolled = false
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun viewInit(recyclerView: RecyclerView, type: Int,noticeCallback: (notice: Notice) -> Unit) {
        // Set mType before the first getNotice call. It defaults to 1.
        mType=type
        noticeAdapter = NoticeAdapter { noticeCallback(it) }
        recyclerView.apply {
            adapter = noticeAdapter
            layoutManager = LinearLayoutManager(mApplicationContext)
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(recyclerView, dx, dy)
                    // This is the size of the last list set; added to OFFSET, it is compared with the
                    // server's total count. Before any response both are 0, so the check below returns.
                    val visibleItemCount: Int = updateNoticeData.value?.size ?: 0
                    val lastVisibleItem: Int = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if(OFFSET + visibleItemCount >= totalSize)return

                    // Load the next page when the last visible row is within 10 of that size, such
                    // as position 10 of 20. With LIMIT 20, OFFSET then goes 0, 20, 40.
                    if (lastVisibleItem >= visibleItemCount - 10) {
                        if (!isStartEndlessScrolled) {
                            isStartEndlessScrolled = true
                            OFFSET += LIMIT // limit의 값만큼 offset 추가
                            getNotice()
                        }

                    }
                }

            })
        }
    }
}
