/*
 * Defines exactly two styles, ACTIVE_GUIDE and RENEW_GUIDE, carrying no extra data.
 */
package com.brarotia.club.module.club.bean

enum class MomentVipCardBeanStyle {
    ACTIVE_GUIDE,
    RENEW_GUIDE,
}
