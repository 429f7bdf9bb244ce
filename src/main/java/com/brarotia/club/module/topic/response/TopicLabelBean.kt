/*
 * Describes a topic label whose identity is only its id and name: equality and hashing ignore
 * counts, users, clubs and the body-level clubId, so two labels with the same id and name match
 * even if other fields differ.
 */
package com.brarotia.club.module.topic.response

import com.brarotia.club.module.home.response.UserBean
import java.io.Serializable

/**
 * Description: 话题 模块
 */
data class TopicLabelBean(
    val id: Int,
    val user: Int,
    val club:List<ClubItem>?,
    val name: String,
    val description: String?,
    val picture_ident: Picture?,
    val content_count: Int,
    val view_count: Int,
    val users: List<UserBean>? = null

) : Serializable {

    /**
     * Builds a label from id and name alone, with zero counts and null for everything else.
     */
    constructor(
        id: Int, name: String
    ) : this(id, 0, null, name, null, null, 0, 0, null)

    /**
     * 增加 圈子id
     */
    var clubId: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != TopicLabelBean::class.java) return false

        other as TopicLabelBean

        return id == other.id && name == other.name
    }

    override fun toString(): String {
        return "TopicLabelBean(id=$id, user=$user, club=$club, name=$name, description=$description, picture_ident=$picture_ident, content_count=$content_count, view_count=$view_count, users=$users)"
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals; for example, id 2 gives 62 plus the hash of the
        // name.
        return id.hashCode()*31 + name.hashCode()
    }


}
