/*
 * Saves the bitmap to the gallery. In the back callback, it offers the after-meme-created ad and
 * pops the back stack from the ad's completion lambda.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import androidx.navigation.NavController

import com.jaltalix.memeMaker.ads.AdManager
import com.jaltalix.memeMaker.ads.AdUnitIds

suspend fun saveMemeAfterPermission(
    context: Context,
    bitmap: Bitmap,
    navController: NavController
) {
    saveMemeToGallery(
        context = context,
        bitmap = bitmap,
        back = {
                AdManager.showAdIfAvailable(
                    activity = context as Activity,
                    adUnitId = AdUnitIds.AFTER_MEME_CREATED
                ) {
                    navController.popBackStack()
                }
        }
    )
}
