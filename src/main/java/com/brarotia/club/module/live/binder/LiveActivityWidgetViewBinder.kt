/*
 * Binds one live-room activity widget item: it loads the item image, forwards image clicks to
 * onItemClick and fills the text view with a countdown to endTime or with the item text. Each bind
 * makes a new main-thread scope and stores it in holderScopes under its holder. Binding the same
 * holder again cancels the scope from the earlier bind, so an old countdown stops writing into a
 * reused view. countDownCoroutines turns a flow of remaining seconds into view updates launched on
 * that scope.
 */
package com.brarotia.club.module.live.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.live.message.LiveActivityWidgetBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import app.databinding.ImageTextBinding
import app.image.loadWithTransforms
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import viewholder.BindingViewHolder
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * 直播界面活动小部件ViewBinder
 */
class LiveActivityWidgetViewBinder(
    private val onItemClick: (LiveActivityWidgetBean) -> Unit
) : ItemViewBinder<LiveActivityWidgetBean, BindingViewHolder>() {
    /**
     * Maps each holder to the scope of its latest bind. put hands back the earlier scope for that
     * holder, if there is one, so onBindViewHolder can cancel it.
     */
    private val holderScopes = HashMap<BindingViewHolder, CoroutineScope>()
    /**
     * Emits total, total-1, … 0 at one-second gaps, so total + 1 ticks. A negative total emits
     * nothing, but onStart and onFinish still run, so the end text shows at once. onFinish does
     * not run if the job is cancelled.
     */
    private fun countDownCoroutines(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // The delay comes after each emit, so completion lags the last tick by one second. With
        // total 2, ticks 2, 1, 0 arrive at 0 s, 1 s and 2 s, and onFinish runs at about 3 s.
        return flow {
                for (time in total downTo 0) {
                    emit(time)
                    delay(1000)
                }
            }
            .flowOn(Dispatchers.Main)
            .onStart { onStart?.invoke() }
            .onCompletion { if (it == null) onFinish?.invoke() }
            .onEach { onTick(it) }
            .launchIn(scope)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: LiveActivityWidgetBean) {
        // Runs on Dispatchers.Main so that the tick and finish callbacks can touch views directly.
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // Cancels the previous countdown on this holder. Without it, two countdowns could write to
        // the same text view once the holder is recycled.
        holderScopes.put(holder, scope)?.cancel()
        // The cast holds only for holders made by onCreateViewHolder, which inflates an
        // ImageTextBinding.
        val binding = holder.binding as ImageTextBinding
        // The match ignores case, so ".GIF" also counts. A URL with anything after the extension
        // goes down the static path.
        if (item.image.endsWith(".gif", ignoreCase = true)) {
            Glide.with(binding.imageView)
                .asGif()
                .load(item.image)
                .centerInside()
                .into(binding.imageView)
        } else {
            binding.imageView.loadWithTransforms(
                item.image,
                CenterInside()
            )
        }
        // The listener is replaced on every bind, so a click always reports the item bound most
        // recently.
        binding.imageView.setOnClickListener {
            onItemClick(item)
        }

        when {
            // When startTime is positive, the countdown text appears only once that start has
            // passed.
            item.startTime.run { this != null && this > 0 } -> {
                when {
                    item.endTime.run{ this!=null && this > 0 } && item.text.isNullOrEmpty() -> {
                        // Seconds left are (endTime − now) / 1000, truncated toward zero. With
                        // endTime 90 500 ms ahead this gives 90. With endTime 500 ms past it gives
                        // 0, so one "0" tick shows. Anything further past is negative, so onFinish
                        // runs at once.
                        countDownCoroutines(
                            (((item.endTime?:0L) - System.currentTimeMillis()) / 1000).toInt(),
                            scope,
                            onTick = {
                                if((item.startTime?:0L) <= System.currentTimeMillis()){
                                    // The start check runs on every tick. The field stays blank
                                    // before startTime while the count keeps falling toward
                                    // endTime, so the first visible value is the time left at that
                                    // moment.
                                    binding.textView.setText(TimeUtils.formatDuration(it))
                                }else{
                                    binding.textView.setText("")
                                }
                            }, onFinish = {
                                binding.textView.setText(TimeUtils.formatDuration(0))
                            }
                        )
                    }

                    // Same countdown as above, but when it ends the field shows item.text in place
                    // of a zero duration.
                    item.endTime.run{ this!=null && this > 0 } && item.text.isNullOrEmpty().not() -> {
                        countDownCoroutines(
                            (((item.endTime?:0L) - System.currentTimeMillis()) / 1000).toInt(),
                            scope,
                            onTick = {
                                if((item.startTime?:0L) <= System.currentTimeMillis()){
                                    binding.textView.setText(TimeUtils.formatDuration(it))
                                }else{
                                    binding.textView.setText("")
                                }
                            }, onFinish = {
                                binding.textView.setText(item.text)
                            }
                        )
                    }

                    item.endTime.run{ this==null || this <= 0 } && item.text.isNullOrEmpty() -> {
                    }

                    // With no positive endTime, the text is shown as is and no countdown starts.
                    item.endTime.run{ this==null || this <= 0 } && item.text.isNullOrEmpty().not() -> {
                        binding.textView.setText(item.text)
                    }
                }
            }

            // With no usable startTime, the countdown is visible from its first tick.
            item.startTime.run{ this ==null || this <= 0 } -> {
                when {
                    item.endTime.run{ this!=null && this > 0 } && item.text.isNullOrEmpty() -> {
                        countDownCoroutines(
                            (((item.endTime?:0L) - System.currentTimeMillis()) / 1000).toInt(),
                            scope,
                            onTick = {
                                binding.textView.setText(TimeUtils.formatDuration(it))
                            }, onFinish = {
                                binding.textView.setText(TimeUtils.formatDuration(0))
                            }
                        )
                    }

                    // Counts down to endTime and then leaves item.text in the field.
                    item.endTime.run{ this!=null && this > 0 } && item.text.isNullOrEmpty().not() -> {
                        countDownCoroutines(
                            (((item.endTime?:0L) - System.currentTimeMillis()) / 1000).toInt(),
                            scope,
                            onTick = {
                                binding.textView.setText(TimeUtils.formatDuration(it))
                            }, onFinish = {
                                binding.textView.setText(item.text)
                            }
                        )
                    }
                    item.endTime.run{ this==null|| this <= 0 } && item.text.isNullOrEmpty() -> {
                    }

                    // No end time here either, so the field shows item.text straight away.
                    item.endTime.run{ this==null|| this <= 0 } && item.text.isNullOrEmpty().not() -> {
                        binding.textView.setText(item.text)
                    }
                }
            }
        }
        binding.textView.isSelected = true
    }

    /**
     * Inflates item_live_activity_widget without attaching it to parent, because the list attaches
     * item views itself, and wraps the result in a BindingViewHolder.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ImageTextBinding>(
            inflater,
            R.layout.item_live_activity_widget, parent, false
        )
        return BindingViewHolder(binding)
    }
}
