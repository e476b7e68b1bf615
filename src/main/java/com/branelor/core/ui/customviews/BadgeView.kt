/*
 * Shows a small centered count badge whose text, visibility and spoken description follow
 * badgeCount. The init block reads the badge type, starting count and background choice from XML
 * attributes, then picks white text for NUMBER badges and the theme's colorOnBackground for other
 * types. Padding is applied when the view is attached.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import app.ui2.resolveThemeColor
import widgets.BadgeBackground
import widgets.BadgeType

internal class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    /**
     * Must be set before badgeCount in init, because the badgeCount setter reads it to decide
     * visibility.
     */
    private var badgeType = BadgeType.NUMBER

    var badgeCount = 0
        set(value) {
            // Counts above 99 read "99+", so 150 shows "99+", 7 shows "7", and 0 or any negative
            // count shows empty text.
            text = when {
                value > ABOVE_99 -> ABOVE_99_TEXT
                value > 0 -> value.toString()
                else -> ""
            }
            // A NUMBER badge with empty text is GONE; every other type stays VISIBLE even at zero.
            visibility = when (badgeType) {
                BadgeType.NUMBER -> {
                    if (text.isNotEmpty()) {
                        VISIBLE
                    } else {
                        GONE
                    }
                }
                else -> VISIBLE
            }
            // The description is formatted from the raw value, so a count of 150 is spoken as 150,
            // not "99+".
            contentDescription = context.getString(R.string.notifications_main, value)
            field = value
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BadgeView,
            ZERO, ZERO
        )
        gravity = Gravity.CENTER
        textAlignment = TEXT_ALIGNMENT_CENTER
        // Both enum attributes are read as ordinals, so the XML values must match the order of
        // BadgeType and BadgeBackground.
        badgeType = BadgeType.values()[typedArray.getInt(
            R.styleable.BadgeView_art_type,
            ZERO
        )]
        badgeCount = typedArray.getInteger(R.styleable.BadgeView_art_badge_count, ZERO)
        val background = BadgeBackground.values()[typedArray.getInt(
            R.styleable.BadgeView_art_badge_background,
            ZERO
        )]
        setBadgeBackground(background)
        val defaultColor = when (badgeType) {
            BadgeType.NUMBER -> context.getColor(android.R.color.white)
            else -> null
        }
        setTextColor(
            defaultColor
                ?: context.resolveThemeColor(R.attr.colorOnBackground)
        )
    }

    private fun setBadgeBackground(style: BadgeBackground) {
        val drawable = when (style) {
            BadgeBackground.GOLD -> ContextCompat.getDrawable(context, R.drawable.bg_badge_gold)
            BadgeBackground.RED -> ContextCompat.getDrawable(context, R.drawable.bg_badge_red)
        }
        background = drawable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // setPadding takes raw pixels, so these are 10 and 4 pixels, not density-scaled units.
        setPadding(PADDING_HORIZONTAL, PADDING_VERTICAL, PADDING_HORIZONTAL, PADDING_VERTICAL)
    }

    private companion object {
        const val ZERO = 0
        const val ABOVE_99 = 99
        const val ABOVE_99_TEXT = "$ABOVE_99+"
        const val PADDING_HORIZONTAL = 10
        const val PADDING_VERTICAL = 4
    }
}
