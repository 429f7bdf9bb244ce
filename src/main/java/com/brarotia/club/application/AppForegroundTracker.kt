/*
 * Tracks whether the app has any started activity by counting start and stop callbacks, and while
 * one does, runs a once-a-second timer that posts an ElapsedTickEvent every 10 seconds and a
 * ForegroundEvent every 60. When such a session begins, it posts a ShowSplashEvent if the
 * configured splash interval has passed. It also keeps the latest started and resumed activities;
 * the started one is the launch context when a LogoutEvent sends the user to login. The instance
 * registers itself on the default EventBus when built and is shared through getInstance.
 */
package com.brarotia.club.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.brarotia.club.module.home.HomeActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeviceSettings
import com.obdano.virtual_env_checker.core.VirtualEnvChecker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask
import splash.ShowSplashEvent
import scheduler.TimerFactory
import event.ElapsedTickEvent
import event.ForegroundEvent
import event.LogoutEvent

class AppForegroundTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Both counters only grow, and a session lasts while starts exceed stops: A starts (1), B
     * starts (2), A stops (stops 1), and the session goes on; when B stops (stops 2), it ends.
     */
    private var startCount = 0
    private var stopCount = 0
    /**
     * Guards the session start so that further activity starts don't post the splash event or
     * schedule a timer again.
     */
    private var sessionActive = false
    /**
     * Counts timer ticks since the session began; the timer thread writes it, and it goes back to
     * 0 when the session ends.
     */
    private var elapsedSeconds = 0
    private var timer: Timer? = null
    private var startedActivity: Activity? = null
    private var resumedActivity: Activity? = null

    init {
        // Without this registration, onKickOutMessage never gets LogoutEvent.
        EventBus.getDefault().register(this)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity === resumedActivity) {
            resumedActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        WaClubApp.getContext().refresh()
        resumedActivity = activity
        EventBus.getDefault().post(ForegroundEvent())
        VirtualEnvChecker.startCheck(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Pre-increment so that the comparison below sees the count that includes this activity.
        val currentStartCount = ++startCount
        startedActivity = activity
        if (!sessionActive && currentStartCount > stopCount) {
            sessionActive = true
            val nowTime = System.currentTimeMillis()
            // Times are compared in milliseconds; with an interval of 30 seconds, the splash event
            // is posted only if more than 30000 ms have passed since the stored last-show time.
            if ((nowTime - DeviceSettings.getLastShowSplash()) > DeviceSettings.getSplashIntervalSecond() * 1000) {
                EventBus.getDefault().post(ShowSplashEvent())
            }
            if (timer == null) {
                timer = TimerFactory.create(null, false)
                // The delay is 0, so the first run happens at once and makes the count 1; tick 10
                // posts ElapsedTickEvent, and tick 60 posts both events.
                timer!!.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        elapsedSeconds++
                        if (elapsedSeconds % 10 == 0) {
                            EventBus.getDefault().post(ElapsedTickEvent())
                        }
                        if (elapsedSeconds % 60 == 0) {
                            EventBus.getDefault().post(ForegroundEvent())
                        }
                    }
                }, 0, 1000)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val currentStopCount = ++stopCount
        if (startedActivity === activity) {
            startedActivity = null
        }
        // The session ends once stops catch up with starts; cancelling the timer and clearing it
        // lets the next session schedule a new one from 0.
        if (startCount <= currentStopCount) {
            sessionActive = false
            timer?.cancel()
            timer = null
            elapsedSeconds = 0
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}


    override fun onActivityPaused(activity: Activity) {
        resumedActivity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        resumedActivity = activity
    }

    /**
     * Runs on the main thread, since it finishes activities and starts a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKickOutMessage(ev: LogoutEvent) {
        val starting = startedActivity
        // A missing activity counts as finishing, so the logout does nothing without a live
        // started activity.
        val isIllegal: Boolean = starting?.isFinishing ?: true
        if (starting != null && !isIllegal) {
            // Acts only when HomeActivity is in the stack; otherwise the event is ignored.
            if (ActivityUtils.isActivityExistsInStack(HomeActivity::class.java)) {
                ActivityUtils.finishAllActivities()
                ActivityNavigator.startLogin(starting, true)
            }
        }
    }

    companion object {

        /**
         * The singleton holds activity references, which this suppression covers.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AppForegroundTracker? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check stops two threads from each building one.
         */
        fun getInstance(): AppForegroundTracker {
            return instance ?: synchronized(this) {
                instance ?: AppForegroundTracker().also { instance = it }
            }
        }
    }
}
