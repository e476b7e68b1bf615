package com.google.android.gms.internal.measurement

/**
 * The thread screen's audio that plays (made as `l1_2(6, 0)`, kind 6 of this merged class, the
 * only kind the built code makes): [z] the play toggle of the row that plays, [A] its attachment;
 * a toggle checked in another row unchecks [z].
 */
class l1_2(val kind: Int, val arg: Int) {
    var z: Any? = null
    var A: Any? = null
}
