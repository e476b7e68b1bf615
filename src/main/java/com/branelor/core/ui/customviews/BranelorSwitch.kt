/*
 * Two-label toggle built on a ConstraintLayout: a tap flips goldToggle and reports the new value
 * to switchChangedListener. refreshState recolors the title and subtitle from that flag and
 * animates the container's horizontal bias between 0 and 1. refreshState runs when the value
 * changes, on attach and after restore. The flag is saved in a Bundle alongside the superclass
 * state.
 */
package com.branelor.core.ui.customviews

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.widget.TextViewCompat
import app.databinding5.TitleSubtitleBinding
import app.ui2.resolveThemeColor

class BranelorSwitch(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val goldColor = context.resolveThemeColor(android.R.attr.colorPrimary)
    private val greyColor = context.resolveThemeColor(R.attr.colorHints)
    private var currentAnimator: AnimatorSet? = null

    /**
     * False puts the container at bias 0 with a gold title; true moves it to bias 1 with a gold
     * subtitle.
     */
    private var goldToggle = false

    private val binding =
        TitleSubtitleBinding.inflate(LayoutInflater.from(context), this, true)
            .apply {
                setBackgroundResource(R.drawable.bg_white_cr100)
                // The lambda reads switchChangedListener only when a tap happens, so its
                // declaration below this initializer is already set by then.
                this@BranelorSwitch.setOnClickListener {
                    setRoomsEnabled(!goldToggle)
                    switchChangedListener.invoke(goldToggle)
                }
            }

    /**
     * Defaults to a no-op, so taps before a listener is set only change the visual state.
     */
    private var switchChangedListener: (toggled: Boolean) -> Unit = {}

    private val defaultSwitchName =
        binding.root.context.getString(R.string.main_projects_tab_switch_default)

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle built by onSaveInstanceState; any other Parcelable type makes this
        // cast throw.
        val savedState = state as Bundle
        goldToggle = savedState.getBoolean("state_view")
        // From API 33 the typed getParcelable overload is used; older releases fall back to the
        // untyped call.
        super.onRestoreInstanceState(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) savedState.getParcelable(
                "saved_instance_state_parcelable",
                Parcelable::class.java
            ) else savedState.getParcelable<Parcelable>(
                "saved_instance_state_parcelable"
            )
        )
        refreshState()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle().apply {
            putParcelable("saved_instance_state_parcelable", super.onSaveInstanceState())
            putBoolean("state_view", goldToggle)
        }
        return bundle
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshState()
    }

    fun setOrganizationAlias(organizationAlias: String) {
        // An empty alias falls back to the default switch name string.
        val customAlias = if (organizationAlias.isNotEmpty()) organizationAlias else null
        val organizationName = customAlias ?: defaultSwitchName
        binding.apply {
            titleView.text = organizationName
            titleView.contentDescription = organizationName
        }
    }

    /**
     * Programmatic change: it does not call the listener, and setting the current value does
     * nothing at all.
     */
    fun setRoomsEnabled(roomsEnabled: Boolean) {
        if (goldToggle != roomsEnabled) {
            goldToggle = roomsEnabled
            refreshState()
        }
    }

    /** Flips the switch as a tap does: the listener receives the new value. */
    fun toggle() {
        setRoomsEnabled(!goldToggle)
        switchChangedListener.invoke(goldToggle)
    }

    fun setSwitchChangedListener(listener: (toggled: Boolean) -> Unit) {
        switchChangedListener = listener
    }

    // Rebuilds the color from its alpha, red, green and blue channels.
    private fun Int.toArgb(): Int =
        Color.argb(this shr 24 and 0xff, this shr 16 and 0xff, this shr 8 and 0xff, this and 0xff)

    private fun refreshState() {
        // When goldToggle is false the title gets goldColor and the subtitle greyColor; when it is
        // true the two colors swap.
        val gold = if (goldToggle) {
            greyColor
        } else {
            goldColor
        }.toArgb()

        val grey = if (!goldToggle) {
            greyColor
        } else {
            goldColor
        }.toArgb()

        val goldStateList = ColorStateList.valueOf(gold)
        binding.titleView.apply {
            setTextColor(goldStateList)
            TextViewCompat.setCompoundDrawableTintList(this, goldStateList)
        }

        val greyStateList = ColorStateList.valueOf(grey)
        binding.subtitleView.apply {
            setTextColor(greyStateList)
            TextViewCompat.setCompoundDrawableTintList(this, greyStateList)
        }

        val layoutParams = binding.container.layoutParams as LayoutParams
        // Starts from the bias the container has right now, so a change during a running animation
        // continues from the midpoint instead of jumping.
        val animator = ValueAnimator.ofFloat(
            layoutParams.horizontalBias,
            if (goldToggle) 1f else 0f
        ).apply {
            addUpdateListener { animation ->
                binding.container.layoutParams = (layoutParams as LayoutParams).apply {
                    horizontalBias = animation.animatedValue as Float
                }
            }
        }

        // Cancelling runs the old set's end listener, re-enabling the container, before the new
        // set's start listener disables it again.
        currentAnimator?.cancel()

        currentAnimator = AnimatorSet().apply {
            duration = 300L
            addListener(onEnd = { binding.container.isEnabled = true })
            // The container stays disabled for the 300 ms animation and is re-enabled when it
            // ends.
            addListener(onStart = { binding.container.isEnabled = false })
            playTogether(animator)
            start()
        }
    }
}
