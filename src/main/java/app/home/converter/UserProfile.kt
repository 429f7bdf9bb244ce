/*
 * Exposes a user profile whose properties are publicly readable but can only be assigned inside
 * the class; each starts as 0, false or null.
 */
package app.home.converter

import com.brarotia.core.user.Background

class UserProfile {

    var id: Int = 0
        private set
    var nickname: String? = null
        private set
    var avatar: String? = null
        private set
    var isVip: Boolean = false
        private set
    var signature: String? = null
        private set
    var level: Int = 0
        private set
    var backgrounds: List<Background>? = null
        private set
}
