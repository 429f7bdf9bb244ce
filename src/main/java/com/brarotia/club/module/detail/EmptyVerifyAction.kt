/*
 * No-op singleton; ShowVerifyDialogAction passes it as the dialog's cancel handler.
 */
package com.brarotia.club.module.detail

internal object EmptyVerifyAction : (() -> Unit) {
    override fun invoke() {
    }
}
