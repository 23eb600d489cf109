/*
 * Provides two UI helpers: a Compose tab row whose highlight slides to the chosen tab, and a View
 * extension that copies the view's on-screen pixels into a Bitmap. The tab row keeps no selection
 * state of its own; the caller passes selectedIndex and updates it from onTabSelected. The capture
 * runs asynchronously through PixelCopy and hands the bitmap to a callback on the main thread.
 */
package com.jaltalix.memeMaker.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

/**
 * The indicator moves only after the caller changes selectedIndex in response to onTabSelected; a
 * click alone changes nothing on screen.
 */
@Composable
fun CustomTabRow(
    selectedIndex: Int,
    tabs: List<String>,
    onTabSelected: (Int) -> Unit
) {
    val configuration = LocalConfiguration.current
    // Divides the full screen width, not the parent's width, by the tab count; for example, 360dp
    // with 3 tabs gives 120dp per tab.
    val itemWidth = configuration.screenWidthDp.dp / tabs.size

    // The target is the left edge of the selected slot: index 2 with 120dp slots gives 240dp. The
    // medium-bouncy spring can briefly overshoot that position before settling.
    val indicatorOffset by animateDpAsState(
        targetValue = (selectedIndex * itemWidth),
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ),
        label = "tabIndicator"
    )

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Box stacks its children in order, so the indicator declared first lies under the Row of
        // labels.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Sliding indicator drawn behind the selected tab
            Box(
                modifier = Modifier
                    .width(itemWidth)
                    .height(48.dp)
                    .offset(x = indicatorOffset)
                    .padding(4.dp)
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(24.dp)
                    )
            )

            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each slot uses the same itemWidth as the indicator, which keeps the indicator's
                // offsets lined up with the slots.
                tabs.forEachIndexed { index, title ->
                    Box(
                        modifier = Modifier
                            .width(itemWidth)
                            .height(48.dp)
                            .clip(RoundedCornerShape(24.dp))
                            .clickable { onTabSelected(index) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = title,
                            color = if (selectedIndex == index) {
                                MaterialTheme.colorScheme.onPrimaryContainer
                            } else {
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                            },
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}

/**
 * Copies the window area under the view, so the bitmap shows anything drawn over the view in that
 * window. The result arrives later through the callback.
 */
fun View.captureView(onBitmapReady: (Bitmap) -> Unit) {
    try {
        // createBitmap throws when the view has zero width or height, for example before layout.
        // The catch below logs that, and onBitmapReady is not called.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The cast needs the view's context to be an Activity. Any other context throws here, and
        // the capture is logged and skipped.
        val window = (context as Activity).window
        val location = IntArray(2)
        // PixelCopy takes a rectangle in window coordinates, hence the window-relative position. A
        // view at (0, 200), 1080 wide and 600 tall, gives Rect(0, 200, 1080, 800).
        getLocationInWindow(location)
        val xCoordinate = location[0]
        val yCoordinate = location[1]

        // The Window overload of PixelCopy.request needs API level 26 or later.
        PixelCopy.request(
            window,
            Rect(xCoordinate, yCoordinate, xCoordinate + width, yCoordinate + height),
            bitmap,
            { copyResult: Int ->
                if (copyResult == PixelCopy.SUCCESS) {
                    // Because the listener runs on the main-looper Handler, the callback can
                    // update UI directly.
                    onBitmapReady(bitmap)
                } else {
                    // This runs later on the main thread, outside the surrounding try, so a failed
                    // copy is logged here and onBitmapReady is not called.
                    Log.e("MemeApp", "Error while copying pixels, copy result: $copyResult")
                }
            },
            Handler(Looper.getMainLooper())
        )
    } catch (e: Exception) {
        // Logs the exception class and message, and passes the exception so its stack trace is
        // logged too.
        Log.e("MemeApp", "Capture failed: ${e.javaClass.simpleName} - ${e.message}", e)
    }
}
