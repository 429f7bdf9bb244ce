/*
 * Plays cached Lottie gift animations for the pull-stream and push-stream fragments. Both
 * functions load the JSON and images from cacheDir/LiveAnimation/<dir>/imgjson, play once without
 * looping, and register the fragment's helper or queue as the end listener. The pull-stream
 * version suspends and switches to the main thread for view work.
 */
package com.brarotia.club.module.live

import android.view.View
import app.live.message.NormalGiftBean
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LivePullStreamV2Fragment.playLottieAnimation(normalGiftBean: NormalGiftBean) {
        // The ident is both the cache subfolder name and the cache key passed to setAnimation.
        val ident = viewModel.getAnimationIdent(normalGiftBean.giftBean.id)
        val file =
            FileUtils.getFileByPath("${context?.cacheDir?.absolutePath}/LiveAnimation/$ident/imgjson/data.json")
        // Plays only if data.json has already been cached; otherwise the queue moves on to its next gift.
        if (file.exists()) {
            val inputStream = FileInputStream(file)
            withContext(Dispatchers.Main) {
                // Each image asset resolves to a bitmap found by its fileName in the same ident's
                // images folder.
                binding.giftAnimation.setImageAssetDelegate {
                    ImageUtils.getBitmap("${context?.cacheDir?.absolutePath}/LiveAnimation/$ident/imgjson/images/${it?.fileName}")
                }
                binding.giftAnimation.setAnimation(inputStream, ident)
                binding.giftAnimation.loop(false)
                binding.giftAnimation.visibility = View.VISIBLE
                binding.giftAnimation.playAnimation()
                // 增加监听
                binding.giftAnimation.addAnimatorListener(animationHelper)
            }
        } else withContext(Dispatchers.Main) { animationHelper.onAnimationEnd(null) }
    }

/**
 * Here the caller opens the stream, and childDirPath serves as both the folder and the cache key.
 */
internal fun playLottieAnimation(
    fragment: LivePushStreamFragment,
    inputStream: FileInputStream,
    childDirPath: String?
) {
    // Images of the animation are loaded from the cache directory
    fragment.binding.lottieAnimationView.setImageAssetDelegate { asset ->
        val rootDirPath =
            fragment.context?.cacheDir?.absolutePath
        ImageUtils.getBitmap("${rootDirPath}/LiveAnimation/${childDirPath}/imgjson/images/${asset?.fileName}")
    }
    fragment.binding.lottieAnimationView.setAnimation(inputStream, childDirPath)
    fragment.binding.lottieAnimationView.loop(false)
    fragment.binding.lottieAnimationView.visibility = View.VISIBLE
    fragment.binding.thirteenthText.visibility = View.VISIBLE
    fragment.binding.lottieAnimationView.playAnimation()
    fragment.binding.lottieAnimationView.addAnimatorListener(fragment.animationQueue)
}
