/*
 * Room entity with one row per user, keyed by id. The last two columns get an SQL default of 0,
 * while access_token and expires_in have only Kotlin defaults.
 */
package com.brarotia.core.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class UserEntity(

    @PrimaryKey val id: Int,
    val name: String,
    val sk: String,
    val access_token: String="",
    val expires_in: Int=0,
    val is_new_user: Boolean,
    val avatar: String,
    val avatar_decoration: String,
    val role: Int,
    val unreadCount: Int,
    val is_teenager_mode: Boolean,

    @ColumnInfo(defaultValue = "0") val current_date: Long,
    @ColumnInfo(defaultValue = "0") val current_duration: Long
)
