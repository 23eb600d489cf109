/*
 * Hosts composable content inside an Android ComposeView through AndroidView, so the caller gets a
 * real View. The factory stores the created view in state, which recomposes this function and
 * reruns the effect keyed on it. That effect then passes the view to onCaptureReady.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun CapturableComposable(
    modifier: Modifier = Modifier,
    onCaptureReady: (View) -> Unit,
    content: @Composable () -> Unit,
) {
    var viewRef by remember { mutableStateOf<ComposeView?>(null) }

    val factory = remember(content) {
        { context: Context ->
            ComposeView(context).apply {
                setContent { content() }
                viewRef = this
            }
        }
    }

    // On recomposition, this pushes the current content into the view that already exists.
    val update = remember(content) {
        { view: ComposeView -> view.setContent { content() } }
    }

    AndroidView(
        modifier = modifier,
        factory = factory,
        update = update
    )

    // Hands the hosting view to the caller once it has been created
    DisposableEffect(viewRef) {
        // On first composition viewRef is still null, so nothing is called. A new onCaptureReady
        // alone does not rerun this effect.
        viewRef?.let(onCaptureReady)
        onDispose { }
    }
}
