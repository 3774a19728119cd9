/*
 * Runs as a short-lived started service that reads the active location's hourly forecast, checks
 * it against user-set limits for temperature change, precipitation, wind, visibility and UV index,
 * and posts one notification per kind of alert. Each check builds a message and asks
 * shouldSkipAlert whether to suppress it. If not, it posts the message and records its MD5 hash
 * and time with saveAlertState. When nothing crosses the limit, it calls clearAlertState instead.
 * All of this state lives in default shared preferences under the last_alert_* keys. The companion
 * schedules or cancels the one-shot alarm that starts the service.
 */
package ua.com.zenrilor.torritor

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import app.weather.ui.ForecastFormatter
import app.weather.ui.LocationManager
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Date
import kotlin.math.roundToInt

class AlertService : Service() {
    /**
     * Returning null means clients cannot bind; the service is only started, by the alarm set in
     * scheduleAlarm.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Create the notification channel used by the alerts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel id must match the one used in showNotification. Below Android O
            // channels do not exist, so the builder's channel id is ignored there.
            val channel = NotificationChannel("ForegroundServiceChannel", "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager = applicationContext.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("Alert Service", "STOP")

    }

    /**
     * Runs every check once for the active location, then stops the service, so each alarm firing
     * does one pass.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val context = applicationContext
        LogActivity.appendLog("Alert Service", context)
        Log.e("Alert Service", "START")

        /**
         * Function compares the last hourly temperature with the first one
         */
        fun checkTemperature(location: LocationResult) {
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            // The pro and regular builds read separate preference keys; the limit defaults to 5
            // degrees.
            val threshold = pref.getInt(
                if (LocationManager.isProConfig(context)) {
                    "alert_temperature_pro"
                } else {
                    "alert_temperature"
                }, 5
            ).toDouble()

            fun showAlert(tomorrowTemp: Double, currentTemp: Double) {
                // Positive delta means the last hourly sample is warmer than the first. For
                // example, first 12.0 and last 18.4 give 6.4, which passes a limit of 5 and reads
                // as tomorrow, 6°, warmer.
                val delta = tomorrowTemp - currentTemp

                if (Math.abs(delta) >= threshold) {
                    val title = String.format("%s, %s", location.name, location.countryId)
                    val text = if (delta > 0) {
                        String.format(
                            "%s %s° %s",
                            context.resources.getString(R.string.tomorrow),
                            delta.roundToInt(),
                            context.resources.getString(R.string.warmer)
                        )
                    } else {
                        String.format(
                            "%s %s° %s",
                            context.resources.getString(R.string.tomorrow),
                            Math.abs(delta).roundToInt(),
                            context.resources.getString(R.string.colder)
                        )
                    }

                    // Notification id 2 is reserved for temperature, so a new temperature alert
                    // replaces the previous one instead of stacking.
                    if (!shouldSkipAlert("last_alert_temperature", text)) {
                        showNotification(title, text, 2)
                        saveAlertState("last_alert_temperature", text)
                    }
                } else {
                    // Only the stored hash is cleared; the stored time stays, so the 24-hour wait
                    // in shouldSkipAlert still applies.
                    clearAlertState("last_alert_temperature")
                }
            }

            location.hourlyForecast?.let {
                with(it) {
                    // Compares the last hourly sample against the first, not the hourly maximum or
                    // minimum.
                    showAlert(forecasts.last().temperature, forecasts.first().temperature)
                }
            }
        }

