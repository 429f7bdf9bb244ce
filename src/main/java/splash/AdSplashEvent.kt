/*
 * Carries a SplashEntity together with the isCoolLaunch flag, and its toString prints under the
 * name ADSplashEvent.
 */
package splash

import com.brarotia.core.db.SplashEntity

data class AdSplashEvent(
    val isCoolLaunch: Boolean,
    val splashEntity: SplashEntity
){
    override fun toString(): String {
        return "ADSplashEvent(isCoolLaunch=$isCoolLaunch, splashEntity=$splashEntity)"
    }
}
