/*
 * Builds the meme editor screen and the routines that write its finished picture to the device
 * gallery or hand it to a share chooser. The screen keeps every editing value as remembered state
 * and passes those same state holders down to the canvas, text and colour panels, so an edit in
 * any panel reaches the canvas on the next recomposition. The canvas reports the Android view
 * behind it, and that view is what gets turned into a bitmap for saving. Saving waits for a
 * storage permission result, does its file work on the IO dispatcher, then returns to the main
 * thread to show a toast and navigate back.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.jaltalix.memeMaker.ads.AdManager
import com.jaltalix.memeMaker.ads.AdUnitIds
import com.jaltalix.memeMaker.utils.captureView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the whole editor; the view model parameter is supplied by Hilt when the caller does not
 * pass one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemeEditorScreen(
    navController: NavController,
    imageUrl: String,
    model: MemeEditorViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so both interstitials are requested once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        AdManager.loadInterstitial(
            context, AdUnitIds.WHEN_PRESSED_BACK_BUTTON
        )
        AdManager.loadInterstitial(
            context,
            AdUnitIds.AFTER_MEME_CREATED
        )
    }
    BackHandler(enabled = false) {
        AdManager.showAdIfAvailable(
            context as Activity, AdUnitIds.WHEN_PRESSED_BACK_BUTTON
        ) {
            navController.popBackStack()
        }
    }


    // Stays null until the capturable canvas hands over its view through onCaptureReady; the save
    // path reads it later.
    val memeBoxView = remember { mutableStateOf<android.view.View?>(null) }
    val topText = remember { mutableStateOf("TOP TEXT") }
    val bottomText = remember { mutableStateOf("BOTTOM TEXT") }
    val textSize = remember { mutableFloatStateOf(30f) }
    val textColor = remember { mutableStateOf(Color.Gray) }
    val showTextControls = remember { mutableStateOf(false) }
    val showColorPicker = remember { mutableStateOf(false) }

    // Drag offsets of the two captions start at the origin, and the box size starts at zero; all
    // four are shared with MemeEditorBoxContent.
    val topTextOffset = remember { mutableStateOf(Offset.Zero) }
    val bottomTextOffset = remember { mutableStateOf(Offset.Zero) }
    val boxWidth = remember { mutableStateOf(0f) }
    val boxHeight = remember { mutableStateOf(0f) }

    // Registered once and handed to MemeEditorActions, so the permission request starts there and
    // its answer comes back to this callback.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // If the canvas has not reported its view yet, let skips the capture, and a granted
            // permission then saves nothing and shows no message.
            memeBoxView.value?.let { view ->
                view.captureView { bitmap ->
                    scope.launch {
                        saveMemeAfterPermission(context, bitmap, navController)
                    }
                }
            }
        } else {
            // The snackbar call is launched in the remembered scope because showing a snackbar
            // suspends and this callback is not a coroutine.
            scope.launch {
                showStoragePermissionSnackbar(snackbarHostState)
            }
        }
    }

    // Fixed palette offered by the colour picker; the default text colour, Gray, is its last
    // entry.
    val colorOptions = listOf(
        Color.White, // Beyaz
        Color.Black, // Siyah
        Color.Red,   // Kırmızı
        Color.Green, // Yeşil
        Color.Blue,  // Mavi
        Color.Yellow, // Sarı
        Color.Cyan,  // Cyan
        Color.Magenta, // Magenta
        Color.Gray // Gri
    )

    // --- UI START ---
    Scaffold(
        topBar = {
            TopAppBar(
                title = { MemeEditorTitle() },
                navigationIcon = { ExitAdButton(context, navController) },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            MemeEditorActions(
                context,
                scope,
                navController,
                launcher,
                showTextControls,
                showColorPicker,
                memeBoxView
            )
        }
    ) { padding ->

        // --- MEME CANVAS ---
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Only what is drawn inside this 400 dp tall, full-width box becomes part of the
            // captured image; the control cards below sit outside it.
            CapturableComposable(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(400.dp)
                    .align(Alignment.Center),

                onCaptureReady = { view ->
                    memeBoxView.value = view
                }
            ) {
                // Receives the state holders themselves rather than their values, so changes made
                // in the text or colour panels reach the drawn meme.
                MemeEditorBoxContent(
                    imageUrl,
                    boxWidth,
                    boxHeight,
                    topText,
                    topTextOffset,
                    textColor,
                    textSize,
                    bottomText,
                    bottomTextOffset
                )
            }

            // Shown only while the flag is true; the flag is passed in as well, so the panel can
            // read or change it.
            if (showTextControls.value) {
                Card(
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 80.dp)

                ) {
                    TextControls(topText, bottomText, textSize, showTextControls)
                }
            }

            // Uses the same placement as the text panel, bottom-centred and raised 80 dp.
            if (showColorPicker.value) {
                Card(
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 80.dp)

                ) {
                    ColorPickerContent(colorOptions, textColor, showColorPicker)
                }
            }
        }
    }
}

@Composable
fun MemeEditorTitle() {
    Text("Create Meme")
}

/* ---------------- SAVE FUNCTION ---------------- */
internal suspend fun saveMemeToGallery(context: Context, bitmap: Bitmap, back: (() -> Unit)) {
    // Names the file from the current local time to the second, as Meme_ followed by date digits,
    // an underscore, time digits and .jpg.
    val filename = "Meme_" + SimpleDateFormat(
        "yyyyMMdd_HHmmss", Locale.getDefault()
    ).format(Date()) + ".jpg"

    // The block's last expression becomes saveSuccessful: true when the write completes, false
    // when any exception is caught.
    val saveSuccessful = withContext(Dispatchers.IO) {
        var fos: FileOutputStream? = null
        try {
            // Below Android Q the JPEG is written straight into the public Pictures/Memes folder;
            // from Q on it goes through MediaStore instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val imagesDir = java.io.File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + "/Memes"
                )
                // Fails only when the folder is missing and cannot be made; a folder that already
                // exists passes.
                if (!imagesDir.exists() && !imagesDir.mkdirs()) {
                    throw IOException("Failed to create directory")
                }
                fos = FileOutputStream(java.io.File(imagesDir, filename))
                // Saves at JPEG quality 90; compress returning false is turned into an exception
                // so the catch reports failure.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                    throw IOException("Failed to compress bitmap")
                }
                // Asks the media scanner to index the new file so it appears in the gallery.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val contentUri = Uri.fromFile(java.io.File(imagesDir, filename))
                intent.data = contentUri
                context.sendBroadcast(intent)

            } else {
                // RELATIVE_PATH places the entry under Pictures/Memes, the same folder the older
                // branch uses.
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Memes")
                }
                // A null from insert or openOutputStream becomes an IOException, so every failure
                // in this branch ends in the catch.
                val imageUri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                    ?: throw IOException("Failed to create new MediaStore record")

                val outputStream = context.contentResolver.openOutputStream(imageUri)
                    ?: throw IOException("Failed to open output stream")

                // use closes the stream even when compress throws, so fos, which stays null on
                // this branch, is not needed here.
                outputStream.use {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)) {
                        throw IOException("Failed to compress bitmap")
                    }
                }
            }
            true
        } catch (e: Exception) {
            Log.e("MemeApp", "Save failed: ${e.javaClass.simpleName} - ${e.message}", e)
            false
        } finally {
            // Closing runs after success and after failure alike; an error while closing is only
            // logged and does not change the result already chosen.
            try {
                fos?.close()
            } catch (e: IOException) {
                Log.e("MemeApp", "Error closing FileOutputStream", e)
            }
        }
    }

    // Toasts must run on the main thread, so the result is reported there after the IO work
    // finishes.
    withContext(Dispatchers.Main) {
        if (!saveSuccessful) {
            Toast.makeText(context, "Failed to save meme", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "Meme saved to gallery", Toast.LENGTH_SHORT).show()
            // Waits half a second before calling back; back runs only after a successful save.
            delay(500)
            back()
        }
    }
}

/* ---------------- SHARE FUNCTION ---------------- */
internal fun shareMeme(context: Context, bitmap: Bitmap) {
    try {
        // Writes into a cache subfolder, which is the location exposed through the FileProvider
        // authority used below.
        val cachePath = File(context.cacheDir, "images").apply { mkdirs() }
        // The fixed name means each share replaces the previous cached image.
        val file = File("$cachePath/meme.jpg")
        val stream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.close()

        // Turns the cache file into a content URI, since other apps are handed a URI rather than
        // the file path.
        val uri = FileProvider.getUriForFile(
            context, "com.jaltalix.memeMaker.fileprovider", file
        )

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "image/jpeg"
            // Grants the receiving app read access to the URI; the chooser wraps the intent so the
            // user picks the target.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        context.startActivity(Intent.createChooser(shareIntent, "Share Meme via"))

    } catch (e: Exception) {
        // Any failure in writing, getting the URI or starting the chooser is caught here, so no
        // chooser opens and the user sees no message.
        e.printStackTrace()
    }
}
