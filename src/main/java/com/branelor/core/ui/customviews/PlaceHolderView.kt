/*
 * Builds a blinking placeholder from XML attributes: a custom background drawable or a circle or
 * box fallback, a fixed tint, optional random visibility and a blink animation started at
 * construction.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import kotlin.random.Random
import app.ui2.StyleableIds

class PlaceHolderView(
    context: Context,
    attributeSet: AttributeSet?
) : View(context, attributeSet) {

    init {
        val styledAttributes: TypedArray =
            context.obtainStyledAttributes(attributeSet, StyleableIds.placeHolderView)
        try {
            // Index 1: custom drawable, index 0: rounded fallback shape
            setBackgroundResource(
                styledAttributes.getResourceId(
                    1,
                    if (styledAttributes.getBoolean(
                            0,
                            false
                        )
                    ) R.drawable.black_circle else R.drawable.black_box
                )
            )
            // The tint recolours whichever background was chosen, so custom drawables get the same
            // colour as the fallbacks.
            backgroundTintList = ContextCompat.getColorStateList(
                context,
                R.color.progress_launch_animation_divider_color
            )
            // Index 2: show the placeholder only at random
            isVisible = if (styledAttributes.getBoolean(
                    2,
                    false
                )
            ) Random.nextBoolean() else true
            // With index 2 set, Random.nextBoolean gives each instance an even chance of being
            // hidden; the blink animation starts here either way.
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.blink_animation
                )
            )
        } finally {
            // Recycled in finally so the TypedArray is returned even if a resource lookup throws.
            styledAttributes.recycle()
        }
    }
}
