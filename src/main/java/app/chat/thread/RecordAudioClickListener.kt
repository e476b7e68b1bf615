package app.chat.thread

import android.os.SystemClock
import android.view.View
import com.branelor.chat.ui.RecordAudioMessageFragment

/**
 * Position 0 discards, 1 resets playback, any other position submits the recording.
 */
class RecordAudioClickListener(private val fragment: RecordAudioMessageFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                fragment.noFileRecorded()
                fragment.dismiss()
            }
            1 -> {
                // Resets playback: a playing memo is paused through its toggle (which also clears
                // the shared recording flag, or the next Record would do nothing), the player is
                // released, the timer is zeroed and stopped, and the source is cleared.
                fragment.binding.audioPlayHead.isChecked = false
                fragment.playerAdapter.release()
                fragment.binding.audioPlayerElapsed.also {
                    it.base = SystemClock.elapsedRealtime()
                    it.stop()
                }
                fragment.viewModel.playbackSource.value = null
            }
            else -> {
                // With no recorded file this reports nothing recorded instead of submitting, and
                // the sheet closes either way.
                when (val file = fragment.viewModel.recordedFile.value) {
                    null -> {
                        fragment.noFileRecorded()
                    }
                    else -> {
                        fragment.recordedFile(file)
                    }
                }
                fragment.dismiss()
            }
        }
    }
}
