package com.brarotia.club.module.debug

import androidx.lifecycle.MutableLiveData
import com.brarotia.core.mvvm.base.BaseViewModel
import app.data.HomeRepository

class DebugViewModel(private val service: HomeRepository) : BaseViewModel() {
    val count = MutableLiveData<Int>()

    /**
     * Calls getHomePage through launchOnIO. The response is not stored, and count is not set here.
     */
    fun testService() {
        launchOnIO({
            val resp = service.getHomePage()
        }, {
        })
    }
}
