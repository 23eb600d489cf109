/*
 * Drags the top text by adding each drag delta to its shared offset, clamped to bounds taken from
 * the box size.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTopTextDrag(
    topTextOffset: MutableState<Offset>,
    boxWidth: MutableState<Float>,
    boxHeight: MutableState<Float>
) {
    // E.g. width 400 and height 600 keep x in -100..100 and y in 0..500; a height under 100 makes
    // the y range empty and coerceIn throws.
    detectDragGestures(
        onDrag = { change, dragAmount ->
            val newX = (topTextOffset.value.x + dragAmount.x).coerceIn(-boxWidth.value / 4, boxWidth.value / 4)
            val newY = (topTextOffset.value.y + dragAmount.y).coerceIn(0f, boxHeight.value-100)

            topTextOffset.value = Offset(
                x = newX,
                y = newY
            )

            change.consume()
        }
    )
}
