/*
 * Renders a back-arrow icon button whose tap asks AdManager to show the back-button ad and pops
 * the back stack from its callback; the context must be an Activity or the cast throws.
 */
package com.jaltalix.memeMaker.ui.screens.memeEditor

import android.app.Activity
import android.content.Context
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import com.jaltalix.memeMaker.R
import com.jaltalix.memeMaker.ads.AdManager
import com.jaltalix.memeMaker.ads.AdUnitIds

@Composable
fun ExitAdButton(context: Context, navController: NavController) {
    IconButton(
        onClick = {
            // Reklam kapandıktan sonra önceki ekrana dön
            AdManager.showAdIfAvailable(context as Activity, AdUnitIds.WHEN_PRESSED_BACK_BUTTON) {
                // Popping only inside this callback ties navigation to when showAdIfAvailable
                // calls it, not to the tap.
                navController.popBackStack()
            }
        },
        content = {
            Icon(
                painterResource(R.drawable.baseline_arrow_back_24),
                null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    )
}
