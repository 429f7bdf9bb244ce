package com.brarotia.club.module.live

import android.view.View
import app.live.message.NormalGiftBean
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LivePullStreamV2Fragment.playLottieAnimation(normalGiftBean: NormalGiftBean) {
        // The ident names the cache directory that holds this gift's animation files.
        val ident = viewModel.getAnimationIdent(normalGiftBean.giftBean.id)
        val file =
            FileUtils.getFileByPath("${context?.cacheDir?.absolutePath}/LiveAnimation/$ident/imgjson/data.json")
        // Plays only if data.json has already been cached; otherwise it returns silently.
        if (file.exists()) {
            val inputStream = FileInputStream(file)
            // The file is opened on the calling dispatcher, and the view setup switches to Main.
            withContext(Dispatchers.Main) {
                // Image assets are read from the images directory beside data.json.
                binding.lottieAnimationView.setImageAssetDelegate {
                    ImageUtils.getBitmap("${context?.cacheDir?.absolutePath}/LiveAnimation/$ident/imgjson/images/${it?.b()}")
                }
                binding.lottieAnimationView.setAnimation(inputStream, ident)
                binding.lottieAnimationView.t(false)
                binding.lottieAnimationView.visibility = View.VISIBLE
                binding.lottieAnimationView.v()
                // 增加监听
                binding.lottieAnimationView.g(lottieAnimationHelper)
            }
        }
    }
