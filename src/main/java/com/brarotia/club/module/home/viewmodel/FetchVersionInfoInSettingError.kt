/*
 * Receives a settings-screen version-info fetch failure as a suspend handler and returns without
 * acting.
 */
package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.CoroutineScope

private val fetchVersionInfoInSettingError: suspend CoroutineScope.(it: Throwable) -> Unit =
    {

    }
