/*
 * Accepts only strings of 5 to 15 ASCII digits, such as "12345" but not "+12345".
 */
@file:JvmName("NumberValidator")

package com.brarotia.club.utils

import com.blankj.utilcode.util.RegexUtils

fun isValidNumber(number: String): Boolean {
    return RegexUtils.isMatch("^[0-9]{5,15}$", number)
}
