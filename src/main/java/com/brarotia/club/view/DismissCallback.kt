package com.brarotia.club.view

/**
 * description: 关闭弹窗回调监听
 *
 */
interface DismissCallback {
    /**
     * 关闭弹窗
     */
    fun onDismiss()
}
