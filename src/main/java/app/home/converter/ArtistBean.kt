/*
 * Holds one artist entry that Gson fills from JSON. Each field is matched to the key named in its
 * @SerializedName. equals and hashCode both use the same six fields, including the private id and
 * club_id, so two beans read from identical payloads compare equal as far as Avatar's own equals
 * allows.
 */
package app.home.converter

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar

class ArtistBean {

    @SerializedName("id")
    private var artistId: Int = 0

    @SerializedName("user_id")
    var userId: Int = 0
        private set

    /**
     * Reading a lateinit field before it is set throws. equals, hashCode and toString all read
     * name, clubName and avatar, so a payload missing any of those keys leaves a bean that cannot
     * be compared, hashed or printed.
     */
    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("club_name")
    lateinit var clubName: String
        private set

    @SerializedName("club_id")
    private var clubId: Int = 0

    @SerializedName("avatar")
    lateinit var avatar: Avatar
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtistBean) return false

        if (artistId != other.artistId) return false
        if (userId != other.userId) return false
        if (name != other.name) return false
        if (clubName != other.clubName) return false
        if (clubId != other.clubId) return false
        if (avatar != other.avatar) return false

        return true
    }

    override fun hashCode(): Int {
        var result = artistId
        result = 31 * result + userId
        result = 31 * result + name.hashCode()
        result = 31 * result + clubName.hashCode()
        result = 31 * result + clubId
        result = 31 * result + avatar.hashCode()
        return result
    }

    override fun toString(): String {
        return "Artist(id=$artistId, user_id=$userId, name=$name, club_name=$clubName, club_id=$clubId, " +
            "avatar=$avatar)"
    }
}
