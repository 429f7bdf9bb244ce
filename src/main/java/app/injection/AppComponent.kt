/*
 * Dagger injector contract for WaClubApp, adding no members beyond AndroidInjector.
 */
package app.injection

import com.brarotia.club.application.WaClubApp
import dagger.android.AndroidInjector

interface AppComponent : AndroidInjector<WaClubApp>
