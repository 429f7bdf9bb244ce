/*
 * Shows a bottom popup with a hold-to-record button. Pressing down notifies the listener, starts a
 * once-a-second elapsed-time display and a zoom-fade animation, and arms the optional timeout.
 * Lifting the finger or the timeout ends the session through stopRecording, which closes the
 * popup. A() looks up the views, creates the Timer and attaches the touch handler, and B() removes
 * the pending timeout, the coroutine and the Timer.
 */
package com.brarotia.club.module.post

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.DensityUtils
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.TimeUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class RecordAudioDialog(context: Context) :
    BottomPopupView(context){
    private var recordButton: ImageView? = null
    private var recordTimeView: TextView? = null
    private var recordBorderlessView: View? = null

    private var animatorSet: AnimatorSet? = null
    private var listener: RecordAudioListener? = null
    /**
     * False while a press is active. stopRecording sets it to true, so only the first of finger
     * lift or timeout goes on until the next press clears it.
     */
    private val recordingInProgress = AtomicBoolean(false)

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Null disables the timeout; 30000 would end a held press after 30 seconds.
     */
    var maxTimeMsLength: Long? = null

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var recordStartMillis: Long = 0

    private var job: Job? = null
    private var recordSeconds = 0L

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_record_audio
    }

    override fun getMaxHeight(): Int {
        return DensityUtils.dpToPx(260)
    }

    fun setListener(listener: RecordAudioListener) {
        this.listener = listener
    }

    private fun scheduleAutoStop(){
        if (maxTimeMsLength != null) {
            mHandler.postDelayed(Runnable {
                onAutoStopTimeout()
            }, maxTimeMsLength!!)
        }
    }

    private fun onAutoStopTimeout(){
        stopRecording()
    }

    private fun onRecordTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            recordingInProgress.set(false)
            listener?.onRecordStop()
            recordStartMillis = System.currentTimeMillis()
            startRecordAnimation()

            scheduleAutoStop()
        }
        if (event.action == MotionEvent.ACTION_UP) {
            stopRecording()
        }
        return true
    }

    private fun stopRecording(){
        if(!recordingInProgress.get()){
            recordingInProgress.set(true)
            listener?.onRecordStart()
            cancelRecording()
        }
    }

    private fun startRecordAnimation() {
        // Runs at once and then every 1000 ms on the Timer thread. The text update goes to a
        // main-thread coroutine, and the previous one is cancelled first. Example: 3500 ms after
        // the press, integer division shows 3 seconds.
        val task = object : TimerTask(){
            override fun run(){
                job?.cancel()
                recordSeconds = 0
                job = GlobalScope.launch(Dispatchers.Main) {
                    recordSeconds = (System.currentTimeMillis() - recordStartMillis) / 1000
                    recordTimeView?.text = TimeUtils.formatDuration(recordSeconds.toInt())
                }
            }
        }
        timerTask = task
        timer?.schedule(task,0,1000)

        animatorSet = recordBorderlessView?.let { AnimationUtils.zoomFadeOut(it) }
    }

    private fun cancelRecording() {
        timerTask?.cancel()
        // Listeners are removed before end() so that ending the animation fires no end callbacks.
        animatorSet?.removeAllListeners()
        animatorSet?.end()
        animatorSet?.cancel()

        dismiss()
    }

    interface RecordAudioListener {
        fun onRecordStart()
        fun onRecordStop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun A() {
        super.A()
        recordButton = findViewById(R.id.record_btn)
        recordTimeView = findViewById(R.id.record_time)
        recordBorderlessView = findViewById(R.id.record_borderless)

        timer = Timer()

        recordingInProgress.set(false)

        recordButton?.setOnTouchListener { v, event ->
            onRecordTouch(v, event)
        }
    }

    override fun B() {
        super.B()

        recordStartMillis = 0
        recordSeconds = 0

        // Passing null removes every pending message, including the auto-stop runnable, so a
        // timeout cannot call stopRecording after this point.
        mHandler.removeCallbacksAndMessages(null)

        job?.cancel()
        timerTask?.cancel()
        timerTask = null

        // A cancelled Timer cannot schedule further tasks, so it is dropped here and A() creates a
        // new one.
        timer?.cancel()
        timer = null
    }
}
