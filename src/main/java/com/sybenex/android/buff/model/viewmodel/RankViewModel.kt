/*
 * Fetches the full rank list for a series type from the remote data source and posts it to
 * LiveData on the main thread.
 */
package com.sybenex.android.buff.model.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Rank

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class RankViewModel : ViewModel() {
    private val repository = BFRemoteDataSourceImpl()

    private val _updateRankData = MutableLiveData<List<Rank>>()
    val updateRankData: LiveData<List<Rank>>
        get() = _updateRankData

    fun getRank(context: Context?, seriesType: Int = 0) {
        // A null context skips the request and leaves updateRankData unchanged. Errors reach the
        // empty handler, so observers see no update.
        if(context != null)
            repository.getRankAllList(context,seriesType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    _updateRankData.setValue(it)
            }, { })
    }
}
