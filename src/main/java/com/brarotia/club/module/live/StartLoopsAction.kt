package com.brarotia.club.module.live

internal class StartLoopsAction(private val fragment: LivePushStreamFragment) : Function0<Unit> {
    override fun invoke() {
        // Runs only as the joinGroup callback; Noop7 means nothing follows the group listening
        // setup.
        fragment.viewModel.startGroupListening(Noop7)
        //开启定时任务，处理主播倒计时功能
        fragment.viewModel.startDuration()
        //开启轮询功能，接收用户评论信息
        fragment.viewModel.startIMCommentLoopNotification()
        //轮询在线人数
        fragment.viewModel.startLiveNumbersCount()
        //处理送礼消息的轮询任务
        fragment.viewModel.startIMGiftsLoopNotification()
        //开启定时任务，处理房间信息变更回调
        fragment.viewModel.startLoopArtistRoomInfo()
    }
}
