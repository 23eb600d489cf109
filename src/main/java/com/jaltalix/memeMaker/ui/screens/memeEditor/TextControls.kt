/*
 * Draws the caption and size controls of the meme editor, reading and writing state that the
 * caller holds. Each control writes its new value straight back on every change, so anything that
 * reads the same state, such as a preview, recomposes while the user types or drags. This function
 * keeps no state of its own. The panel closes only if the caller watches showTextControls and
 * stops including this composable once the flag is false.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Text panel bound to caller-owned state, like ColorPickerContent: the fields write the top and
 * bottom text, the slider the text size, and Done closes the panel through showTextControls.
 */
@Composable
fun ColumnScope.TextControls(
    topText: MutableState<String>,
    bottomText: MutableState<String>,
    textSize: MutableFloatState,
    showTextControls: MutableState<Boolean>
) {
    // The inner Column gives the controls 16 dp of padding and the full width. Its ColumnScope
    // provides the align used by the Done button.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        // Every keystroke replaces topText with the whole field value, and an empty field stores
        // an empty string.
        OutlinedTextField(
            value = topText.value,
            onValueChange = { topText.value = it },
            label = { Text("Top text") },
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = bottomText.value,
            onValueChange = { bottomText.value = it },
            label = { Text("Bottom text") },
            modifier = Modifier.fillMaxWidth()
        )
        // toInt truncates, so a slider value of 23.8 is shown as 23.
        Text(
            text = "Text size: ${textSize.floatValue.toInt()}",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = 8.dp)
        )
        // The slider has no steps, so it can stop anywhere between 10 and 60. The stored size
        // keeps fractions even though the label shows whole numbers.
        Slider(
            value = textSize.floatValue,
            onValueChange = { textSize.floatValue = it },
            valueRange = 10f..60f
        )
        // Done only clears the flag. The texts and the size are already written, so there is
        // nothing left to commit.
        Button(
            onClick = { showTextControls.value = false },
            modifier = Modifier.align(Alignment.End)
        ) {
            Text("Done")
        }
    }
}
