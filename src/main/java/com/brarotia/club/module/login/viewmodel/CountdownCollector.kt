/*
 * Forwards each emitted countdown number into the view model's countdown value, overwriting the
 * previous one.
 */
package com.brarotia.club.module.login.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class CountdownCollector(
    private val model: LoginViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model.countdown.value = value
    }

}
