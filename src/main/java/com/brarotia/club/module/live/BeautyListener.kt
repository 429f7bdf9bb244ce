package com.brarotia.club.module.live

import app.databinding.LivePushStreamBinding
import com.tencent.liteav.demo.beauty.model.ItemInfo
import com.tencent.liteav.demo.beauty.view.BeautyPanel

/** Keeps each beauty level the artist sets on the push screen, so the next push starts with it. */
internal class BeautyListener(private val binding: LivePushStreamBinding) : BeautyPanel.OnBeautyListener {
    override fun onLevelChanged(item: ItemInfo, level: Int) {
        (binding.lifecycleOwner as? LivePushStreamFragment)?.viewModel?.saveBeautyPanelParam(binding.beautyPanel)
    }
}
