/*
 * Maps a View by mode y: mode 0 (z) gives its parent when that parent is a View; other modes (A)
 * give its view_tree_on_back_pressed_dispatcher_owner tag when it is a C_2; otherwise null.
 */
package androidx.activity

import android.view.View
import app.functions.Callback1

class D_2(val y: Int) : Callback1 {

    companion object {
        val z = D_2(0)
        val A = D_2(1)
    }

    override operator fun invoke(value: Any?): Any? {
        // A non-View argument throws ClassCastException.
        val view = value as View
        when (y) {
            0 -> {
                val viewParent = view.parent
                return if (viewParent is View) {
                    viewParent
                } else {
                    null
                }
            }
            else -> {
                val tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
                return if (tag is C_2) {
                    tag
                } else {
                    null
                }
            }
        }
    }
}