        /**
         * Function checks intermediate precipitation values too
         */
        fun checkPrecipitation(location: LocationResult) {
            val pref = PreferenceManager.getDefaultSharedPreferences(context)

            // Precipitation alerts are on by default unless the user turns off the matching key.
            var alert = pref.getBoolean(if (LocationManager.isProConfig(context)) {
                "alert_precipitation_pro"
            } else {
                "alert_precipitation"
            }, true)

            fun showAlert() {
                val title = String.format("%s, %s", location.name, location.countryId)
                location.hourlyForecast?.let { forecast ->
                    val formatter = ForecastFormatter(
                        2,
                         context
                    )
                    for (t in forecast.forecasts) {
                        // Double.MAX_VALUE is passed through unconverted rather than run through
                        // mmToInches.
                        val rain = if (t.rainValue == Double.MAX_VALUE)
                                    Double.MAX_VALUE else t.mmToInches(t.rainValue)
                        val snow = if (t.snowValue == Double.MAX_VALUE)
                                    Double.MAX_VALUE else t.mmToInches(t.snowValue)
                        val ice = if (t.iceValue == Double.MAX_VALUE)
                                    Double.MAX_VALUE else t.mmToInches(t.iceValue)
                        val date = t.date
                        var type: Int
                        // The largest of the three amounts picks the type code, and ties go to
                        // rain, then snow, then ice. For example, rain 0.2, snow 0.5 and ice 0.0
                        // give max 0.5 and type 7.
                        val max = Math.max(Math.max(rain, snow), ice)
                        if (max == rain) {
                            type = 6;
                        } else if (max == snow) {
                            type = 7;
                        } else {
                            type = 8;
                        }
                        formatter.addSample(date, type, max)
                    }

                    // The threshold is set after all samples are added, before buildText reads it.
                    formatter.threshold = 0.01
                    val text = formatter.buildText()

                    // A null text from buildText is taken to mean nothing crossed the threshold,
                    // so the stored state is cleared.
                    if (text != null) {
                        if (!shouldSkipAlert("last_alert_precipitation", text)) {
                            showNotification(title, text, 3)
                            saveAlertState("last_alert_precipitation", text)
                        }
                    } else {
                        clearAlertState("last_alert_precipitation")
                    }
                }
            }

            if (alert) {
                showAlert()
            }
        }

        /**
         * Function checks intermediate wind values too
         */
        fun checkWind(location: LocationResult) {
            // A wind limit of 0 turns wind alerts off entirely, and the stored wind state is then
            // left untouched.
            if (LocationManager.getWindAlert(context) != 0) {
                val title = String.format(
                    "%s, %s", location.name, location.countryId)
                location.hourlyForecast?.let { forecast ->
                    val formatter = ForecastFormatter(
                        3, context)
                    for (t in forecast.forecasts) {
                        formatter.addSample(t.date, 3, t.windSpeed)
                    }
                    formatter.threshold = LocationManager.getWindAlert(context).toDouble()
                    val text = formatter.buildText()
                    if (text != null) {
                        if (!shouldSkipAlert("last_alert_wind", text)) {
                            showNotification(title, text, 4)
                            saveAlertState("last_alert_wind", text)
                        }
                    } else {
                        clearAlertState("last_alert_wind")
                    }
                }
            }
        }

        /**
         * Function checks intermediate visibility values too
         */
        fun checkVisibility(location: LocationResult) {
            val title = String.format("%s, %s", location.name, location.countryId)
            location.hourlyForecast?.let { forecast ->
                val formatter = ForecastFormatter(
                    5, context)
                for (t in forecast.forecasts) {
                    formatter.addSample(t.date, 5, t.visibility)
                }
                // Unlike wind and UV, visibility has no off switch here. Its limit defaults to 0
                // when the preference is unset.
                formatter.threshold = PreferenceManager.getDefaultSharedPreferences(context).getInt(
                    if (LocationManager.isProConfig(context)) {
                        "alert_visibility_pro"
                    } else {
                        "alert_visibility"
                    }, 0
                ).toDouble()
                val text = formatter.buildText()
                if (text != null) {
                    if (!shouldSkipAlert("last_alert_visibility", text)) {
                        showNotification(title, text, 5)
                        saveAlertState("last_alert_visibility", text)
                    }
                } else {
                    clearAlertState("last_alert_visibility")
                }
            }
        }

        /**
         * Function checks intermediate UV index values too
         */
        fun checkUvIndex(location: LocationResult) {
            // A UV limit of 0 disables the check, in the same way as for wind.
            if (LocationManager.getUvIndexAlert(context) != 0) {
                val title = String.format(
                    "%s, %s", location.name, location.countryId)
                location.hourlyForecast?.let { forecast ->
                    val formatter = ForecastFormatter(
                        4, context)
                    for (t in forecast.forecasts) {
                        formatter.addSample(t.date, 4, t.uvIndex.toDouble())
                    }
                    formatter.threshold = LocationManager.getUvIndexAlert(context).toDouble()
                    val text = formatter.buildText()
                    if (text != null) {
                        if (!shouldSkipAlert("last_alert_uvindex", text)) {
                            showNotification(title, text, 6)
                            saveAlertState("last_alert_uvindex", text)
                        }
                    } else {
                        clearAlertState("last_alert_uvindex")
                    }
                }
            }
        }

        val locationManager = LocationManager(context)
        val location = locationManager.getActiveLocation()

