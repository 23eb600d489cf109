// Stand-in for the Google Mobile Ads SDK's interstitials (com.google.android.gms.ads.interstitial),
// which are not served here: only the members that AdManager calls. See GoogleMobileAds.kt.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}

    open fun onAdFailedToLoad(error: com.google.android.gms.ads.LoadAdError) {}
}

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) {
        val callback = fullScreenContentCallback
        mainHandler.post { callback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * The load ignores the context and the request and always succeeds on a later main-looper
         * turn, unlike the real SDK, which can report failures.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            mainHandler.post { callback.onAdLoaded(InterstitialAd(adUnitId)) }
        }
    }
}
