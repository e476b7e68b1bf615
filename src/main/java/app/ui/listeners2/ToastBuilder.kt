package app.ui.listeners2

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

/**
 * The settings a [ToastConfig] text drawable is drawn from. A negative textSize lets the drawable
 * size the text from its bounds; a strokeWidth of 0 draws no outline.
 */
class ToastBuilder {
    var shape: Shape = RectShape()
    var cornerRadius = 0f
    var text = ""
    var textSize = -1
    var textColor = Color.WHITE
    var typeface: Typeface = Typeface.DEFAULT
    var strokeWidth = 0
    var gravity = 0

    /** The fill colour of the shape. */
    var color = Color.GRAY

    val backgroundColor: Int
        get() = color

    /** The text size and the corners' radius, under the names the Rooms menu's profile sets them by. */
    var fontSize: Int
        get() = textSize
        set(value) { textSize = value }
    var radius: Float
        get() = cornerRadius
        set(value) { cornerRadius = value }
}
