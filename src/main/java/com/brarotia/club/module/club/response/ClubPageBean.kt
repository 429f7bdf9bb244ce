/*
 * Carries the whole club page response in one Serializable object, each property filled by Gson
 * from the JSON key named in its @SerializedName.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.bean.Merch
import config.ClubConfig
import java.io.Serializable

/**
 * Gson sets fields by reflection, so a missing key leaves a non-null property null, or false or 0
 * for a primitive; serializing needs every nested type to be Serializable too.
 */
data class ClubPageBean(
    @SerializedName("club_info")
    val club_info: Club,
    @SerializedName("user_club_info")
    val user_club_info: UserClubInfoBean,
    @SerializedName("announcements")
    val announcements: ArrayList<AnnouncementsItem>,
    @SerializedName("artists")
    val artists: ArrayList<ClubPageArtist>,
    @SerializedName("club_short_desc")
    val club_short_desc: String,
    @SerializedName("n_users")
    val n_users: String,
    @SerializedName("ads")
    val ads: List<Merch>,
    @SerializedName("n_continuous_checkin")
    val n_continuous_checkin: Int,
    @SerializedName("already_checked_in")
    val already_checked_in: Boolean,
    @SerializedName("config")
    val clubConfig: ClubConfig?,
    @SerializedName("show_events")
    val show_events: Boolean,
    @SerializedName("show_feed")
    val show_feed: Boolean,
    @SerializedName("tc_desc")
    val tc_desc: TimeCapusleDesc,
    @SerializedName("link_list")
    val linkList: List<LinkBean>,
) : Serializable
