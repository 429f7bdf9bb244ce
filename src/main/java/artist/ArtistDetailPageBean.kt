package artist

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.club.response.Background
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.personal.response.User

/**
 * 艺术家主页详情。
 */
data class ArtistDetailPageBean(

    /**
     * 艺术家主页背景图信息。
     */
    @SerializedName("background") var background: Background,

    /**
     * 用户信息。
     */
    @SerializedName("user") var user: User,

    /**
     * 是否关注。
     */
    @SerializedName("followed") var followed: Boolean,

    @SerializedName("club_with_user") var clubWithUser: Club,

    @SerializedName("show_feed") var showFeed: Boolean,

    /**
     * 艺术家简介。
     */
    @SerializedName("artist_desc") var artistDesc: String?
)
