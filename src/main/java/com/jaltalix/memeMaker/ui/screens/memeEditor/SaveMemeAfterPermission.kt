package com.jaltalix.memeMaker.ui.screens.memeEditor

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import androidx.navigation.NavController

import com.jaltalix.memeMaker.ads.AdManager

/**
 * context must be an Activity, because the completion callback casts it and would throw
 * ClassCastException otherwise.
 */
suspend fun saveMemeAfterPermission(
    context: Context,
    bitmap: Bitmap,
    navController: NavController
) {
    saveMemeToGallery(
        context = context,
        bitmap = bitmap,
        onComplete = {
                AdManager.showAdIfAvailable(
                    activity = context as Activity,
                    adUnitId = "ca-app-pub-0000000000000000/0000000000"
                ) {
                    // Runs inside the ad callback, so the editor closes only after AdManager hands
                    // control back.
                    navController.popBackStack()
                }
        }
    )
}
