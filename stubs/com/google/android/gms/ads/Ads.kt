/*
 * Stand-in for the ads service's classes that the app calls (com.google.android.gms.ads), which
 * are not served here. It never loads or shows an ad.
 */
package com.google.android.gms.ads

import android.content.Context
import android.view.View

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

class AdSize private constructor() {
    companion object {
        @JvmField
        val SMART_BANNER = AdSize()
    }
}

open class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(errorCode: Int) {}
}

class AdView(context: Context) : View(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    /**
     * Fixed at false in this stub, unlike the real InterstitialAd, where it becomes true once a
     * requested ad has loaded.
     */
    val isLoaded: Boolean = false

    fun loadAd(request: AdRequest) {}

    fun show() {}
}
