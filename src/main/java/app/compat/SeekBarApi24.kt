package app.compat

import android.os.Build
import android.widget.SeekBar
import androidx.annotation.RequiresApi

/** Calls that exist from API 24 (N) on, kept apart so older versions never load them. */
@RequiresApi(Build.VERSION_CODES.N)
object SeekBarApi24 {
    /** Sets the progress with the framework's animation. */
    @JvmStatic
    fun setProgress(seekBar: SeekBar, progress: Int) {
        seekBar.setProgress(progress, true)
    }
}
