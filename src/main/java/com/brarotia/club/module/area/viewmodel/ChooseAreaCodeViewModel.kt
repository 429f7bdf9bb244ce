/*
 * Loads area codes off the main thread and turns them into one list that mixes section headers and
 * code items. fetchAreaCodeData first posts load state 5. After that it posts either a fresh list
 * followed by state 0, or state 3 when the response fails or launchOnIO runs its second block.
 */
package com.brarotia.club.module.area.viewmodel

import androidx.lifecycle.MutableLiveData
import app.area.code.AreaCodeListBuilder
import network.ResponseUtils
import app.area.AreaCodeRepository

class ChooseAreaCodeViewModel(private val repository: AreaCodeRepository) : com.brarotia.core.mvvm.base.BaseViewModel() {

    // load state: 5 while loading, 0 on success, 3 on failure
    val loadStateLiveData = MutableLiveData(0)
    val areaCodeListLiveData = MutableLiveData<List<Any>>()

    val areaCodeList: MutableList<Any> = ArrayList()

    fun fetchAreaCodeData() {
        launchOnIO({
            loadStateLiveData.postValue(5)
            val response = repository.getAreaCodes()
            if (ResponseUtils.isSuccess(response)) {
                // Clearing before addAll means a retry replaces the list instead of appending a
                // second copy.
                areaCodeList.clear()
                areaCodeList.addAll(AreaCodeListBuilder
                    .buildSectionedList(response.content))
                // toList posts a separate copy, so the next clear does not change a list that
                // observers already hold.
                areaCodeListLiveData.postValue(areaCodeList.toList())
                loadStateLiveData.postValue(0)
            } else {
                loadStateLiveData.postValue(3)
            }
        }, {
            loadStateLiveData.postValue(3)
        })
    }
}
