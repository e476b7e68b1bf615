/*
 * When playback ends, shuts down and clears the owner's progress executor and task, resetting the
 * seek bar to 0 if one existed, then calls onCompleted.
 */
package app.audio.player

import android.media.MediaPlayer

internal class PlaybackCompletionListener(private val owner: AudioPlayer) :
    MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        owner.progressExecutor?.let { executor ->
            executor.shutdownNow()
            owner.progressExecutor = null
            owner.progressTask = null
            owner.seekBarController?.updateProgress(0)
        }
        owner.seekBarController?.onCompleted?.invoke()
    }
}
