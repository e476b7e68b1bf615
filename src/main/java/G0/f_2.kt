/*
 * Wraps an anti-aliased TextPaint at a given density and applies brush, draw style, shadow and
 * text decoration to it. The style, shadow and decoration setters keep the last value in fields d,
 * c and b, and skip all paint work for null or an equal value. Brush and style work go through the
 * c0.f_2 wrapper in a, which is built over this paint.
 */
package G0

import android.graphics.Paint
import android.text.TextPaint
import c0.D_2
import c0.G
import c0.J_2
import c0.n_2
import c0.q_2
import e0.k_2
import e0.l_2
import J0.h_2

class f_2(density: Float) : TextPaint(Paint.ANTI_ALIAS_FLAG) {
    @JvmField
    var d: e0.f_2? = null

    init {
        this.density = density
    }

    @JvmField
    val a = c0.f_2(this)

    @JvmField
    var b: h_2 = h_2.b

    @JvmField
    var c: G = G.d

    fun a(brush: D_2?, size: Long, alpha: Float) {
        when {
            // Only a J_2 whose h differs from q_2.g, or an n_2 whose size is not b0.f_2.c, is
            // applied; any other non-null brush leaves the paint as it is. A NaN alpha falls back
            // to the paint's current alpha, so an alpha of 255 gives 1.0.
            brush is J_2 && brush.h != q_2.g || brush is n_2 && size != b0.f_2.c ->
                brush!!.a(
                    if (alpha.isNaN()) a.a.alpha / 255.0f else D2.f_2.m(alpha, 0.0f, 1.0f),
                    size,
                    a
                )
            brush == null -> a.d(null)
        }
    }

    fun b(style: e0.f_2?) {
        if (style == null) return
        if (d != style) {
            d = style
            when (style) {
                k_2.b -> {
                    a.g(0)
                }
                is l_2 -> {
                    a.g(1)
                    a.a.strokeWidth = style.b
                    a.a.strokeMiter = style.c
                    a.f(style.e)
                    a.e(style.d)
                    a.a.pathEffect = null
                }
            }
        }
    }

    fun c(shadow: G?) {
        if (shadow == null) return
        if (this.c != shadow) {
            this.c = shadow
            if (shadow == G.d) {
                clearShadowLayer()
            } else {
                // A blur radius of zero is replaced by Float.MIN_VALUE because Android's
                // setShadowLayer removes the shadow layer when the radius is 0.
                setShadowLayer(
                    if (this.c.c == 0f) Float.MIN_VALUE else this.c.c,
                    b0.c_2.d(this.c.b),
                    b0.c_2.e(this.c.b),
                    androidx.compose.ui.graphics.a_2.m(this.c.a)
                )
            }
        }
    }

    fun d(textDecoration: h_2?) {
        if (textDecoration == null) return
        if (this.b != textDecoration) {
            this.b = textDecoration
            isUnderlineText = textDecoration.a(h_2.c)
            isStrikeThruText = textDecoration.a(h_2.d)
        }
    }
}
