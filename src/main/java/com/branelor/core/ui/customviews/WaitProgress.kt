/*
 * Blocking loading overlay. It inflates an indicator image and a message, makes itself clickable
 * and focusable so touches are consumed here, and raises its elevation. It reads its message,
 * animation flag and background color from styled attributes. The setText overloads replace the
 * message and start the indicator drawable. Making the view visible restarts the loading animation
 * when the animated attribute was set. In the layout editor nothing is inflated, so the lateinit
 * views stay unset and each method checks them first.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui2.StyleableIds
import app.ui2.dpToPx
import app.ui2.startLoadingAnimation

class WaitProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var progressIndicator: ImageView
    private lateinit var progressText: TextView
    private var animated = false

    init {
        if (!isInEditMode) {
            inflate(context, R.layout.custom_progress_indicator, this)

            context
                .obtainStyledAttributes(attrs, StyleableIds.waitProgress)
                .run {
                    try {
                        isClickable = true
                        isFocusable = true
                        isFocusableInTouchMode = true
                        // An elevation of 200dp draws the overlay above siblings with lower
                        // elevation.
                        elevation = dpToPx(200).toFloat()

                        progressText = requireViewById(R.id.text)
                        progressIndicator = requireViewById(R.id.loading_indicator)
                        progressText.setText(
                            getResourceId(
                                2, R.string.loading_message2
                            )
                        )
                        // Index 1 is the animated flag, index 2 the message resource and index 0
                        // the background color resource.
                        animated = getBoolean(1, false)
                        if (animated) {
                            progressIndicator.startLoadingAnimation()
                        }

                        val colorResId = getResourceId(0, R.color.ColorPrimary)

                        setBackgroundColor(ContextCompat.getColor(context, colorResId))
                    } finally {
                        recycle()
                    }
                }
        }
    }

    fun setText(messageResource: Int) {
        // Calls made before inflation, as in edit mode, are ignored.
        if (::progressText.isInitialized) {
            progressText.run {
                setText(messageResource)

                (progressIndicator.drawable as Animatable?)?.start()
            }
        }
    }

    fun setText(string: String) {
        if (::progressText.isInitialized) {
            progressText.run {
                text = string

                (progressIndicator.drawable as Animatable?)?.start()
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        when (visibility) {
            // Only VISIBLE has an effect here; other states leave any running animation as it is.
            VISIBLE -> if (::progressIndicator.isInitialized) progressIndicator.apply { if (animated) startLoadingAnimation() }
        }

        super.setVisibility(visibility)
    }
}
