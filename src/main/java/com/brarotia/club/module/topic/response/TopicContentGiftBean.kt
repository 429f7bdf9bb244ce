/*
 * Describes a gift in topic content: media file, artist, club and display image.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * Image sizes are Float here, unlike the Int sizes in the picture classes.
 */
data class TopicContentGiftBean(
    val artist_name: String,
    val club_id: Int,
    val duration: Int,
    val file_name: String,
    val gift_type: String,
    val media_type: String,
    val name: String,
    val winning_display_url: String,
    val image_width: Float,
    val image_height: Float) : Serializable
