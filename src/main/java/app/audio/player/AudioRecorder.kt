package app.audio.player

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui2.DispatchersProvider
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

internal class AudioRecorder {
    lateinit var audioRecorder: AudioRecord
    lateinit var audioFormat: AudioRecordingConfig
    lateinit var dataSink: DispatchersProvider
    var filePath = ""
    @Volatile var isRecording = false
    private var writing: Job? = null

    /** A recorder that writes to [filePath] and hands over to [dispatcher]'s main thread after each chunk. */
    constructor(filePath: String, dispatcher: DispatchersProvider) {
        this.filePath = filePath
        dataSink = dispatcher
    }

    /**
     * Starts the microphone (mono 16-bit PCM at 44.1 kHz, the app's record permission given) and
     * writes what it hears to [filePath] on the IO dispatcher of [scope] until [stopRecording].
     */
    fun startRecording(scope: CoroutineScope, context: Context) {
        audioFormat = AudioRecordingConfig(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        audioRecorder = audioFormat.run {
            AudioRecord.Builder()
                .setContext(context)
                .setAudioSource(MediaRecorder.AudioSource.MIC)
                .setAudioFormat(AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelConfig).setEncoding(audioEncoding).build())
                .setBufferSizeInBytes(AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioEncoding))
                .build()
        }
        audioRecorder.startRecording()
        isRecording = true
        writing = scope.launch(dataSink.io) { RecordingStartLambda(this@AudioRecorder)() }
    }

    /** Stops the microphone once the last chunk is written and the file closed. */
    suspend fun stopRecording() {
        isRecording = false
        writing?.join()
        audioRecorder.stop()
        audioRecorder.release()
    }

    suspend fun writeAudio() {
        val minBufferSize = audioFormat.run {
            AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioEncoding)
        }
        // One minimum-size buffer is reused, so each chunk written is at most that many bytes.
        val buffer = ByteArray(minBufferSize)
        val file = File(filePath)
        val outputStream = FileOutputStream(file)
        try {
            while (isRecording) {
                // An error result or an empty read skips the write; otherwise only the bytes read
                // are written.
                val bytesRead = audioRecorder.read(buffer, 0, buffer.size)
                if (bytesRead <= 0) {
                    continue
                }
                // The stream is closed even if a write or the context switch throws.
                outputStream.write(buffer, 0, bytesRead)
                // hands over to the main dispatcher after each written chunk
                withContext(dataSink.main) {
                }
            }
        } finally {
            outputStream.close()
        }
    }
}
