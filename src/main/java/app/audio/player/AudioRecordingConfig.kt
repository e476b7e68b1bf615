package app.audio.player

/** The format an [AudioRecorder] records in, as AudioRecord takes it. */
internal data class AudioRecordingConfig(
    val sampleRate: Int,
    val channelConfig: Int,
    val audioEncoding: Int
)
