/*
 * Holds an empty collector that drains the resumed countdown flow's values.
 */
package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal val countdownTickCollector = FlowCollector<Int> {

}
