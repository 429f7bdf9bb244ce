/*
 * Gson-mapped splash configuration: splash items read from key "objects", a minimum interval in
 * seconds and a load timeout in milliseconds.
 */
package com.brarotia.club.module.splash.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SplashConfigBean(
    @SerializedName("objects")
    val splashItem: List<SplashConfigBeanItem>,
    @SerializedName("min_interval_second")
    val min_interval_second: Int,
    @SerializedName("load_timeout_ms")
    val load_timeout_ms: Int
) : Serializable
