/*
 * Application-aware view-model base that seeds a private locale LiveData with the system language
 * when constructed, using a synchronous `setValue`, which requires the main thread.
 */
package com.brarotia.core.mvvm.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LanguageUtils
import java.util.Locale

abstract class LocaleAndroidViewModel(application: Application) :
    AndroidViewModel(application) {

    private val _locale = MutableLiveData<Locale>()

    init {
        _locale.value = LanguageUtils.getSystemLanguage()
    }
}
