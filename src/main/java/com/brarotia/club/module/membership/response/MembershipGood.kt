/*
 * Describes one purchasable item, with its duration in days and months, price, product id, display
 * texts in MembershipDisplay and purchase status. A companion object keeps fixed integer codes,
 * two public and one private, each also readable through a getter.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Background
import java.io.Serializable

data class MembershipGood(
    @SerializedName("days") val days: Int,
    @SerializedName("desc") val desc: String,
    @SerializedName("display") val display: MembershipDisplay,
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("kind") val kind: Int,
    @SerializedName("months") val months: Int,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: String,
    @SerializedName("product_id") val product_id: String,
    @SerializedName("background") val background: Background,
    @SerializedName("purchase_status") val purchase_status: Int,
    @SerializedName("honor_membership") val honor_membership: Boolean,
) : Serializable {

    /**
     * Callers read the codes directly or through these getters.
     */
    companion object {
        /**
         * Private, so code outside the companion object can reach this value only through
         * getTypeDisable.
         */
        private val TYPE_DISABLE = 9

        fun getTypeClap(): Int {
            return TYPE_CLAP
        }

        fun getTypeEcho(): Int {
            return TYPE_ECHO
        }

        fun getTypeDisable(): Int {
            return TYPE_DISABLE
        }

        /**
         * Declared after the getters but set when the companion object is initialized, which
         * happens before any getter runs, so getTypeClap and getTypeEcho always return 3 and 4.
         */
        val TYPE_CLAP = 3
        val TYPE_ECHO = 4
    }
}
