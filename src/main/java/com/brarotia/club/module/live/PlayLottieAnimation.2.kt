package com.brarotia.club.module.live

import android.view.View
import com.blankj.utilcode.util.ImageUtils
import java.io.FileInputStream

/**
 * Shows the animation container and plays inputStream, with images under
 * cacheDir/LiveAnimation/childDirPath/imgjson/images.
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
        // With no context, rootDirPath is null and the path begins with the text null.
        ImageUtils.getBitmap("${rootDirPath}/LiveAnimation/${childDirPath}/imgjson/images/${asset?.fileName}")
    }
    fragment.binding.lottieAnimationView.setAnimation(inputStream, childDirPath)
    fragment.binding.lottieAnimationView.loop(false)
    fragment.binding.lottieAnimationView.visibility = View.VISIBLE
    fragment.binding.animationContainer.visibility = View.VISIBLE
    fragment.binding.lottieAnimationView.playAnimation()
    fragment.binding.lottieAnimationView.addAnimatorListener(fragment.animationQueue)
}
