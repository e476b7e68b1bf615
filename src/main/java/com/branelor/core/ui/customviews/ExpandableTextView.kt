/*
 * Text view that parses HTML, linkifies it and folds or unfolds the result with a height
 * animation. setExpandableText builds fullText, shows it, and posts a line count check that tells
 * the caller, through seeMore, whether the text runs past collapsedLines. The expandable flag
 * gates toggling and appendEllipsis. Taps routed through the movement method call toggleExpanded.
 * Expanding animates from a fixed 224 px to the full measured height and then lets the height wrap
 * content. Collapsing animates back to 224 px and restores maxLines.
 */
package com.branelor.core.ui.customviews

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.addListener
import androidx.core.text.HtmlCompat
import androidx.core.text.util.LinkifyCompat
import com.google.android.material.textview.MaterialTextView
import movement.ClickableMovementMethod
import textutils.copySpannable
import app.ui.listeners2.GoogleDocsUrlSpan
import app.ui.listeners2.IframeTagHandler
import app.ui.listeners2.LineCountRunnable

@SuppressLint("CustomViewStyleable")
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialTextView(context, attrs) {

    private companion object {
        const val ZERO = 0
    }
    var expandable = false
    /**
     * Must be set by setExpandableText before expand or appendEllipsis run, or the lateinit access
     * throws.
     */
    private lateinit var fullText: SpannableStringBuilder
    var collapsed = true

    /**
     * In pixels; both animations use this as the collapsed height, whatever the current height
     * really is.
     */
    private val collapsedHeight = 224
    private val expandInterpolator = AccelerateDecelerateInterpolator()
    private val collapseInterpolator = AccelerateDecelerateInterpolator()
    private val animationDuration = 250L
    val collapsedLines: Int

    init {
        val movementMethod = ClickableMovementMethod().apply {
            handler = {
                toggleExpanded()
            }
        }
        setMovementMethod(movementMethod)

        // Taken from maxLines after the superclass applied the XML attributes, so it is the line
        // limit declared in the layout.
        collapsedLines = maxLines
    }

    fun toggleExpanded() {
        if (expandable) {
            if (collapsed) {
                expand(
                    collapsedHeight,
                    animationDuration,
                    expandInterpolator
                )
            } else {
                collapse(
                    collapsedHeight,
                    animationDuration,
                    collapseInterpolator
                )
            }
            // Flips immediately, before the animation finishes, so a second toggle mid-animation
            // goes the other way.
            collapsed = !collapsed
        }
    }

    // The toggle and the state under the names their readers call (a stream row's Show more / Show
    // less, the class form's description, the submission history's entries).
    fun toggle() = toggleExpanded()

    /** Whether the whole text shows; setting it expands or folds the text. */
    var isExpanded: Boolean
        get() = !collapsed
        set(value) {
            // Toggles only on a mismatch: asking for true while collapsed, or false while
            // expanded.
            if (value == collapsed) toggleExpanded()
        }

    fun appendEllipsis() {
        if (expandable) {
            val endBeforeEllipsis = (layout.getLineVisibleEnd(collapsedLines - 1) - 3)
                .takeIf { it >= 0 } ?: 0
            val trimmed = fullText.subSequence(0, endBeforeEllipsis)
            val appendedEllipsisAtEndBy3 =
                trimmed
                    .let { text ->
                        SpannableStringBuilder(text)
                            .append("...")
                    }
            text = appendedEllipsisAtEndBy3
        }
    }

    private fun collapse(targetHeight: Int, duration: Long, interpolator: TimeInterpolator) {
        val initialHeight = measuredHeight
        ValueAnimator.ofInt(initialHeight, targetHeight)
            .apply {
                addUpdateListener { animation ->
                    layoutParams.height = animation.animatedValue as Int
                    requestLayout()
                }
                // Line limit returns only after the height animation ends, so the text is not cut
                // while it shrinks.
                addListener(onEnd = {
                    maxLines = collapsedLines
                })
                this.interpolator = interpolator
                setDuration(duration).start()
            }
    }

    private fun expand(initialHeight: Int, duration: Long, interpolator: TimeInterpolator) {
        if (expandable) {
            measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ZERO, View.MeasureSpec.UNSPECIFIED)
            )
            // Lifts the line limit and restores fullText, replacing any ellipsized text, before
            // the height is measured.
            maxLines = Int.MAX_VALUE
            text = fullText

            // Exact width with unspecified height yields the full text's natural height as the
            // animation target.
            measure(
                View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ZERO, View.MeasureSpec.UNSPECIFIED)
            )

            ValueAnimator.ofInt(initialHeight, measuredHeight)
                .apply {
                    addUpdateListener { animation ->
                        layoutParams.height = animation.animatedValue as Int
                        requestLayout()
                    }
                    addListener(onEnd = {
                        when {
                            // From API 21 the height goes back to wrap content so later text
                            // changes resize the view; older releases keep the measured height.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            else -> layoutParams.height = measuredHeight
                        }
                    })
                    this.interpolator = interpolator
                    setDuration(duration).start()
                }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMeasureSpecLocal = when {
            // With a collapsed line count of zero, a collapsed view is measured at exactly 0
            // height.
            collapsedLines == ZERO && collapsed -> MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            else -> heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpecLocal)
    }

    fun setExpandableText(
        expandableText: CharSequence,
        shouldConvertHtml: Boolean = true,
        shouldHighlightUrls: Boolean = true,
        singleLine: Boolean = true,
        seeMore: (Boolean) -> Unit = {}
    ) {
        val indexList = intArrayOf(ZERO)
        // The HTML is parsed whatever shouldConvertHtml says; that flag is only handed to
        // LineCountRunnable.
        val text = HtmlCompat.fromHtml(
            expandableText.toString(),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            null,
            IframeTagHandler(expandableText, indexList)
        )
        fullText = SpannableStringBuilder(text)
        when {
            shouldHighlightUrls ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Linkify.addLinks(fullText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
                } else {
                    LinkifyCompat.addLinks(fullText, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
                }
        }

        // Reads the URL spans of the parsed HTML and swaps each one in fullText for a
        // GoogleDocsUrlSpan over the same range.
        text.getSpans(0, text.length, URLSpan::class.java)
            .forEach {
                val start = text.getSpanStart(it)
                val end = text.getSpanEnd(it)
                fullText.removeSpan(it)
                fullText.setSpan(GoogleDocsUrlSpan(this, it.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        // fullText is kept in the field for expand and appendEllipsis.
        setText(fullText.copySpannable())

        // Posted so the count runs after layout: with collapsedLines 3, a 5-line text calls
        // seeMore(true).
        post(
            LineCountRunnable(
                { lineCount -> seeMore(lineCount > collapsedLines) },
                this,
                shouldConvertHtml,
                singleLine
            )
        )
    }

    /**
     * Uses HTML parsing, URL highlighting, single-line mode and a no-op seeMore.
     */
    fun setExpandableText(text: CharSequence) {
        setExpandableText(text, true, true)
    }
}
