/*
 * Wraps a platform BackEvent: the constructor reads touch X, touch Y, progress and swipe edge from
 * it once through helper a_2.a into read-only properties, which toString then prints.
 */
package androidx.activity

import android.window.BackEvent

class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float

    val touchY: Float

    val progress: Float

    val swipeEdge: Int

    init {
        val helper = a_2.a
        this.touchX = helper.d(backEvent)
        this.touchY = helper.e(backEvent)
        this.progress = helper.b(backEvent)
        this.swipeEdge = helper.c(backEvent)
    }

    override fun toString(): String {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY +
            ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + '}'
    }
}
