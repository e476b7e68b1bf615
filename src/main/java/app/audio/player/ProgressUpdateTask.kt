package app.audio.player

/** Runs on the player's progress executor: moves the seek bar to the current playback position. */
internal class ProgressUpdateTask(private val owner: AudioPlayer) : Runnable {
    override fun run() {
        val player = owner.mediaPlayer ?: return
        val position = try {
            player.currentPosition
        } catch (_: IllegalStateException) {
            return
        }
        owner.seekBarController?.updateProgress(position)
    }
}
