/*
 * Binds a preview card with a blurred cover, a title and, depending on status, either a live
 * countdown or a replay-days note. Countdowns run in CountDownTimer objects kept per holder.
 * startCountdown leaves a new timer in startedTimer, and onBindViewHolder moves it into timers
 * right after the call. Rebinding and recycling both cancel the holder's old timer, so one holder
 * never drives two timers.
 */
package com.brarotia.club.module.club.binder

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.BindingAdapters
import app.databinding.ItemClubPreviewBinding
import app.image.loadWithTransformsAndPlaceholder
import app.util.dpToPx
import feed.mapper.StoryItem
import com.bumptech.glide.load.MultiTransformation
import effect.BlurTransform
import viewholder.BindingViewHolder

// Upcoming-live preview card on the club page
class PreviewItemViewBinder(
    private val onCardClick: () -> Unit
) : ItemViewBinder<StoryItem, BindingViewHolder>() {

    /**
     * Maps each holder to its running timer. An entry lasts from a status-10 bind until the next
     * bind or recycle of that holder.
     */
    private val timers = HashMap<BindingViewHolder, CountDownTimer>()
    /**
     * Hand-off slot between startCountdown and onBindViewHolder. It is set only when a timer
     * starts, and the caller clears it right after storing it.
     */
    private var startedTimer: CountDownTimer? = null

    override fun onViewRecycled(holder: BindingViewHolder) {
        timers.remove(holder)?.cancel()
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemClubPreviewBinding>(inflater, R.layout.item_club_preview, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: StoryItem) {
        val binding = holder.binding as ItemClubPreviewBinding
        // Cancels any timer left from the holder's earlier item before the views are reused for
        // this one.
        timers.remove(holder)?.cancel()
        binding.root.setOnClickListener { onCardClick() }

        // Cover, title and status are bound only when item.type is non-null.
        if (item.type != null) {
            item.cover?.let {
                binding.avatar.loadWithTransformsAndPlaceholder(
                    it,
                    R.drawable.bg_btn_black4_radius12,
                    CenterCrop(),
                    BlurTransform(8, 4),
                    MultiTransformation(CenterCrop(), RoundedCorners(dpToPx(12)))
                )
            }

            // display preview title
            item.title?.let {
                binding.titleText.setText(it)
            }

            when (item.status) {
                10 -> { // upcoming live
                    BindingAdapters.bindVisible(binding.divider, true)
                    // A missing tipsTime becomes 0, which is in the past, so startCountdown calls
                    // onFinish at once and starts no timer.
                    startCountdown(item.tipsTime ?: 0L, onTick = { countdown ->
                        binding.contentText.setText("距离开播还有")
                        binding.subtitleText.setText("$countdown")
                    }, onFinish = {
                        binding.contentText.setText("距离开播还有")
                        binding.subtitleText.setText("00 天 00 时 00 分 01 秒")
                    })
                    // When no timer started, startedTimer is null and nothing is stored for this
                    // holder.
                    startedTimer?.let { timers[holder] = it }
                    startedTimer = null
                }
                20 -> { // replay countdown display
                    BindingAdapters.bindVisible(binding.divider, true)
                    binding.contentText.setText("倒计时")
                    val days = calcRemainingDays(item.tipsTime)
                    binding.subtitleText.setText("回放会在 $days 天内上线")
                }
                else -> {
                    // other status: hide the countdown and clear its texts
                    BindingAdapters.bindVisible(binding.divider, false)
                    binding.contentText.setText("")
                    binding.subtitleText.setText("")
                    // tapping the card opens the live page instead
                    binding.root.setOnClickListener {
                        ActivityNavigator.startLivePullStream(it.context, item.id ?: 0, "Club主页")
                    }
                }
            }
        }

    }

    // calculate remaining days according to timestamp
    fun calcRemainingDays(tipsTime: Long?): Int? {
        if (tipsTime == null) return null
        val now = System.currentTimeMillis()
        // The deadline is three days after tipsTime, and the remaining time is rounded up to whole
        // days with a minimum of 1. For example, 25 hours left gives (25 h + 24 h − 1 ms) / 24 h =
        // 2 days, and a passed deadline gives 1.
        val deadlineMs = tipsTime + 3L * 24L * 60L * 60L * 1000L // 3 days
        val remaining = deadlineMs - now
        if (remaining <= 0L) return 1
        val dayMs = 24L * 60L * 60L * 1000L
        val days = ((remaining + dayMs - 1) / dayMs).toInt()
        return days.coerceAtLeast(1)
    }

    // countdown timer remaining time callback: "DD 天 HH 时 mm 分 SS 秒"
    fun startCountdown(timestampMs: Long, onTick: (String) -> Unit, onFinish: () -> Unit) {
        val now = System.currentTimeMillis()
        val remain = timestampMs - now
        // A time that has already been reached finishes synchronously, without creating a timer
        // and without touching startedTimer.
        if (remain <= 0L) {
            onFinish()
            return
        }
        // Ticks every second until timestampMs. Each tick splits the remaining milliseconds into
        // days, hours, minutes and seconds, so 90,061,000 ms gives "01 天 01 时 01 分 01 秒".
        startedTimer = object : CountDownTimer(remain, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                var ms = millisUntilFinished
                val days = ms / (24L * 60L * 60L * 1000L)
                ms %= (24L * 60L * 60L * 1000L)
                val hours = ms / (60L * 60L * 1000L)
                ms %= (60L * 60L * 1000L)
                val minutes = ms / (60L * 1000L)
                ms %= (60L * 1000L)
                val seconds = ms / 1000L
                onTick(String.format("%02d 天 %02d 时 %02d 分 %02d 秒", days, hours, minutes, seconds))
            }
            override fun onFinish() { onFinish.invoke() }
        }.start()
    }
}
