package com.jaltalix.memeMaker

import android.app.Application

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MemeMakerApplication : Hilt_MemeMakerApplication()
