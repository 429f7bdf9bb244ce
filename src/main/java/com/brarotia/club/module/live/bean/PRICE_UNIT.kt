/*
 * Two price units; their ordinals follow declaration order, CLAP 0 and ECHO 1.
 */
package com.brarotia.club.module.live.bean

enum class PRICE_UNIT {
    CLAP, ECHO
}
