/*
 * Runs the app through AppHost and taps each bottom-bar label in turn. After each tap it waits for
 * the title text of the target screen. The last step checks that returning to Templates shows that
 * screen again.
 */
package com.jaltalix.memeMaker

import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.AppHost
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
    @Test
    fun bottomBarOpensEachScreen() {
        // use closes the host after the test, even if one of the waits fails.
        AppHost().use { app ->
        app.waitFor("Meme Templates")
        app.click("Trending")
        app.waitFor("Trending Memes")
        app.click("History")
        app.waitFor("Saved Memes")
        app.click("Templates")
        app.waitFor("Meme Templates")
        }
    }
}
