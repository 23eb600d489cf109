/*
 * Activity that sets the MainScreens composable as its Compose content. The Hilt annotation and
 * base class let Hilt inject into it.
 */
package com.jaltalix.memeMaker

import android.os.Bundle

import androidx.activity.compose.setContent

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MainScreens()
        }
    }
}
