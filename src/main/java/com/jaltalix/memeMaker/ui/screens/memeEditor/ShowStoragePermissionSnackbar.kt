/*
 * Suspends while showing the snackbar until it is dismissed or times out.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import androidx.compose.material3.SnackbarHostState

suspend fun showStoragePermissionSnackbar(
    snackbarHostState: SnackbarHostState
) {
    snackbarHostState.showSnackbar(
        message = "Storage permission is required to save memes"
    )
}
