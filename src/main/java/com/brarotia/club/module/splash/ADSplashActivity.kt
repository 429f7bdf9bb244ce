/*
 * Shows a splash ad that arrives as a sticky AdSplashEvent over EventBus. The activity registers
 * in onCreate, the handler copies the ad, its countdown and the cold-launch flag into
 * ADSplashViewModel, and the observers set in bindView react to those values. The ad observer
 * sizes the image request to the root view, loads the image into two views, wires the optional
 * deeplink click and starts the countdown. Every exit path (skip label, image click or countdown
 * end) finishes the activity and opens home only when coolLaunch is set. The shared skipped flag
 * stops the countdown end from opening home a second time.
 */
package com.brarotia.club.module.splash

import android.annotation.SuppressLint
import android.os.Bundle
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.brarotia.club.R
import com.brarotia.club.module.splash.viewmodel.ADSplashViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.BaseCardBinding
import app.image.buildResizedUrl
import app.image.loadWithTransformsAndPlaceholder
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import splash.AdSplashEvent
import splash.SplashDeeplinkEvent
import transform.RoundedBorderTransform
import app.util.DensityUtils

@SuppressLint("CustomSplashScreen")
class ADSplashActivity : BaseBindingActivity<BaseCardBinding>() {
    private val viewModel by lazy { vmProvider.get(ADSplashViewModel::class.java) }

    override fun needsRestore(savedInstanceState: Bundle?) = false

    override fun getLayoutId() = R.layout.activity_ad_splash

    override fun initData() {}

    override fun bindView(binding: BaseCardBinding) {
        binding.titleText.setOnClickListener {
            // Set before finishing so that the countdown callback below leaves out its own home
            // launch.
            viewModel.skipped = true
            finish()
            // A null count is read as 0. Skipping when the count is 0, or before any ad has set
            // it, only closes the activity and does not open home.
            if (viewModel.coolLaunch && (viewModel.countdownLive.value ?: 0) >= 1
            ) {
                ActivityNavigator.startHome(this)
            }
        }
        viewModel.countdownLive.observe(this) {
            showSkipCount(binding, it)
        }
        viewModel.splashEntityLive.observe(this) {
            if (it != null) {
                // 根据根布局和图片的尺寸计算请求图片的宽高
                var picWidth = binding.root.width
                var picHeight = binding.root.height
                // The code starts from the root size and then either uses the image size or scales
                // to it. For example, a 1080x1920 root and a 1200x2400 image fall to the last
                // branch: the ratio is 0.9, so a 1080x2160 image is requested.
                if (binding.root.width > it.img_w && binding.root.height == it.img_h) {
                    picWidth = it.img_w
                    picHeight = it.img_h
                } else if (binding.root.width > it.img_w && binding.root.height > it.img_h) {
                    picWidth = it.img_w
                    picHeight = it.img_h
                } else if (binding.root.width > it.img_w && binding.root.height < it.img_h) {
                    // The image is taller than the root, so its width is scaled by the height
                    // ratio. For example, a 1080x1600 root and a 720x2000 image give 0.8 x 720 =
                    // 576 wide and 1600 high.
                    val ratio = binding.root.height * 1.0f / it.img_h
                    picWidth = (ratio * it.img_w).toInt()
                } else if (binding.root.width == it.img_w && binding.root.height >= it.img_h) {
                    picWidth = it.img_w
                    picHeight = it.img_h
                } else if (binding.root.width == it.img_w && binding.root.height < it.img_h) {
                    val ratio = binding.root.height * 1.0f / it.img_h
                    picWidth = (ratio * it.img_w).toInt()
                } else if (binding.root.width < it.img_w && binding.root.height >= it.img_h) {
                    picHeight = it.img_h
                } else {
                    val ratio = binding.root.width * 1.0f / it.img_w
                    picHeight = (ratio * it.img_h).toInt()
                }

                // Before layout the root measures 0x0. With a positive image size, every
                // comparison then falls to the last branch with a ratio of 0, and these defaults
                // turn the request into 1080x1920.
                picWidth = if (picWidth == 0) 1080 else picWidth
                picHeight = if (picHeight == 0) 1920 else picHeight

                // 图片的高宽比和左图区域的高宽比相差在±0.5内时视为接近，据此选择左图的变换
                val offset: Float = it.img_h.toFloat() / it.img_w - (ScreenUtils.getScreenHeight().toFloat() - DensityUtils.dpToPx(124)) / ScreenUtils.getScreenWidth().toFloat()
                // Example: a 1080x1920 image gives 1.78. Against an area ratio of 1.5 the offset
                // is 0.28, which counts as close, so CenterCrop is used.
                val isWHClose: Boolean = abs(offset) <= 0.5f

                binding.leftIcon.loadWithTransformsAndPlaceholder(
                    buildResizedUrl(it.img, picWidth, picHeight),
                    R.drawable.bg_white_radius2,
                    if (isWHClose) CenterCrop() else CenterInside()
                )
                // Uses the same resized URL as the left view, but the image is always cropped and
                // drawn through RoundedBorderTransform(120).
                binding.rightIcon.loadWithTransformsAndPlaceholder(
                    buildResizedUrl(it.img, picWidth, picHeight),
                    R.drawable.bg_white_radius2,
                    CenterCrop(),
                    RoundedBorderTransform(120)
                )

                // 有跳转链接时，点击左边的图片发送跳转事件并关闭页面
                if (it.to_url.isNotEmpty()) {
                    binding.leftIcon.setOnClickListener { view ->
                        AppHelper
                            .trackEvent("ClickSplash", mapOf("splash_name" to it.name, "splash_url" to it.to_url)
                            )
                        // Sticky, so that the home screen started below gets it when it registers.
                        EventBus.getDefault().postSticky(SplashDeeplinkEvent(it.to_url))
                        // Marks the exit as handled so the countdown callback does not open home
                        // again.
                        viewModel.skipped = true
                        if (viewModel.coolLaunch) {
                            ActivityNavigator.startHome(this)
                        }
                        finish()
                    }
                }

                // Runs when the countdown ends. It opens home only on a cold launch that no click
                // has already closed.
                viewModel.startCountdown {
                    if (viewModel.coolLaunch && !viewModel.skipped) {
                        ActivityNavigator.startHome(this)
                    }
                    finish()
                }
                // Records the display time only once an ad has been bound.
                DeviceSettings.setLastShowSplash(System.currentTimeMillis())
                AppHelper.trackEvent("ViewSplash", mapOf("splash_name" to it.name, "splash_url" to it.to_url)
                )
            }
        }
    }

    private fun showSkipCount(
        binding: BaseCardBinding,
        count: Int?,
    ) {
        binding.titleText.text = String.format(StringUtils.getString(R.string.format_skip), count)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy so that no further events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: AdSplashEvent) {
        // Because delivery is sticky, an event posted before the register call in onCreate still
        // arrives here on the main thread. Setting splashEntityLive triggers the bind observer,
        // and countdownLive gives the skip label its start value, show_time_second.
        viewModel.splashEntityLive.value = event.splashEntity
        viewModel.countdownLive.value = event.splashEntity.show_time_second
        viewModel.coolLaunch = event.isCoolLaunch
    }
}
