/*
 * Shows a panel for picking the text color: one circular swatch per entry in colorOptions, then a
 * Done button. The caller owns both MutableState values, so writing to them here changes what the
 * caller reads and triggers recomposition. Tapping a swatch writes its color to textColor at once.
 * The swatch equal to textColor is redrawn as selected on that recomposition, and Done only sets
 * showColorPicker to false.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ColorPickerContent(
    colorOptions: List<Color>,
    textColor: MutableState<Color>,
    showColorPicker: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = "Choose Text Color",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Selection uses Color equality, so if colorOptions holds the same color twice, both
            // swatches show as selected. An empty list leaves just the heading and the button.
            colorOptions.forEach { color ->
                val isSelected = color == textColor.value
                // clip comes first, so the border and the tap ripple that follow are drawn inside
                // the circle. A selected swatch gets a 3 dp primary-colored border instead of a 1
                // dp gray one.
                Surface(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .border(
                            width = if (isSelected) 3.dp else 1.dp,
                            color = if (isSelected) MaterialTheme.colorScheme.primary else Color.Gray,
                            shape = CircleShape
                        )
                        .shadow(if (isSelected) 8.dp else 0.dp)
                        .clickable { textColor.value = color },
                    color = color
                ) {}
            }
        }
        
        // The color was already applied on tap, so Done has nothing to commit or revert: it only
        // closes the picker.
        Button(
            onClick = { showColorPicker.value = false },
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 8.dp)
        ) {
            Text("Done")
        }
    }
}
