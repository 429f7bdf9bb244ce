/*
 * Holds three states, LOADING, HIDE and ERROR; declaration order fixes each ordinal.
 */
package com.brarotia.club.module.live.event

enum class STATE{
    //加载中
    LOADING,
    HIDE,
    ERROR
}
