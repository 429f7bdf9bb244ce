/*
 * Runs suspend work in viewModelScope on either the IO or the Main dispatcher. Any Throwable from
 * responseBlock, cancellation included, is caught into an AttemptResult and handed to errorBlock.
 * The coroutines are cancelled when the ViewModel is cleared.
 */
package com.brarotia.core.mvvm.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AttemptResult

abstract class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {

  fun launchOnIO(
    responseBlock: suspend CoroutineScope.() -> Unit,
    errorBlock: suspend CoroutineScope.(Throwable) -> Unit
  ) {
    viewModelScope.launch(Dispatchers.IO) {
      // errorBlock runs outside the try, so an exception it throws itself is not caught here.
      val outcome = try {
        responseBlock()
        AttemptResult(Unit, null)
      } catch (t: Throwable) {
        AttemptResult(null, t)
      }

      // error is non-null only on the catch path, so a successful run never calls errorBlock.
      outcome.error?.let {
        errorBlock(it)
      }
    }
  }

  fun launchOnUI(
    responseBlock: suspend CoroutineScope.() -> Unit,
    errorBlock: suspend CoroutineScope.(Throwable) -> Unit
  ) {
    // Same flow as launchOnIO, but both blocks run on the main thread.
    viewModelScope.launch(Dispatchers.Main) {
      val outcome = try {
        responseBlock()
        AttemptResult(Unit, null)
      } catch (t: Throwable) {
        AttemptResult(null, t)
      }

      outcome.error?.let {
        errorBlock(it)
      }
    }
  }
}
