/*
 * Application class marked for Hilt, which sets up dependency injection for the whole app.
 */
package com.jaltalix.memeMaker

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MemeMakerApplication : Hilt_MemeMakerApplication()
