package app.colors

import androidx.core.graphics.ColorUtils

/** Written from its call (app.forms2.AnimatorUpdateListener). */
object ColorHelper {

    /** [color] with its alpha set to [alpha] (0-255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
