package com.brarotia.club.module.live

internal class JoinGroupAction(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    /**
     * StartLoopsAction waits for joinGroup, but updateSelfInfo runs at once.
     */
    override fun invoke() {
        // 开始加入指定群组，
        fragment.viewModel.joinGroup(
            StartLoopsAction(fragment),
        )

        // 获取刚登录好的用户信息
        fragment.viewModel.updateSelfInfo()
    }
}
