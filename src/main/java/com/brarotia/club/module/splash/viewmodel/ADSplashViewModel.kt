package com.brarotia.club.module.splash.viewmodel

import androidx.lifecycle.MutableLiveData
import com.brarotia.core.db.SplashEntity
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ADSplashViewModel(
    private val userRepo: UserRepo
) : BaseViewModel() {
    var skipped: Boolean = false
    val splashEntityLive = MutableLiveData<SplashEntity?>(null)
    val countdownLive = MutableLiveData<Int?>(3)
    var adEnabled = true
    var coolLaunch = false

    // Counts down once per second; calls onSkip when the countdown ends or fails.
    fun startCountdown(onSkip : ()->Unit) {
        launchOnIO({
            // Returns without waiting if the count is already below 1 or skipped is set, so a call
            // after the countdown has finished does not invoke onSkip again.
            if ((countdownLive.value ?: 0) < 1 || skipped) {
                return@launchOnIO
            }
            delay(1_000)
            while (true) {
                val totalSeconds = countdownLive.value ?: 0
                val nextSeconds = totalSeconds - 1
                // Starting from 3, the screen shows 3, 2, 1, and onSkip fires about 3 seconds in.
                // Zero is never posted.
                if (nextSeconds <= 0) {
                    onSkip.invoke()
                    skipped = true
                } else {
                    withContext(Dispatchers.Main) {
                        countdownLive.value = nextSeconds
                    }
                }
                if ((countdownLive.value ?: 0) < 1 || skipped) {
                    break
                }
                delay(1_000)
            }
        }, { _ ->
            onSkip.invoke()
            skipped = true
        })
    }
}
