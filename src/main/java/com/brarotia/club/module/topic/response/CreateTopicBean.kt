/*
 * Holds a topic's id, owner, club list, name, description, picture and counts.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

/**
 * club is typed List<Any>, so nothing checks its element types and callers must check each element
 * before using it.
 */
data class CreateTopicBean(val id: Int,
                           val user: Int,
                           val club: List<Any>,
                           val name:String,
                           val description: String,
                           val picture_ident: Picture,
                           val content_count: Int,
                           val view_count: Int) : Serializable
