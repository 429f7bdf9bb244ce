package com.brarotia.club.module.feed.bean

import java.io.Serializable

/** One picture of a feed item: its address and size. */
data class FeedImageBean(val url: String, val width: Int, val height: Int) : Serializable
