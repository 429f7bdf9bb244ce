/*
 * Converts between the UserInfoBean held in memory and the flat UserEntity row in the database.
 * The functions are extension functions inside one object. toUserInfo rebuilds the nested UserInfo
 * and Avatar objects from the flat columns. The toEntity variants flatten them back, and they take
 * current_date and current_duration from the caller because the bean carries neither. Each variant
 * copies every field from the bean except the one or ones it overrides.
 */
package com.brarotia.core.user

import com.brarotia.core.db.UserEntity

/**
 * UserInfoMapper
 * -----------------------------------
 * 统一管理 UserInfoBean 和 UserEntity 之间的转换逻辑。
 */
object UserInfoMapper {
    /**
     * Returns null for a null receiver. Each Avatar is rebuilt with only url_pattern taken from
     * the stored URL; its other fields are empty or zero. A null or empty stored decoration yields
     * a null avatar_decoration, so an empty string and a missing decoration read back the same
     * way.
     */
    fun UserEntity?.toUserInfo(): UserInfoBean? {
        if (this == null) return null
        return UserInfoBean(
            is_new_user = is_new_user,
            sk = sk,
            access_token = access_token,
            expires_in = expires_in,
            is_teenager_mode = is_teenager_mode,
            user_info = UserInfo(
                avatar = Avatar("", 0, 0, 0, 0, url_pattern = avatar),
                avatar_decoration = avatar_decoration.takeIf { !it.isNullOrEmpty() }
                    ?.let { Avatar("", 0, 0, 0, 0, url_pattern = it) },
                id = id,
                name = name,
                role = role,
                unread_count = unreadCount
            )
        )
    }

    /**
     * Flattens the bean into a row. A null avatar_decoration is stored as an empty string, which
     * toUserInfo reads back as null.
     */
    fun UserInfoBean.toEntity(
        currentDate: Long,
        currentDuration: Long,
    ): UserEntity {
        return UserEntity(
            id = user_info.id,
            name = user_info.name,
            sk = sk,
            access_token = access_token,
            expires_in = expires_in,
            is_new_user = is_new_user,
            avatar = user_info.avatar.url_pattern,
            avatar_decoration = user_info.avatar_decoration?.url_pattern ?: "",
            role = user_info.role,
            unreadCount = user_info.unread_count,
            is_teenager_mode = is_teenager_mode,
            current_date = currentDate,
            current_duration = currentDuration
        )
    }

    /**
     * Each non-null argument replaces the bean's value, and null keeps the bean's value. An empty
     * string is not null, so passing "" for avatarDecorationUrl stores an empty decoration.
     * Example: nickname = "A" with role = null stores the name A and keeps the bean's role.
     */
    fun UserInfoBean.toEntityWithOverrides(
        nickname: String?,
        avatarUrl: String?,
        avatarDecorationUrl: String?,
        role: Int?,
        currentDate: Long,
        currentDuration: Long,
    ): UserEntity {
        return UserEntity(
            id = user_info.id,
            name = nickname ?: user_info.name,
            sk = sk,
            access_token = access_token,
            expires_in = expires_in,
            is_new_user = is_new_user,
            avatar = avatarUrl ?: user_info.avatar.url_pattern,
            avatar_decoration = avatarDecorationUrl ?: user_info.avatar_decoration?.url_pattern.orEmpty(),
            role = role ?: user_info.role,
            unreadCount = user_info.unread_count,
            is_teenager_mode = is_teenager_mode,
            current_date = currentDate,
            current_duration = currentDuration
        )
    }

    /**
     * Same as toEntity, except that is_teenager_mode comes from isTeenager rather than from the
     * bean.
     */
    fun UserInfoBean.toEntityWithTeenagerMode(
        isTeenager: Boolean,
        currentDate: Long,
        currentDuration: Long,
    ): UserEntity {
        return UserEntity(
            id = user_info.id,
            name = user_info.name,
            sk = sk,
            access_token = access_token,
            expires_in = expires_in,
            is_new_user = is_new_user,
            avatar = user_info.avatar.url_pattern,
            avatar_decoration = user_info.avatar_decoration?.url_pattern ?: "",
            role = user_info.role,
            unreadCount = user_info.unread_count,
            is_teenager_mode = isTeenager,
            current_date = currentDate,
            current_duration = currentDuration
        )
    }

    /**
     * Same as toEntity, except that unreadCount comes from the argument rather than from
     * user_info.unread_count.
     */
    fun UserInfoBean.toEntityWithUnreadCount(
        unreadCount: Int,
        currentDate: Long,
        currentDuration: Long,
    ): UserEntity {
        return UserEntity(
            id = user_info.id,
            name = user_info.name,
            sk = sk,
            access_token = access_token,
            expires_in = expires_in,
            is_new_user = is_new_user,
            avatar = user_info.avatar.url_pattern,
            avatar_decoration = user_info.avatar_decoration?.url_pattern ?: "",
            role = user_info.role,
            unreadCount = unreadCount,
            is_teenager_mode = is_teenager_mode,
            current_date = currentDate,
            current_duration = currentDuration
        )
    }
}
