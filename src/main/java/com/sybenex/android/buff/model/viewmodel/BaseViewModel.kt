/*
 * Loads app info on the IO dispatcher and publishes it through infoResponse. Subclasses pass in
 * the repository and inherit both this call and its LiveData.
 */
package com.sybenex.android.buff.model.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.util.BFUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel(
    private val repository: BFRemoteDataSourceImpl
) : ViewModel() {

    private val _infoResponse = MutableLiveData<Info>()
    val infoResponse: LiveData<Info> get() = _infoResponse

    open fun getInfoApp(context: Context?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a Success result can publish. Every other Result variant is dropped without
            // notifying observers.
            when (val result = repository.getInfoAppCoroutines(context)) {
                is Result.Success -> {
                    // Info is published only when the error code is "100" and the result is
                    // non-null.
                    if (result.data.error.code == "100") {
                        result.data.result?.let { info ->
                            BFUtils.setInfo(info)
                            // postValue is used rather than setValue because this coroutine runs
                            // on Dispatchers.IO, not the main thread. BFUtils.setInfo is called
                            // before the post.
                            _infoResponse.postValue(info)
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}
