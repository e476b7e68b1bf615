package app.audio.player

import android.media.AudioRecord
import app.ui2.DispatchersProvider
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

internal class AudioRecorder {
    lateinit var audioRecorder: AudioRecord
    lateinit var audioFormat: AudioRecordingConfig
    lateinit var dataSink: DispatchersProvider
    var filePath = ""
    var isRecording = false

    suspend fun writeAudio() {
        val minBufferSize = audioFormat.run {
            AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioEncoding)
        }
        // One minimum-size buffer is reused, so each chunk written is exactly that many bytes.
        val buffer = ByteArray(minBufferSize)
        val file = File(filePath)
        val outputStream = FileOutputStream(file)
        while (isRecording) {
            // An invalid-operation result skips the write; other negative codes still write the
            // whole buffer.
            if (audioRecorder.read(buffer, 0, buffer.size) == AudioRecord.ERROR_INVALID_OPERATION) {
                continue
            }
            // The stream is not closed if a write or the context switch throws.
            outputStream.write(buffer)
            // hands over to the main dispatcher after each written chunk
            withContext(dataSink.main) {
            }
        }
        outputStream.close()
    }
}
