/*
 * Moves a seek bar to a given progress unless userSeeking reports a drag, using SeekBarApi24 on
 * API 24 and up; PlaybackCompletionListener calls onCompleted when playback ends.
 */
package app.audio.player

import android.os.Build
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import app.compat.SeekBarApi24
import app.extensions.isTrue

class SeekBarController(
    val seekBar: SeekBar,
    private val userSeeking: LiveData<Boolean>,
    val onCompleted: () -> Unit
) {
    fun updateProgress(progress: Int) {
        if (userSeeking.value.isTrue().not()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SeekBarApi24.setProgress(seekBar, progress)
            } else {
                seekBar.progress = progress
            }
        }
    }
}
