package stubs.host

import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URI

/**
 * The device's audio decoder, as far as the app's players need one (Robolectric's MediaPlayer
 * decodes nothing): a WAV source, a file on the device or an address the player fetches, is
 * "decoded" by reading its RIFF header, whose byte rate and data size give the duration that the
 * player then plays through. A source that is no WAV file is one the device can't play.
 */
object DeviceAudio {
    fun install() {
        ShadowMediaPlayer.setMediaInfoProvider { source -> durationOf(address(source))?.let { ShadowMediaPlayer.MediaInfo(it, 0) } }
    }

    private fun address(source: DataSource): String =
        DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String

    /** The length in milliseconds of the WAV file at [address], null when it is none. */
    fun durationOf(address: String): Int? {
        val header = runCatching { read(address) }.getOrNull() ?: return null
        if (header.size < 44 || String(header, 0, 4) != "RIFF" || String(header, 8, 4) != "WAVE") return null
        fun int(at: Int) = (0..3).sumOf { (header[at + it].toInt() and 0xff) shl (8 * it) }
        val byteRate = int(28)
        if (byteRate <= 0) return null
        return (int(40).toLong() * 1000 / byteRate).toInt()
    }

    private fun read(address: String): ByteArray = when {
        address.startsWith("http") -> okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(address).build())
            .execute().use { it.body!!.bytes() }
        address.startsWith("file:") -> File(URI(address)).readBytes()
        else -> File(address).readBytes()
    }
}
