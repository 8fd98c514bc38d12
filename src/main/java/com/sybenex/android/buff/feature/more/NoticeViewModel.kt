/*
 * Keeps the paging state for a notice list and loads pages through the use case, passing each
 * result into a shared flow the screen collects. Callers pick a type with initVariables or
 * setType, move offset, totalSize and isStartEndlessScrolled themselves, then call getNotice.
 * getNotice reads type, offset and limit at the moment it is called.
 */
package com.sybenex.android.buff.feature.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.domain.usecase.GetNoticeListUseCase
import com.sybenex.android.buff.core.domain.usecase.NoticeListParameter
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Notice
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class NoticeViewModel @Inject constructor(
	val getNoticeListUseCase: GetNoticeListUseCase
) : ViewModel() {

	private var _isStartEndlessScrolled = false
	private var _offset = 0
	private var _totalSize = 0
	private var _mType = 1
	private var _limit = 20

	/**
	 * With no replay or buffer, a result emitted while nothing collects is dropped, not replayed
	 * later.
	 */
	private val _updateNoticeData = MutableSharedFlow<BFResult<BFResponse<List<Notice>>>>()
	val updateNoticeData: SharedFlow<BFResult<BFResponse<List<Notice>>>> = _updateNoticeData.asSharedFlow()

	private val _contents = MutableLiveData<Notice>()
	val contents: LiveData<Notice> get() = _contents

	class Factory(
		private val getNoticeListUseCase: GetNoticeListUseCase) :
		ViewModelProvider.Factory {

		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			// Requests for NoticeViewModel or any of its supertypes succeed; any other class
			// throws.
			if (modelClass.isAssignableFrom(NoticeViewModel::class.java)) {
				return NoticeViewModel(getNoticeListUseCase) as T
			}
			throw IllegalArgumentException("")
		}
	}

	private val mType: Int
		get() = _mType

	var offset: Int
		get() = _offset
		set(value) {
			_offset = value
		}

	val limit: Int
		get() = _limit

	var totalSize: Int
		get() = _totalSize
		set(value) {
			_totalSize = value
		}

	var isStartEndlessScrolled: Boolean
		get() = _isStartEndlessScrolled
		set(value) {
			_isStartEndlessScrolled = value
		}

	/**
	 * Resets paging to the first page for a new type; isStartEndlessScrolled keeps its value.
	 */
	fun initVariables(type: Int) {
		_mType = type
		_offset = 0
		_totalSize = 0
	}

	fun setType(type: Int) {
		_mType = type
	}

	fun getNotice() {
		// Each call starts its own coroutine, cancelled when the view model is cleared, so
		// overlapping calls may emit results in any order.
		viewModelScope.launch {
			getNoticeListUseCase(
				NoticeListParameter(
					mType,
					offset,
					limit
				)
			).collect { result ->
				_updateNoticeData.emit(result)
			}
		}
	}
}
