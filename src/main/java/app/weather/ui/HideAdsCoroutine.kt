package app.weather.ui

import android.view.ViewGroup
import ua.com.zenrilor.torritor.DailyForecast
import m.e.b.b.h.a.kb1

// Waits briefly, then detaches the ad view from its parent and releases it
suspend fun DailyForecast.hideAds() {
    kb1.Q(100)
    adView?.also {
        (it.parent as? ViewGroup)?.removeView(adView)
        adView?.a()

    }
}
