/*
 * Holds the credential JSON value, which Gson keeps untyped as Any.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PayResultBean(
    @SerializedName("credential")
    val credential: Any
):Serializable {

}
