/*
 * Fetches the day code from the remote source and exposes it to observers as LiveData. getToday
 * requests today's webtoon data with isAllDay set to true, switches to the main thread, and then
 * updates either updateDayCode or isEmptyDayCode, depending on whether the result has a day code.
 */
package com.sybenex.android.buff.model.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AllDayViewModel : ViewModel() {

    private val repository = BFRemoteDataSourceImpl()

    private val _updateDayCode = MutableLiveData<Int>()
    val updateDayCode: LiveData<Int> get() = _updateDayCode

    private val _isEmptyDayCode = MutableLiveData<Boolean>()
    val isEmptyDayCode: LiveData<Boolean> get() = _isEmptyDayCode

    /**
     * Both paging values start at 0, are never reassigned in this class, and are passed unchanged
     * to getTodayWebtoon.
     */
    private var OFFSET = 0

    private var LIMIT = 0

    fun getToday(context: Context?) {
        // A null context returns before any request is made.
        context ?: return
        repository.getTodayWebtoon(context, OFFSET, LIMIT, isAllDay = true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            // A null result emits nothing, so neither LiveData changes.
            it.result?.let {
                if (it.dayCode != null) {
                    it.dayCode?.let {
                        // Assigning value directly requires the main thread, which the observeOn
                        // above provides.
                        _updateDayCode.value = it.code
                    } ?: run { _updateDayCode.value = null }
                } else {
                    _isEmptyDayCode.value = true
                }
            }
        }
    }
}
