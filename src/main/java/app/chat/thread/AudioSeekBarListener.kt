/*
 * Keeps the recording screen's duration label and its player in step with the seek bar. While the
 * user drags, the label shows the dragged position and playback pauses if the play toggle is
 * checked. On release the player seeks to that position and, if the toggle is still on, restarts
 * its progress updates. Touch start and end also set the view model's pressed flag.
 */
package app.chat.thread

import android.widget.SeekBar
import com.branelor.chat.ui.RecordAudioMessageFragment
import app.extensions.orZero

class AudioSeekBarListener(
    private val fragment: RecordAudioMessageFragment
) : SeekBar.OnSeekBarChangeListener {
    /**
     * The last position the user dragged to, used as the seek target when the bar is null on
     * release.
     */
    private var progress: Int = 0

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        with(fragment) {
            binding.audioTotalDuration.text = when {
                // At zero or below, the label shows the bar's max. Values are read as
                // milliseconds: 125000 gives "02:05", and 3725000 gives "1:02:05", since hours
                // appear only above zero.
                progress <= 0 -> seekBar?.max.orZero()
                else -> progress
            }.let {
                val hours = (it.orZero() / 1000 / 3600).let { hour ->
                    if (hour < 0) null else hour
                }.orZero()
                val minutes =
                    (it.orZero() / 1000 % 3600 / 60).let { min -> if (min < 0) null else min }.orZero()
                val seconds =
                    (it.orZero() / 1000 % 3600 % 60).let { sec -> if (sec < 0) null else sec }.orZero()
                "${(if (hours > 0) "$hours:" else "")}${
                    if (minutes < 10) {
                        "0$minutes:"
                    } else {
                        "$minutes:"
                    }
                }${
                    if (seconds < 10) {
                        "0$seconds"
                    } else {
                        "$seconds"
                    }
                }"
            }
            // Only drags store the position and pause playback; progress set by the player itself
            // only changes the label.
            if (fromUser) {
                this@AudioSeekBarListener.progress = progress
                playerAdapter.takeIf {
                    binding.audioPlayHead.isChecked
                }?.pause()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        fragment.viewModel.setIsSeekBarPressedLiveData(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.viewModel.setIsSeekBarPressedLiveData(false)
        fragment.run {
            playerAdapter.mediaPlayer?.seekTo(seekBar?.progress ?: this@AudioSeekBarListener.progress)
            playerAdapter.takeIf {
                binding.audioPlayHead.isChecked
            }?.startProgressUpdates()
        }
    }
}
