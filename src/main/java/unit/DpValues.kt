package unit

import androidx.compose.ui.unit.Dp

/**
 * Written from its one caller (app/tabs/TabWidth.java): Java can't call Dp's inline-class
 * members, so these pass a raw dp float through the library's Dp.
 */
object DpValues {
    @JvmStatic
    fun areEqual(a: Float, b: Float): Boolean = Dp(a) == Dp(b)

    @JvmStatic
    fun format(value: Float): String = Dp(value).toString()
}
