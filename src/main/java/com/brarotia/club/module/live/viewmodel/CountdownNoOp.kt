/*
 * Declares an empty Int collector extension that the countdown flows call from onStart.
 */
package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal fun FlowCollector<Int>.countdownNoOp() {

}
