/*
 * No-op singleton; ShowTopicVerifyDialogAction passes it as the dialog's cancel handler.
 */
package com.brarotia.club.module.detail

internal object EmptyTopicVerifyAction : (() -> Unit) {
    override fun invoke() {
    }
}
