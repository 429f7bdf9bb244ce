/*
 * Sends a gift once the gift dialog's combo animation completes. After a short delay, the open
 * gifts popup runs startComboAnimation if it is a GiftsBottomDialog. Its callback clears gift
 * state and calls sendGift, which has three outcomes. On success it posts a gift message and logs
 * SendLiveGift. On failure it shows a toast when the message is non-empty. On insufficient funds
 * it closes the popup and opens the recharge dialog.
 */
package com.brarotia.club.module.live

import app.live.message.LiveGiftBean
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.module.live.dialog.GiftsBottomDialog
import com.brarotia.club.utils.AppHelper
import kotlinx.coroutines.delay

internal suspend fun LivePullStreamV2Fragment.showGiftsBottomDialog(liveGiftBean: LiveGiftBean) {
        delay(100)
        // If the popup is null or another type, nothing runs and no gift is sent.
        val dialog = giftsPopup as? GiftsBottomDialog
        dialog?.startComboAnimation(liveGiftBean) {
            viewModel.clearAllGiftsState()
            viewModel.sendGift(
                liveGiftBean, onSentSuccess = {
                    viewModel.sendGiftMessage(liveGiftBean) {}
                    val liveInfo = viewModel.liveInfoLiveData.value
                    val clubId = liveInfo?.club?.club_info?.id ?: 0
                    val clubName = liveInfo?.club?.club_info?.name ?: ""
                    val artistId = liveInfo?.user?.id ?: 0
                    val artistName = liveInfo?.user?.name ?: ""
                    val subscribed = liveInfo?.club?.membership_status?.subscribed ?: false
                    AppHelper.trackEvent(
                        "SendLiveGift", mapOf(
                            "club_id" to clubId,
                            "club_name" to clubName,
                            "artist_id" to artistId,
                            "artist_name" to artistName,
                            "subscribed" to subscribed,
                            "gift_type" to when (it.type) {
                                // Type 1 and any unrecognized type share one label. Type 2 is
                                // labelled by whether the gift has an animation: type 2 with a
                                // null animation gets the second label, otherwise the third.
                                1 -> "弹幕礼物"
                                2 -> {
                                    if (it.animation == null) {
                                        "普通礼物"
                                    } else {
                                        "特效礼物"
                                    }
                                }

                                else -> {
                                    "弹幕礼物"
                                }
                            },
                            "gift_id" to it.giftID,
                            "gift_name" to it.giftName,
                            "gift_count" to it.comboCount,
                            "gift_value" to it.giftPriceNum
                        )
                    )
                }, onSentFailed = { msg ->
                    if (msg.isNotEmpty()) {
                        ToastUtils.showShort(msg)
                    }
                }, onNotSufficientFunds = {
                    giftsPopup?.dismiss()
                    showRechargeBottomDialog()
                }
            )
        }
    }
