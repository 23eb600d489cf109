package com.jaltalix.memeMaker.ads

/**
 * Ad unit id strings. Each distinct id gets its own cache slot in AdManager.
 */
object AdUnitIds {
    const val TRENDING_MEMES = "YOUR_AD_UNIT_ID_TRENDING_MEMES"
    const val WHEN_PRESSED_BACK_BUTTON = "YOUR_AD_UNIT_ID_WHEN_PRESSED_BACK_BUTTON"
    const val AFTER_MEME_CREATED = "YOUR_AD_UNIT_ID_AFTER_MEME_CREATED"
}
