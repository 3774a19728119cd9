/*
 * Plays a named sound one second after the task is invoked. findOrDownload returns the copy in
 * filesDir if one exists, and otherwise downloadSound fetches it over HTTP, subject to a Wi-Fi
 * preference. play then hands the file to a MediaPlayer. The player is stored in sound.player
 * after it starts, and both its completion and error listeners release and clear that field. A
 * null soundName, or a blocked or failed download, ends the task with a log line and no sound.
 */
package app.weather.ui

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.Request
import java.io.File

/**
 * Plays the sound named by soundName, reusing a cached copy in filesDir or downloading it first.
 */
class SoundPlayTask(private val sound: SoundPlayerScope) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The wait suspends, so cancelling the coroutine here ends the task before any file
        // access.
        delay(1000)

        val file = findOrDownload(sound.soundName)

        if (file == null) {
            Log.e("Sound", "File ${sound.soundName} does not exist")
            return
        } else {
            play(file)
        }
    }

    private fun findOrDownload(name: String?): File? {
        if (name == null) {
            return null
        }

        // Any existing file with this name counts as cached; its content is not checked.
        val file = File(sound.context.filesDir, name)

        if (file.exists()) {
            return file
        }

        Log.d("Sound", "File $name does not exist. Download it")

        return downloadSound(name)
    }

    private fun downloadSound(name: String): File? {
        val context = sound.context
        val downloader = ApiClientHolder(context)
        // The system property torritor.server, when set, replaces the default host; the name is
        // appended after /torritor/sound/.
        val url = System.getProperty("torritor.server", "https://data.example") + "/torritor/sound/$name"

        // The preference defaults to true, so when it was never set, downloads happen only while
        // Wi-Fi is connected.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("wifi_content", true)) {
            if (!isWifiAvailable(context)) {

                Log.d("Downloader", "Not on WiFi. Do not download content")
                return null
            }
        }

        try {
            // execute blocks the calling thread until the response arrives; use closes the
            // response on every return below.
            downloader.client.newCall(
                    Request.Builder()
                            .url(url)
                            .build()
            )
                .execute()
                .use {
                    if (!it.isSuccessful) {
                        return null
                    }

                    val body = it.body ?: return null
                    val input = body.byteStream()
                    val outputFile = File(context.filesDir, name)

                    outputFile.outputStream().use { output ->
                        val buf = ByteArray(8 * 1024)
                        var len: Int

                        // Copies in 8 KiB chunks until read returns -1 at end of stream.
                        do {
                            len = input.read(buf)
                            if (len != -1) {
                                output.write(buf, 0, len)
                            }
                        } while (len != -1
                        )
                    }

                    return outputFile
                }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // A download cut short leaves no partial file behind, so the next run fetches it again.
            File(context.filesDir, name).delete()
            return null
        }
    }

    private fun isWifiAvailable(context: Context): Boolean {
        var wifi = false
        // A missing ConnectivityManager leaves wifi false, so downloads are skipped when the
        // preference is on.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (cm != null)
                cm.allNetworks?.forEach { network ->
                    val networkInfo = cm.getNetworkInfo(network)
                    // One connected Wi-Fi network among all networks is enough to return true.
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI)
                        wifi = wifi or networkInfo.isConnected
                    if (networkInfo.type == ConnectivityManager.TYPE_MOBILE)
                        networkInfo.isConnected
                }
        } else {
            // Before Lollipop only the single Wi-Fi NetworkInfo is checked.
            val wifiInfo: NetworkInfo? = cm?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            wifi = cm != null && wifiInfo != null && wifiInfo.isConnected

            cm?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    ?.isConnected
        }

        return wifi
    }

    private fun play(file: File) {
        val player = MediaPlayer()

        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setDataSource(sound.context, Uri.fromFile(file))
        // Both listeners release whatever sound.player holds and set it to null, so a finished or
        // failed sound frees its player.
        player.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                sound.player?.release()
                sound.player = null
                Log.e("Sound", "CLEANUP")
                return true
            }
        })

        player.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                sound.player?.release()
                sound.player = null
                Log.e("Sound", "CLEANUP")
            }
        })

        // prepare is synchronous. Exceptions from prepare or start reach the caller of run; a
        // failed prepare releases the player first.
        try {
            player.prepare()
        } catch (exception: Exception) {
            player.release()
            throw exception
        }
        player.start()
        // Stored only after start succeeds, which lets the listeners find the player to release.
        sound.player = player
    }
}
