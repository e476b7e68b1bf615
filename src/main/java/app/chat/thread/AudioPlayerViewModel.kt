package app.chat.thread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

/**
 * The voice memo sheet's state (RecordAudioMessageFragment, layout record_audio_message_fragment):
 * whether the microphone or the player is running, and the recorded file that the sheet plays and
 * sends. Its binding shows the record button while there is no file, the player and Send/Discard
 * once there is one.
 */
class AudioPlayerViewModel : ViewModel() {

    /** Set while recording or playing (the record and play toggles share it). */
    val isRecordingEnabled = MutableLiveData(false)
    val isRecording: LiveData<Boolean> get() = isRecordingEnabled

    /** The binding's name for the same state: the elapsed timer shows while it is true. */
    @JvmField
    val muted: LiveData<Boolean> = isRecordingEnabled

    /** The recorded file the player plays; cleared when the recording is reset. */
    val playbackSource = MutableLiveData<File?>()
    val recordedFile: LiveData<File?> get() = playbackSource

    /** The binding's name for the recorded file. */
    @JvmField
    val audioFile: LiveData<File?> = playbackSource

    /** True while the user drags the seek bar: the player's progress then leaves it alone. */
    val isSeekBarPressed: LiveData<Boolean> get() = seekBarPressed
    private val seekBarPressed = MutableLiveData(false)

    fun setIsSeekBarPressedLiveData(pressed: Boolean) {
        seekBarPressed.value = pressed
    }
}
