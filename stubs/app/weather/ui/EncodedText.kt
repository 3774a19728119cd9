// Stand-in for the outside helper that hands the app's encoded key and name texts on: it hands
// each text on as it is and decodes nothing.
package app.weather.ui

object EncodedText {
    /** The source's API key: its encoded description, handed on as it is. */
    @JvmStatic
    fun key(source: WeatherTextSource): String = source.description

    /** The source's keys: its encoded description, handed on as it is. */
    @JvmStatic
    fun keys(source: WeatherTextSource): List<String> = arrayListOf(source.description)

    /** translate(text): the text handed on as it is. */
    @JvmStatic
    fun translate(source: WeatherTextSource, text: String): String = text
}
