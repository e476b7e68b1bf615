/*
 * Plays one audio Uri at a time and keeps a seek bar in step with it. load frees any earlier
 * player, makes a new one with a completion listener, sets its source, prepares it synchronously
 * and sizes the seek bar to the duration. startProgressUpdates starts playback and schedules a
 * progress task on one background thread, which release and PlaybackCompletionListener shut down.
 * The executor and task fields are shared with that listener, which clears them.
 */
package app.audio.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.extensions.isTrue
import app.extensions.orZero
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class AudioPlayer(val context: Context) {
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    var seekBarController: SeekBarController? = null

    /** The media player that plays (none before the first [load]). */
    val player: MediaPlayer? get() = mediaPlayer
    var progressExecutor: ScheduledExecutorService? = null
    var progressTask: Runnable? = null
    private var progressFuture: ScheduledFuture<*>? = null
    fun load(uri: Uri) {
        mediaPlayer?.run {
            release()
            mediaPlayer = null
        }

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().also { player ->
                player.setOnCompletionListener(PlaybackCompletionListener(this))
            }
        }

        // Failures here and in prepare are swallowed, so load still finishes and sizes the seek
        // bar from whatever duration the player reports.
        try {
            mediaPlayer?.setDataSource(context, uri)
        } catch (_: Exception) {
        }

        try {
            mediaPlayer?.prepare()
        } catch (_: Exception) {
        }

        // A duration of 0 or less is dropped to null before orZero sets the seek bar max.
        val durationMilli = mediaPlayer?.duration?.takeIf { it > 0 }

        val effectiveMax = durationMilli.orZero()

        seekBarController?.run {
            seekBar.max = effectiveMax
            updateProgress(0)
        }
    }

    fun startProgressUpdates() {
        // Acts only when not already playing, so a second call neither restarts playback nor
        // reschedules the task.
        mediaPlayer?.takeIf {
            !isPlaying()
        }?.apply {
            start()

            // Both are made lazily; after release or completion they are null again, so a new
            // executor replaces the shut-down one.
            if (progressExecutor == null)
                progressExecutor = Executors.newSingleThreadScheduledExecutor()

            if (progressTask == null)
                progressTask = ProgressUpdateTask(this@AudioPlayer)

            progressTask?.run {
                // Ticks every 100 ms starting at once; each resume replaces the earlier schedule
                // on the same executor.
                progressFuture?.cancel(false)
                progressFuture = progressExecutor?.scheduleAtFixedRate(
                    this,
                    0,
                    100,
                    TimeUnit.MILLISECONDS
                )
            }
        }
    }

    /**
     * The scheduled progress task is not cancelled here.
     */
    fun pause() {
        mediaPlayer?.takeIf {
            it.isPlaying
        }?.pause()
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying.isTrue()

    /** Stops the progress updates and lets the player go; the next [load] makes a new one. */
    fun release() {
        progressExecutor?.shutdownNow()
        progressExecutor = null
        progressTask = null
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
