/*
 * Exercises AdManager's interstitial flow on a Robolectric activity and counts how many times the
 * callback that returns control runs. idle drains the main looper, so queued loads and dismissals
 * complete between steps.
 */
package com.jaltalix.memeMaker.ads

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Counts callbacks across the calls within a single test.
     */
    private var returned = 0

    private fun show(unit: String) = AdManager.showAdIfAvailable(activity, unit) { returned++ }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun withoutAnAdControlComesBackAtOnceWithOneOnDismissalAndTheNextIsLoaded() {
        show("unit-a")
        assertEquals(1, returned)
        // Lets the load that the first show started finish, so an ad is now available.
        idle()
        show("unit-a")
        // With an ad loaded, show waits for the ad to be dismissed instead of calling back at
        // once.
        assertEquals(1, returned)
        idle()
        assertEquals(2, returned)
        // Running the callback again on the third show shows that another ad was loaded after the
        // first one was dismissed.
        show("unit-a")
        assertEquals(2, returned)
        idle()
        assertEquals(3, returned)
    }

    @Test
    fun anAdServesOnlyItsOwnUnitId() {
        // Loads an ad for unit-b only. A show for unit-c still calls back at once, while a show
        // for unit-b is held until the ad closes.
        AdManager.loadInterstitial(activity, "unit-b")
        idle()
        show("unit-c")
        assertEquals(1, returned)
        show("unit-b")
        assertEquals(1, returned)
    }
}
