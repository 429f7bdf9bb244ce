package com.brarotia.core.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LanguageUtils
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    val locale: MutableLiveData<Locale> = MutableLiveData()

    init {
        // LiveData.value must be set on the main thread, so construct this on the main thread.
        locale.value = LanguageUtils.getSystemLanguage()
    }

    override fun onCleared() {
        super.onCleared()

        // cancel all run coroutine
        viewModelScope.cancel()
    }

    /**
     * Start a coroutine from ViewModel's [viewModelScope][CoroutineScope] and switch context to [Dispatchers.IO].
     * @param responseBlock: A coroutine code which will be called in [Dispatchers.IO] context.
     * @param errorBlock: A coroutine code will be called when error was thrown in [responseBlock] run.
     */
    fun launchOnIO(
        responseBlock: suspend CoroutineScope.() -> Unit,
        errorBlock: suspend CoroutineScope.(Throwable) -> Unit
    ): Job {
        // Both blocks run on the IO dispatcher, so errorBlock must switch context itself before
        // touching views.
        return viewModelScope.launch(Dispatchers.IO) {
            // runCatching catches every Throwable from responseBlock and hands it to errorBlock
            // instead of letting it reach the scope.
            runCatching {
                responseBlock()
            }.onFailure {
                errorBlock(it)
            }
        }
    }

    /**
     * Start a coroutine from ViewModel's [viewModelScope]
     * @param responseBlock: A coroutine code which will be called in [viewModelScope] context.
     * @param errorBlock: A coroutine code will be called when error was thrown in [responseBlock] run.
     */
    fun launchOnUI(
        responseBlock: suspend CoroutineScope.() -> Unit,
        errorBlock: suspend CoroutineScope.(Throwable) -> Unit
    ): Job {
        // Uses viewModelScope's default main dispatcher; errorBlock runs there too.
        return viewModelScope.launch {
            runCatching {
                responseBlock()
            }.onFailure {
                errorBlock(it)
            }
        }
    }
}
