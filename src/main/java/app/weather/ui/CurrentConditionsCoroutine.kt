/*
 * Fetches current air-quality data for a location, then finds a reachable station page and updates
 * the screen. When the query provider returns a response with status "ok" and data, images are
 * loaded and two candidate URLs are built from the city URL. Each candidate is probed with a HEAD
 * request until one answers 200, and the winner (or null) is stored in condition.lastUrl. The data
 * is then sent to the bound service, and the view is filled on the main dispatcher, which enables
 * the info button only if a URL was found.
 */
package app.weather.ui

import android.os.Message
import android.os.RemoteException
import android.widget.Button
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ua.com.zenrilor.torritor.AirCondition
import ua.com.zenrilor.torritor.LocationResult
import ua.com.zenrilor.torritor.MainActivity
import ua.com.zenrilor.torritor.R

/**
 * Implements the suspend function type, so an instance can be run directly with a scope, and that
 * scope is later used to launch the UI update.
 */
class CurrentConditionsCoroutine(
    private val condition: AirCondition,
    private val connector: WaqiQueryProvider,
    private val location: LocationResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null response or data, or any status other than "ok", ends the call with no UI change.
        connector.fetchCurrentConditions(location.lat, location.lng)?.let { resp ->
            if (resp.status == "ok") {
                resp.data?.let { data ->
                    AirCondition.loadImages(condition, data)
                    data.city.url.run {
                        // This property applies to the whole process, so every HttpURLConnection
                        // opened afterwards, not only these probes, skips connection reuse.
                        System.setProperty("http.keepAlive", "false")
                        val list = ArrayList<String>()

                        list.add(this + "/m")
                        list.add(this)

                        list
                    }
                        .run {
                            // Take the first address that answers a HEAD request with 200
                            var i = 0
                            var url: String? = null
                            while (url == null && i < size) {
                                var connection: HttpURLConnection? = null
                                // Stays null when opening the connection or reading the code
                                // throws, so the check below rejects that candidate.
                                var code: Int? = null
                                url = this[i]
                                try {
                                    connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                                    with(connection) {
                                        requestMethod = "HEAD"
                                        // Reading responseCode is what sends the HEAD request.
                                        code = responseCode

                                        inputStream?.close()
                                    }
                                } catch ( e: MalformedURLException) {
                                    e.printStackTrace()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } finally {
                                    connection?.disconnect()
                                }

                                // Any non-200 result, including redirects, discards the candidate,
                                // so url ends null if no candidate passes.
                                if (code != HttpURLConnection.HTTP_OK) {
                                    url = null
                                }
                                i ++
                            }

                            condition.lastUrl = url
                            val ctx = condition.context

                            if (ctx is MainActivity) {

                                with(ctx) {
                                    serviceMessenger?.let {
                                        // The message goes out only while the service is bound,
                                        // and replyTo lets the service answer.
                                        if (serviceBound) {
                                            val msg = Message.obtain(null, 24)
                                            msg.replyTo = replyMessenger
                                            msg.obj = data

                                            try {
                                                it.send(msg)
                                            } catch (e: RemoteException) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            }
                            // View changes are posted to the main thread because invoke may run on
                            // another dispatcher.
                            scope.launch(Dispatchers.Main) {
                                AirCondition.populateData(condition, data)

                                if (condition.lastUrl != null) {
                                    (condition.findViewById(R.id.air_conditions_info_button) as Button?)?.setEnabled(true)
                                }
                            }
                        }
                }
            }
        }
    }
}