        // With no active location, no check runs and the service still stops below.
        if (location != null) {
            checkTemperature(location)
            checkPrecipitation(location)
            checkWind(location)
            checkVisibility(location)
            checkUvIndex(location)
        }

        // Stops the service once the checks above have run.
        stopSelf()

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Returns true when the message should not be shown again. That happens if its hash equals the
     * stored hash, or if less than the key's wait has passed since the last saved alert.
     * Temperature, wind and UV wait 24 hours, so a changed message 6 hours after a shown one is
     * still skipped. Precipitation and visibility wait 0 ms, so only an identical message is
     * suppressed for them.
     */
    fun shouldSkipAlert(key: String, message: String): Boolean {
        val pref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val lastAlertMsg = pref.getString(key, "") ?: ""
        val lastAlertTime = pref.getLong("${key}_time", 0)
        val md5 = message.md5()

        // saveAlertState stores exactly one hash per key, so this containment test matches only a
        // repeat of the same text.
        if (lastAlertMsg.contains(md5)) {
            return true
        }

        // A key never saved has time 0, so the duration is the whole epoch time and no wait
        // applies.
        val duration = Date().time - lastAlertTime

        return duration < when (key) {
            "last_alert_precipitation" -> 0
            "last_alert_temperature" -> 1_000 * 3_600 * 24
            "last_alert_wind" -> 1_000 * 3_600 * 24
            "last_alert_uvindex" -> 1_000 * 3_600 * 24
            else -> 0
        }
    }

    /**
     * Stores the hash and the current time together, so the repeat check and the wait both apply
     * from this alert.
     */
    fun saveAlertState(key: String, message: String) {
        val pref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val md5 = message.md5()

        pref.edit()
            .putString(key, md5)
            .putLong("${key}_time", Date().time)
            .apply()
    }

    /**
     * Empty text can never contain a 32-character hash, so the next identical message is no longer
     * treated as a repeat.
     */
    fun clearAlertState(key: String) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putString(key, "")
            .apply()
    }

    fun String.md5(): String {
        val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
        // BigInteger drops leading zero digits, so padding to 32 keeps the hex form at a fixed
        // length. A digest starting with byte 0x0a would otherwise give 31 characters.
        return BigInteger(1, bytes).toString(16).padStart(32, '0')
    }

    /**
     * The id picks the alert kind (2 to 6 in onStartCommand). Each kind keeps its own single
     * notification, and tapping it opens MainActivity.
     */
    fun showNotification(title: String, textMsg: String, id: Int) {
        var channelId = "ForegroundServiceChannel"

        val notificationIntent = Intent(applicationContext, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(applicationContext,
            0, notificationIntent, 0)

        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setContentText(textMsg)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setSmallIcon(android.R.drawable.ic_dialog_alert)
            .setContentIntent(pendingIntent)
            .setTicker(title)
            .setWhen(System.currentTimeMillis())
            .setVibrate(longArrayOf(0, 500, 200, 500))
            .setLights(Color.MAGENTA, 500, 500)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(Notification.CATEGORY_SERVICE)
        }

        val notification = builder.build()
        val notificationsManager = NotificationManagerCompat.from(applicationContext);
        notificationsManager.notify(id, notification)
    }

    companion object {
        @JvmStatic
        fun scheduleAlarm(context: Context, checkInterval: Boolean) {
            val pref = PreferenceManager.getDefaultSharedPreferences(context)

            if (!pref.getBoolean("alert", false)) {
                AlertService.cancelAlarm(context)
                return
            }

            val intent = Intent(context, AlertService::class.java)
            intent.setPackage(context.packageName)
            // Request code 1 and the same explicit intent let cancelAlarm build a matching
            // PendingIntent and cancel this alarm.
            val pendingIntent = PendingIntent.getService(context, 1, intent, 0)
            val alarmService = context.getSystemService(Context.ALARM_SERVICE)

            // With checkInterval false, the alarm fires at once. Otherwise it fires after the
            // configured update interval.
            val time = if (checkInterval) {
                LocationManager.getUpdateIntervalMs(context)
            } else {
                0
            }

            (alarmService as? AlarmManager)
                ?.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + time,
                pendingIntent)
        }

        @JvmStatic
        fun cancelAlarm(context: Context) {
            val intent = Intent(context, AlertService::class.java)
            intent.setPackage(context.packageName)
            val pendingIntent = PendingIntent.getService(context, 1, intent, 0)
            val alarmService = context.getSystemService(Context.ALARM_SERVICE)

            (alarmService as AlarmManager).cancel(pendingIntent)
        }
    }
}
