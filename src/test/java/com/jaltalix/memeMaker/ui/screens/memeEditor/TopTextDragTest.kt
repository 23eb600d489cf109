/*
 * Tests detectTopTextDrag on its own: a full-screen Box on a bare activity feeds it pointer
 * events, with 200 and 150 as the width and height states. Each drag updates the shared offset
 * state, which is read after the gesture.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.drag
import stubs.resumeComposeMainDispatcher

@RunWith(RobolectricTestRunner::class)
class TopTextDragTest {
    @Test
    fun dragStaysWithinAQuarterOfTheWidthEachSideAndZeroToTheHeightLess100() {
        val offset = mutableStateOf(Offset.Zero)
        // Must run before composition starts, so Compose's main dispatcher is not left stalled by
        // an earlier test.
        resumeComposeMainDispatcher()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            Box(Modifier.fillMaxSize().pointerInput(Unit) {
                // With these values, x stays within ±50 (200 / 4) and y within 0 to 50 (150 −
                // 100).
                detectTopTextDrag(offset, mutableStateOf(200f), mutableStateOf(150f))
            })
        }
        fun drag(dx: Float, dy: Float) {
            // Idling first lets composition and the pointerInput handler settle before the touches
            // arrive.
            shadowOf(Looper.getMainLooper()).idle()
            controller.get().window.decorView.drag(Offset(180f, 400f), dx, dy)
        }
        drag(150f, 150f)
        // The drag of (150, 150) is clamped to (50, 50).
        assertEquals(Offset(50f, 50f), offset.value)
        drag(-170f, -170f)
        // From (50, 50), moving by −170 gives (−120, −120), which is clamped to (−50, 0).
        assertEquals(Offset(-50f, 0f), offset.value)
    }
}
