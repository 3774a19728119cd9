package app.weather.ui

import android.util.Log
import kotlinx.coroutines.CancellationException
import ua.com.zenrilor.torritor.GeocodeConnector
import ua.com.zenrilor.torritor.LocationResult
import java.util.Locale

/**
 * Every method here returns null on failure, whether the service reports an error or a call
 * throws. A cancelled autocomplete passes its cancellation on.
 */
class GeocodeAdapter {
    /**
     * Fetch geolocation autocompletions
     *
     * @param query string for autocompletion
     */
    suspend fun autocomplete(query: String): List<LocationResult>? {
        try {
            val api = GeocodeConnector.FACTORY.create()
            val result = api.suggest(query)!!
            val resultSet = mutableListOf<LocationResult>()

            if (result.error != null) {
                Log.e("GeoCode", result.error.message)
                return null
            }

            // Collection suggestions are dropped. A suggestion without magicKey or text throws, so
            // the whole call returns null rather than a partial list.
            result.suggestions?.filter { !it.isCollection }?.forEach {
                val item = LocationResult()
                item.countryName = it.magicKey ?: throw NullPointerException()
                item.name = it.text ?: throw NullPointerException()
                resultSet.add(item)
            }

            return resultSet
        } catch (ex: Throwable) {
            if (ex is CancellationException) throw ex
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Fetch address details and coordinates for a location query
     */
    suspend fun location(query: String): LocationResult? {
        try {
            val api = GeocodeConnector.FACTORY.create()
            val lang = Locale.getDefault().language
            // locationByMagicKey passes the query as "x,y".
            val result = api.reverseGeocode(query, lang)!!

            if (result.error != null) {
                Log.e("GeoCode", result.error.message)
                return null
            }

            val location = LocationResult()
            // Missing address fields become empty strings and a missing location becomes 0.0
            // coordinates, so the result is never null on this path.
            location.name = result.address?.placeName ?: ""
            location.zoneName = result.address?.region ?: ""
            location.countryId = result.address?.countryCode ?: ""
            location.countryName = result.address?.territory ?: ""
            location.lng = result.location?.x ?: 0.0
            location.lat = result.location?.y ?: 0.0

            return location
        } catch (ex: Throwable) {
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Resolve a magic key to its first candidate and fetch the details of that candidate's coordinates
     */
    suspend fun locationByMagicKey(query: String): LocationResult? {
        try {
            val api = GeocodeConnector.FACTORY.create()
            val result = api.findCandidates(query)!!

            if (result.error != null) {
                Log.e("GeoCode", result.error.message)
                return null
            }

            // Only the first candidate is used. No candidates also yields null.
            val location = result.candidates?.firstOrNull()?.location ?: return null

            // x comes first, as below where lng = x. For example x=30.5, y=50.4 gives "30.5,50.4".
            return location("${location.x},${location.y}")
        } catch (ex: Throwable) {
            ex.printStackTrace()
            return null
        }
    }
}
