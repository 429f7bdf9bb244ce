package com.brarotia.club.view

/**
 * description: 点击回调监听
 *
 */
interface ConfirmCallback {
    /**
     * 点击确定
     */
    fun onConfirm()
}
