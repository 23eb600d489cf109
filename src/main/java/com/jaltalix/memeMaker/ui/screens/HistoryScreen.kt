/*
 * The memes are read once, when the screen enters composition, on a background dispatcher, and are
 * shown as thumbnails with their names. loadSavedMemes asks MediaStore for JPEG images whose
 * relative path starts with Pictures/Memes. Each row becomes a SavedMeme whose uri is the string
 * form of the image's content Uri, and FirebaseImage passes that string to Coil.
 */
package com.jaltalix.memeMaker.ui.screens

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jaltalix.memeMaker.utils.FirebaseImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists the memes that the editor saved to MediaStore under Pictures/Memes, newest first.
 */
@Composable
fun HistoryScreen() {
    // The composition's context supplies the ContentResolver for the query.
    val context = LocalContext.current
    // The list starts empty, so nothing is shown until the query returns. remember keeps the
    // result across recompositions.
    var memes by remember { mutableStateOf(emptyList<SavedMeme>()) }

    // With Unit as the key, the query runs once each time the screen enters composition. A meme
    // saved while the screen is open does not appear until the screen is shown again.
    LaunchedEffect(Unit) {
        // ContentResolver.query blocks, so it runs on Dispatchers.IO. The state is assigned after
        // withContext returns to the effect's own context.
        memes = withContext(Dispatchers.IO) { loadSavedMemes(context) }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = "Saved Memes",
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium
        )
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Rows are keyed by their MediaStore _ID, so each row keeps its identity when the list
            // changes.
            items(memes, key = { it.id }) { meme ->
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // meme.uri is a content Uri string, which Coil loads the same way it loads a
                    // URL.
                    FirebaseImage(
                        url = meme.uri,
                        contentDescription = meme.name,
                        modifier = Modifier.size(96.dp),
                        contentScale = ContentScale.Crop
                    )
                    Text(text = meme.name, modifier = Modifier.padding(start = 16.dp))
                }
            }
        }
    }
}

private fun loadSavedMemes(context: Context): List<SavedMeme> {
    // The collection of images on shared external storage. Each row's _ID is appended to this Uri
    // further down to build that image's own Uri.
    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_ADDED
    )
    // RELATIVE_PATH exists only from API 29. Because the argument ends in %, both Pictures/Memes/
    // and anything below it match.
    val selection = "${MediaStore.MediaColumns.RELATIVE_PATH} LIKE ? AND ${MediaStore.MediaColumns.MIME_TYPE} = ?"
    // Sorting on _ID breaks ties between images added within the same second, because DATE_ADDED
    // counts whole seconds.
    val sortOrder = "${MediaStore.MediaColumns.DATE_ADDED} DESC, ${MediaStore.MediaColumns._ID} DESC"
    val memes = mutableListOf<SavedMeme>()
    // query returns null when the provider cannot serve the request, and the function then returns
    // an empty list. use closes the cursor even if building a SavedMeme throws.
    context.contentResolver.query(collection, projection, selection, arrayOf("Pictures/Memes%", "image/jpeg"), sortOrder)
        ?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes 0, 1 and 2 follow the order of the projection: _ID, DISPLAY_NAME,
                // DATE_ADDED.
                val id = cursor.getLong(0)
                // Multiplying by 1000 converts to milliseconds, so a DATE_ADDED of 1000 becomes a
                // dateTaken of 1000000.
                memes.add(
                    SavedMeme(
                        id = id,
                        uri = ContentUris.withAppendedId(collection, id).toString(),
                        name = cursor.getString(1),
                        // DATE_ADDED is in seconds.
                        dateTaken = cursor.getLong(2) * 1000
                    )
                )
            }
        }
    return memes
}
