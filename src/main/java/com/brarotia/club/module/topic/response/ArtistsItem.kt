/*
 * Serializable record for one club, nesting image records, badges, times and flags; equality,
 * hashing and text rest on id and name alone, not on every field.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class ArtistsItem(
    val artist_club_sign: ArtistClubSign,
    val avatar: Avatar,
    val background: Background,
    val background_v2: BackgroundV2,
    val badges: List<Badge>,
    val card_prefix: Int,
    val card_prefix_str: String,
    val checkin_url: String,
    val expire_time: Long,
    val id: Int,
    val is_group: Boolean,
    val is_live: Boolean,
    val name: String,
    val show_checkin_btn: Boolean,
    val slogan: String,
    val start_time: Long,
    val support_color_background: SupportColorBackground,
    val type: Int,
    val user_alias: String,
    val v: V ) : Serializable {


    /**
     * Two items are equal when they are of the same class and have the same id.
     */
    override fun equals(other: Any?): Boolean {
        // A null other is rejected on the next line, because other?.javaClass is then null.
        if (this === other) return true
        if (ArtistsItem::class.java != other?.javaClass) return false
        // The cast cannot fail once the class check passed; copies with other fields changed still
        // compare equal.
        val user = other as ArtistsItem
        return user.id == this.id
    }

    override fun hashCode(): Int {
        // Returning id keeps hashing consistent with equals: any item with id 5 hashes to 5,
        // whatever its other fields.
        return this.id
    }

    override fun toString(): String {
        // Gives, for example, ArtistsItem(id=5, name='x'), leaving out all other fields.
        return "ArtistsItem(id=$id, name='$name')"
    }

}
