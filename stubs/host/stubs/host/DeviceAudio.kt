package stubs.host

import android.os.SystemClock
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URI
import kotlin.math.PI
import kotlin.math.sin

/**
 * The device's microphone and audio decoder. The microphone hears a quiet 440 Hz tone and gives
 * its 16-bit samples at the pace of the device's clock, as a real one does (a read returns once
 * the clock has passed the samples it returns), so a recording lasts as long as it was recorded.
 * The decoder, as far as the app's players need one (Robolectric's MediaPlayer
 * decodes nothing): a WAV source, a file on the device or an address the player fetches, is
 * "decoded" by reading its RIFF header, whose byte rate and data size give the duration that the
 * player then plays through. A source that is no WAV file is one the device can't play.
 */
object DeviceAudio {
    fun install() {
        ShadowAudioRecord.setSourceProvider { record -> microphone(record.sampleRate, record.channelCount) }
        ShadowMediaPlayer.setMediaInfoProvider { source -> durationOf(address(source))?.let { ShadowMediaPlayer.MediaInfo(it, 0) } }
    }

    private fun microphone(rate: Int, channels: Int): ShadowAudioRecord.AudioRecordSource {
        val start = SystemClock.uptimeMillis()
        var frames = 0L
        return object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                val count = sizeInBytes / (2 * channels)
                while (SystemClock.uptimeMillis() < start + (frames + count) * 1000 / rate) Thread.sleep(2)
                for (i in 0 until count * channels) {
                    val sample = (sin(2 * PI * 440 * (frames + i / channels) / rate) * 3000).toInt()
                    audioData[offsetInBytes + 2 * i] = sample.toByte()
                    audioData[offsetInBytes + 2 * i + 1] = (sample shr 8).toByte()
                }
                frames += count
                return count * 2 * channels
            }
        }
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
