/*
 * Lays out the meme editing canvas: a bordered box of fixed height shows a template image loaded
 * from a URL, with two draggable captions on top of it. When the box is laid out, it writes its
 * pixel size into boxWidth and boxHeight, and each caption's drag handler reads those values to
 * clamp its offset. The caller owns all caption text, colour, size and offset state. Reading that
 * state here updates the canvas when the caller changes it, and drags write the new offsets back
 * for the caller to use. The two captions share styling and differ only in anchor and vertical
 * range.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jaltalix.memeMaker.utils.FirebaseImage
import kotlin.math.roundToInt

/**
 * Declared on BoxScope so that it can call align to centre itself in the caller's Box.
 */
@Composable
fun BoxScope.MemeEditorBoxContent(
    imageUrl: String,
    boxWidth: MutableState<Float>,
    boxHeight: MutableState<Float>,
    topText: MutableState<String>,
    topTextOffset: MutableState<Offset>,
    textColor: MutableState<Color>,
    textSize: MutableFloatState,
    bottomText: MutableState<String>,
    bottomTextOffset: MutableState<Offset>
) {
    // clip comes before the children are drawn, so an image or caption that runs past the rounded
    // shape is cut off at its edge.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(400.dp)
        .align(Alignment.Center)
        .clip(MaterialTheme.shapes.medium)
        .border(1.dp, MaterialTheme.colorScheme.primary, MaterialTheme.shapes.medium)
        .onGloballyPositioned { coordinates ->
            boxWidth.value = coordinates.size.width.toFloat()
            // These sizes are in pixels, the same unit as dragAmount, so the clamps below compare
            // like with like and follow the box whenever its size changes.
            boxHeight.value = coordinates.size.height.toFloat()
        }
    ) {
        // This is drawn first, so both Text children paint above it. FillWidth scales the image to
        // the box width, and any extra height is clipped.
        FirebaseImage(
            url = imageUrl,
            contentDescription = "Meme Template",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth
        )
        // Until it is dragged, the top caption sits at the top centre; its offset is measured from
        // there.
        Text(
            text = topText.value,
            modifier = Modifier
                .offset {
                    // The offset is read in a lambda during placement, so a drag moves the text
                    // without recomposing it. Pixel floats are rounded to whole pixels.
                    IntOffset(
                        topTextOffset.value.x.roundToInt(),
                        topTextOffset.value.y.roundToInt()
                    )
                }
                .padding(horizontal = 16.dp)
                .fillMaxWidth(0.8f)
                .pointerInput(Unit) {
                    // Keyed on Unit, this one gesture loop lasts as long as the element. It reads
                    // state on each event, so it always sees the current box size. consume keeps
                    // enclosing handlers from also acting on the drag.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // The caption can move a quarter of the box width to either side of
                        // centre; for example, a box 1000 px wide gives -250..250.
                        val newX =
                            (topTextOffset.value.x + dragAmount.x).coerceIn(
                                minimumValue = -boxWidth.value / 4f,
                                maximumValue = boxWidth.value / 4f
                            )
                        // The caption can move down from the top edge but never above it; for
                        // example, a box 800 px high gives 0..700.
                        val newY =
                            (topTextOffset.value.y + dragAmount.y).coerceIn(
                                0f,
                                boxHeight.value - 100
                            )
                        // Assigning a new Offset is what lets the offset lambda pick up the move.
                        topTextOffset.value = Offset(newX, newY)
                    }
                }
                .align(Alignment.TopCenter),
            color = textColor.value,
            fontSize = textSize.floatValue.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = bottomText.value,
            modifier = Modifier
                .offset {
                    // This is read at placement, as for the top caption; negative y lifts the
                    // caption above the bottom edge.
                    IntOffset(
                        bottomTextOffset.value.x.roundToInt(),
                        bottomTextOffset.value.y.roundToInt()
                    )
                }
                .padding(horizontal = 16.dp)
                .fillMaxWidth(0.8f)
                .pointerInput(Unit) {
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // The horizontal clamp is the top text's. This text is anchored at the
                        // bottom, so it moves up from there, by at most boxHeight - 100 px.
                        val newX =
                            (bottomTextOffset.value.x + dragAmount.x).coerceIn(
                                minimumValue = -boxWidth.value / 4f,
                                maximumValue = boxWidth.value / 4f
                            )
                        // For example, a box 800 px high gives -700..0.
                        val newY =
                            (bottomTextOffset.value.y + dragAmount.y).coerceIn(
                                100 - boxHeight.value,
                                0f
                            )
                        bottomTextOffset.value = Offset(newX, newY)
                    }
                }
                .align(Alignment.BottomCenter),
            color = textColor.value,
            fontSize = textSize.floatValue.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
            textAlign = TextAlign.Center
        )
    }
}
