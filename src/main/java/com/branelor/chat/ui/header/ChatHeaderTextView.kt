/*
 * Draws a thread header that, when it is too long, is cut short and followed by a styled count of
 * the comma-separated names that were dropped. All the work runs in onMeasure after the normal
 * measure. It reads thread and the last ellipsisText, then rewrites text using two reused styles.
 */
package com.branelor.chat.ui.header

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.chat.ui.models.ThreadUI
import app.extensions.orZero

class ChatHeaderTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val defaultEllipsis: Char = Typography.ellipsis

    var ellipsisText = defaultEllipsis.toString()

    var thread: ThreadUI? = null

    private val textBuilder = SpannableStringBuilder()

    private val primaryStyle = TextAppearanceSpan(context, R.style.MessagesThreadList_PersistentHeader_PrimaryStyle)

    private val suffixStyle = TextAppearanceSpan(context, R.style.MessagesThreadList_PersistentHeader_ExcessParticipantsStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val paddedWidth = (measuredWidth - compoundPaddingLeft - compoundPaddingRight).toFloat()
        // Treats all lines as one long line: a 200 px padded width with maxLines 2 gives 400.
        val maxWidth = paddedWidth * maxLines
        val ellipsizedText = TextUtils.ellipsize(
            text, paint, maxWidth, ellipsize
        )
        if (ellipsizedText.toString() != text.toString()) {
            // Ellipsize again, leaving room for the current suffix
            val lessWidthWithEllipsis = (paddedWidth - paint.measureText(ellipsisText)) * maxLines
            val paintableText = TextUtils.ellipsize(
                text, paint, lessWidthWithEllipsis, ellipsize
            )

            // Number of comma-separated names cut off from the thread name
            val excessCount: Int? =
                if (paintableText.length < thread?.threadName()?.length.orZero()) {
                    thread?.threadName()
                        ?.substring(
                            paintableText.length,
                            thread?.threadName()?.length.orZero()
                        )?.split(",")?.size
                } else null

            // With no count the suffix becomes empty, and that width is what the next onMeasure
            // subtracts.
            ellipsisText = String.format(
                context.getString(R.string.messagesThread_persistentHeader_ellipsis_dynamic),
                excessCount
            ).takeIf { excessCount != null } ?: ""

            // The primary style covers text up to and including the first ellipsis character. If
            // there is none, the index is 0 and everything takes the suffix style.
            val ellipsisIndex = paintableText.indexOf(defaultEllipsis) + 1
            textBuilder.clear()
            textBuilder.append(paintableText).append(ellipsisText)
            // The same span objects are used each time, so setSpan moves them instead of stacking
            // copies.
            textBuilder.setSpan(primaryStyle, 0, ellipsisIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textBuilder.setSpan(
                suffixStyle,
                ellipsisIndex,
                textBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            isFocusable = true
            text = textBuilder
        }
    }
}
