package app.audio.player

/** The message rows' name for the thread's [AudioPlayer]. */
typealias AudioPlayerAdapter = AudioPlayer

/** Whether the player plays, as the rows read it. */
val AudioPlayer.isPlaying: Boolean get() = isPlaying()
