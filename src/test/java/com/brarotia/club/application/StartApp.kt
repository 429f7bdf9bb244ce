package com.brarotia.club.application

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the server stand-in and the app from the manifest's launcher, taps
 * "Agree" on the first-run agreement as a user would, follows the screens the app opens, then writes the screen
 * reached to target/start-screen.png and prints its texts. Run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRunner.baseUrl
        }
    }

    @Test
    fun start() {
        val screen = AppRunner.follow(AppRunner.launcher(), act = AppRunner::acceptAgreement)
        val png = File("target/start-screen.png")
        AppRunner.screenshot(screen, png)
        println("Reached ${screen.javaClass.name}; screen written to ${png.absolutePath}")
        AppRunner.visibleTexts(screen).forEach { println("  $it") }
    }
}
