package com.jaltalix.memeMaker.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Loads the image at url with Coil. A grey placeholder stands in while it loads, unless
 * withoutPlaceholder; onImageLoaded runs once the image is shown.
 */
@Composable
fun FirebaseImage(
    url: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    withoutPlaceholder: Boolean = false,
    onImageLoaded: () -> Unit = {}
) {
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = if (withoutPlaceholder) null else ColorPainter(Color.LightGray),
        contentScale = contentScale,
        onSuccess = { onImageLoaded() }
    )
}
