/*
 * Exposes a fixed encoded string and a limit of 40 through WeatherTextSource, and fetches a feed
 * for given coordinates using a key that EncodedText derives from this provider.
 */
package app.weather.ui

import android.content.Context
import ua.com.zenrilor.torritor.WaqiConnector

class WaqiQueryProvider(context: Context) : WeatherTextSource {
    private val token = "NDBmYzY5NWRjZDZjYzhhMjY1YmE0YWZiYTgwNTQwODYwMzg5ZWM5MjcxOWE0ODBkZDY3YjliNDJmYmQ1NTM1YTI0OTViZDVjMWI4NTI5ZGQ="
    private val limit = 40

    override fun getCode() = limit

    override fun getDescription() = token

    override fun translate(query: String) = EncodedText.translate(this, query)

    // Returns null when the request fails.
    suspend fun fetchCurrentConditions(latitude: Double, longitude: Double): WaqiConnector.Response? {
        return try {
            // Any Throwable from creating the connector, deriving the key or the request is
            // printed and becomes null.
            WaqiConnector.FACTORY.createConnector().getFeed(latitude, longitude, EncodedText.key(this))
        } catch (ex: Throwable) {
            ex.printStackTrace()
            null
        }
    }
}
