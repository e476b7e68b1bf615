package com.google.android.gms.internal.measurement

/**
 * The thread screen's audio that plays (made as `PlayingAudio(6, 0)`, kind 6 of this merged class,
 * the only kind the built code makes): [toggle] the play toggle of the row that plays,
 * [attachment] its attachment; a toggle checked in another row unchecks [toggle].
 */
class PlayingAudio(val kind: Int, val arg: Int) {
    var toggle: Any? = null
    var attachment: Any? = null
}
