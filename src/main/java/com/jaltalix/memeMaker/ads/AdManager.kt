/*
 * Keeps at most one cached interstitial ad per ad unit id. loadInterstitial fills the cache ahead
 * of time, and showAdIfAvailable uses up the cached ad. Whether the ad shows, fails to show or is
 * missing, onAdDismissed is called and a new load starts, so the next call can find an ad ready.
 */
package com.jaltalix.memeMaker.ads

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdManager {

    /**
     * A null or absent entry means no ad is ready for that id. Entries are cleared once shown, so
     * each ad is used only once.
     */
    private val interstitialAds = mutableMapOf<String, InterstitialAd?>()
    private val isLoadingMap = mutableMapOf<String, Boolean>()

    fun loadInterstitial(context: Context, adUnitId: String) {
        // Skips the request while a load for this id is in flight or an ad is already cached.
        if (isLoadingMap[adUnitId] == true || interstitialAds[adUnitId] != null) return

        isLoadingMap[adUnitId] = true

        InterstitialAd.load(
            context,
            adUnitId,
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAds[adUnitId] = ad
                    isLoadingMap[adUnitId] = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAds[adUnitId] = null
                    isLoadingMap[adUnitId] = false
                }
            }
        )
    }

    fun showAdIfAvailable(
        activity: Activity,
        adUnitId: String,
        onAdDismissed: () -> Unit

    ) {
        val ad = interstitialAds[adUnitId]
        if (ad == null) {
            // With no ad ready, it starts a load for next time and lets the caller continue at
            // once.
            loadInterstitial(activity, adUnitId)
            onAdDismissed()
            return
        }

        // The callback is set before show so that both outcomes clear the slot, reload and resume
        // the caller.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAds[adUnitId] = null
                loadInterstitial(activity, adUnitId)
                onAdDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAds[adUnitId] = null
                loadInterstitial(activity, adUnitId)
                onAdDismissed()
            }
        }

        ad.show(activity)
    }
}
