package com.brarotia.club.module.detail.viewmodel

/**
 * It swallows the error without touching the like state or count.
 */
fun ignoreLikeError(e: Throwable) {

}
