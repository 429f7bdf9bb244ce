package com.brarotia.core.mvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LanguageUtils
import java.util.Locale
import kotlinx.coroutines.CancellationException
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
     * @param block: A coroutine code which will be called in [Dispatchers.IO] context.
     * @param onError: A coroutine code will be called when error was thrown in [block] run.
     */
    fun launchOnIO(
        block: suspend CoroutineScope.() -> Unit,
        onError: suspend CoroutineScope.(Throwable) -> Unit = {}
    ): Job {
        // Both blocks run on the IO dispatcher, so onError must switch context itself before
        // touching views.
        return viewModelScope.launch(Dispatchers.IO) {
            // runCatching catches every Throwable from block and hands it to onError
            // instead of letting it reach the scope; cancellation is rethrown.
            runCatching {
                block()
            }.onFailure {
                if (it is CancellationException) throw it
                onError(it)
            }
        }
    }

    /** [launchOnIO] for error blocks that take the scope as their first parameter. */
    @JvmName("launchOnIOWithScope")
    fun launchOnIO(
        block: suspend CoroutineScope.() -> Unit,
        onError: suspend CoroutineScope.(CoroutineScope, Throwable) -> Unit
    ): Job = launchOnIO(block) { onError(this, it) }

    /** [launchOnIO] under the try/catch names; a catch block may end on any value. */
    @JvmName("launchOnIOTryCatch")
    fun launchOnIO(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Any?
    ): Job = launchOnIO(tryBlock) { catchBlock(it) }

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
                if (it is CancellationException) throw it
                errorBlock(it)
            }
        }
    }
}
