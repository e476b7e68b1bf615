package com.branelor.core.ui.customviews.blurkit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root of the dialogs and menus drawn over the screen behind them (instructions dialog, schools
 * menu, translations onboarding). It lays its children out as a FrameLayout.
 */
class BlurLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet)
