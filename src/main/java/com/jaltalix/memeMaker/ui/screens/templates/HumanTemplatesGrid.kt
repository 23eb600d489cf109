/*
 * Turns a Resource holding a list of meme templates into a full-screen spinner, a full-screen
 * error text or a two-column grid of square, clickable cards. TemplatesGrid picks the branch,
 * TemplateGrid lays out and keys the cards, and TemplateItem draws one card. Each card reads its
 * image URL from MemeImage, AnimalsModel or CartoonsModel and keeps its own loaded flag, which
 * decides which of two FirebaseImage calls it makes.
 */
package com.jaltalix.memeMaker.ui.screens.templates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.jaltalix.memeMaker.data.AnimalsModel
import com.jaltalix.memeMaker.data.CartoonsModel
import com.jaltalix.memeMaker.data.MemeImage
import com.jaltalix.memeMaker.utils.FirebaseImage

@Composable
fun <T> TemplatesGrid(
    resource: Resource<List<T>>,
    onTemplateClick: (T) -> Unit
) {
    // Null data in a Success shows an empty grid, not an error; an Error with no throwable or no
    // message shows the fixed fallback text.
    when (resource) {
        is Resource.Loading -> LoadingIndicator()
        is Resource.Success -> TemplateGrid(resource.data ?: emptyList(), onTemplateClick)
        is Resource.Error -> ErrorMessage(resource.error?.localizedMessage ?: "Unknown error occurred")
    }
}

@Composable
fun <T> TemplateGrid(
    templates: List<T>,
    onTemplateClick: (T) -> Unit
) {
    // Two fixed columns split the width after 8dp of outer padding and the 8dp gap; each card then
    // loses a further 4dp on every side.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys must be unique within the grid, because the lazy grid rejects a repeated key. The
        // id is each table's primary key, so two templates with the same image keep apart; other
        // items whose hash codes are equal would still repeat a key.
        items(
            count = templates.size,
            key = {
                when (val item= templates[it]) {
                    is MemeImage -> item.id
                    is AnimalsModel -> item.id
                    is  CartoonsModel -> item.id
                    else -> item.hashCode().toString()
                }
            }
        ) { index ->
            TemplateItem(templates[index], onTemplateClick)
        }
    }
}

@Composable
fun <T> TemplateItem(
    template: T,
    onTemplateClick: (T) -> Unit
) {
    // Any other type gets an empty URL, so its card still appears and stays clickable.
    val imageUrl = when (template) {
        is MemeImage -> template.image
        is AnimalsModel -> template.image
        is CartoonsModel -> template.image
        else -> ""
    }

    // Because the grid keys each item, this flag stays with its template when the list reorders
    // rather than with the grid position; nothing sets it back to false.
    var isImageLoaded by remember { mutableStateOf(false) }

    // aspectRatio(1f) makes the card as tall as its column is wide, and clip comes before
    // clickable so the click indication stays inside the rounded shape.
    Card(
        modifier = Modifier
            .aspectRatio(1f)
            .padding(4.dp)
            .clip(MaterialTheme.shapes.medium)
            .clickable { onTemplateClick(template) },
        elevation = CardDefaults.cardElevation(4.dp)
    ) {
        // Until the first image reports a load, the card asks for the placeholder and passes the
        // callback; setting the flag recomposes the card into the branch below.
        if (!isImageLoaded) {
            FirebaseImage(
                url = imageUrl,
                contentDescription = "Meme Template",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                withoutPlaceholder = false,
                onImageLoaded = { isImageLoaded = true }
            )
        } else {
            // This call passes no onImageLoaded callback, so once the flag is set no further
            // callback runs.
            FirebaseImage(
                url = imageUrl,
                contentDescription = "Meme Template",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                withoutPlaceholder = true
            )
        }
    }
}

@Composable
fun LoadingIndicator() {
    // fillMaxSize with central alignment puts the spinner in the middle of the space that the grid
    // would fill.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
fun ErrorMessage(message: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The text takes the theme's error colour.
        Text(text = message, color = MaterialTheme.colorScheme.error)
    }
}
