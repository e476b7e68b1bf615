/*
 * Invoking it runs the recorder's writeAudio loop in the caller's coroutine.
 */
package app.audio.player

internal class RecordingStartLambda(private val recorder: AudioRecorder) {
    suspend operator fun invoke() {
        recorder.writeAudio()
    }
}
