package app.weather.ui

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ua.com.zenrilor.torritor.DailyForecast

// Waits briefly, then detaches the ad view from its parent and releases it
suspend fun DailyForecast.hideAds() {
    delay(100)
    adView?.also {
        (it.parent as? ViewGroup)?.removeView(adView)
        adView?.destroy()

    }
}

// The launch block DailyForecast starts when it leaves the window: hideAds on that page
class HideAdsCoroutine(private val forecast: DailyForecast) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = forecast.hideAds()
}
