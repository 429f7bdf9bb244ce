/*
 * Builds a suspend block that reports progress zero, marking a download as started.
 */
package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.CoroutineScope

private fun downloadStartedProgress(onProgressChanged: (Int) -> Unit): suspend CoroutineScope.() -> Unit =
    {
        onProgressChanged(0)
    }
