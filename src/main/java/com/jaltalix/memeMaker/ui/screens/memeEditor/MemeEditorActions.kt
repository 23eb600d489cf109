/*
 * Lays out a row of four floating action buttons for the meme editor: two toggle the text-controls
 * and color-picker panels through shared MutableState, and two capture memeBoxView as a bitmap to
 * save or share it. Opening one panel closes the other, and both panels are closed before any
 * capture. Saving first checks the storage permission that fits the running API level and, if it
 * is missing, launches the permission request instead of saving.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.jaltalix.memeMaker.R
import com.jaltalix.memeMaker.utils.captureView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * memeBoxView is read at click time; while it holds null, the save and share buttons only close
 * the panels (save does so only when permission is granted) and do nothing else.
 */
@Composable
fun MemeEditorActions(
    context: Context,
    scope: CoroutineScope,
    navController: NavController,
    storagePermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    showTextControls: MutableState<Boolean>,
    showColorPicker: MutableState<Boolean>,
    memeBoxView: MutableState<View?>

) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Opening text controls forces the color picker off, but closing them leaves the picker
        // untouched, so at most one panel is open after any tap.
        FloatingActionButton(
            onClick = {
                showTextControls.value = !showTextControls.value
                if (showTextControls.value) showColorPicker.value = false
            },
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            content = {
                Icon(
                    painterResource(id = R.drawable.baseline_text_format_24),
                    ""
                )
            }
        )

        // Mirror of the text toggle: opening the picker hides the text controls.
        FloatingActionButton(
            onClick = {
                showColorPicker.value = !showColorPicker.value
                if (showColorPicker.value) showTextControls.value = false
            },
            containerColor = MaterialTheme.colorScheme.tertiaryContainer,
            content = {
                Icon(
                    painterResource(id = R.drawable.baseline_color_lens_24),
                    ""
                )
            }
        )

        FloatingActionButton(
            onClick = {
                val permission = when {
                    // Example: API 34 checks READ_MEDIA_IMAGES, API 30 READ_EXTERNAL_STORAGE and
                    // API 28 WRITE_EXTERNAL_STORAGE; the same string is passed to the launcher
                    // when it is not granted.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
                    else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                }

                val isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

                if (isGranted) {
                    showTextControls.value = false
                    showColorPicker.value = false
                    // captureView returns the bitmap through this callback, so the save starts
                    // only once the capture has delivered it.
                    memeBoxView.value?.let { view ->
                        view.captureView { bitmap ->
                            scope.launch {
                                // The save runs in the caller's scope, the same save as after a
                                // granted permission: the ad, then back.
                                saveMemeAfterPermission(context, bitmap, navController)
                            }
                        }
                    }
                } else {
                    // İzin yoksa izin penceresini aç
                    storagePermissionLauncher.launch(permission)
                }
            },
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            content = {
                Icon(
                    painterResource(id = R.drawable.baseline_download_24),
                    ""
                )
            }
        )

        // Sharing skips any permission check and calls shareMeme straight from the capture
        // callback, without launching a coroutine in scope.
        FloatingActionButton(
            onClick = {
                showTextControls.value = false
                showColorPicker.value = false
                memeBoxView.value?.let { view ->
                    view.captureView { bitmap ->
                        shareMeme(context, bitmap)
                    }
                }
            },
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            content = {
                Icon(
                    painterResource(id = R.drawable.baseline_share_24),
                    ""
                )
            }
        )
    }
}
