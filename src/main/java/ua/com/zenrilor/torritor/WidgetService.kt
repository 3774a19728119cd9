/*
 * Runs a started service that, on Android O and later, moves itself to the foreground with a
 * notification, then initializes a location manager and runs updateOther once the manager reports
 * "initialized". A boolean extra from each start intent gates air-quality fetching. On destroy it
 * cancels its own and the manager's coroutines, saves locations, calls both scheduleAlarm methods
 * with false and notifies widgets.
 */
package ua.com.zenrilor.torritor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import app.weather.ui.LocationManager
import app.weather.ui.WaqiQueryProvider
import app.weather.ui.updateOther
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class WidgetService : Service(), CoroutineScope {
    var manager = LocationManager( this )
    /**
     * Main dispatcher plus one Job, so cancelling this context in onDestroy cancels every
     * coroutine launched through this scope.
     */
    val jobContext = Dispatchers.Main + Job()
    var airQualityEnabled = true

    override val coroutineContext: CoroutineContext
        get() = jobContext

    override fun onBind( intent: Intent ): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Cancelled before locations are saved, so service coroutines still pending are cancelled
        // at that point.
        coroutineContext.cancel() // Cancel service coroutine
        manager.saveLocations()
        manager.coroutineContext.cancel() // Cancel location manager coroutine
        NotificationService.scheduleAlarm( applicationContext, false )
        AlertService.scheduleAlarm( applicationContext, false )
        MainActivity.notifyWidgets( applicationContext )
        Log.e( "WidgetService", "STOP" )
    }

    override fun onStartCommand( intent: Intent?, flags: Int, startId: Int ): Int {
        Log.e( "WidgetService", "START" )
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            // The channel is created before startForeground, and the fallback notification below
            // uses the same channel id when buildNotification returns null.
            getSystemService( NotificationManager::class.java )?.createNotificationChannel( NotificationChannel( "ForegroundServiceChannel", "Foreground Service Channel", NotificationManager.IMPORTANCE_LOW ) )
            startForeground( 1, NotificationService.buildNotification( applicationContext )
                ?: NotificationCompat.Builder( this, "ForegroundServiceChannel" ).setSmallIcon( R.drawable.temp0 ).build() )
        }
        // A null intent or an absent "duac" extra both give false, which makes updateAirQuality
        // return at once.
        airQualityEnabled = intent?.getBooleanExtra( "duac", false ) ?: false
        // The callback launches updateOther in this service's scope, so the cancel in onDestroy
        // also cancels it.
        manager.subscribe( "initialized" ) {
            launch {
                updateOther()
            }
        }
        manager.initialize()

        return super.onStartCommand( intent, flags, startId )
    }

    suspend fun updateAirQuality() {
        if ( !airQualityEnabled ) {
            return
        }

        manager.getActiveLocation()?.let { location ->
            val connector = WaqiQueryProvider( applicationContext )
            connector.fetchCurrentConditions( location.lat, location.lng )?.let { response ->
                if ( "ok" == response.status && null != response.data ) {
                    location.isDirty = true
                    location.airQuality = response.data
                }
            }
        }
    }
}
