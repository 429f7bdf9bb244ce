/*
 * Holds an empty collector that drains the fresh countdown flow's values.
 */
package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal val countdownZeroCollector = FlowCollector<Int> {

}
