/*
 * Image button with a three-state download flow: a tap in INITIAL starts loading, a tap in LOADING
 * calls cancelClick, and a tap in SUCCESS resets. setLoading shows an animated background and
 * calls initLoadingClick. setSuccess and setError show an icon and, by posting a reset to the main
 * looper, return to INITIAL after 200 ms. Icon resources come from XML, and the drawables are
 * built and tinted once in init.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui2.tintDrawable
import widgets.ButtonState

class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private companion object {
        const val ZERO = 0
    }

    private var state: ButtonState = ButtonState.INITIAL

    /** The states the button cycles through; NORMAL is the initial one. */
    enum class ButtonState {
        INITIAL,
        LOADING,
        SUCCESS;

        companion object {
            val NORMAL = INITIAL
        }
    }

    /** The button's state, its enabled flag and its download action, as a click listener reads them. */
    val buttonState: ButtonState get() = state
    val enabled: Boolean get() = isEnabled
    val onClick: () -> Unit get() = initLoadingClick

    /**
     * Changing these resource IDs after construction has no effect, since the drawables are
     * created only once in init.
     */
    @DrawableRes
    var cancelIconRes: Int = R.drawable.ic_cancel

    private var loadingShowsIcon = false

    @DrawableRes
    var successIconRes: Int = R.drawable.ic_success

    @DrawableRes
    var initialIconRes: Int = R.drawable.ic_download

    private val initialDrawable: Drawable?
    private val cancelDrawable: Drawable?
    private val successDrawable: Drawable?
    private val initialDescription: CharSequence? = contentDescription

    /**
     * Also invoked on every setLoading call, including programmatic ones, not only on taps.
     */
    var initLoadingClick: () -> Unit = {}
    var cancelClick: () -> Unit = {}

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DownloadButtonProgress,
            ZERO, ZERO
        )
        scaleType = ImageView.ScaleType.CENTER
        cancelIconRes =
            typedArray.getResourceId(R.styleable.DownloadButtonProgress_art_cancel_icon, cancelIconRes)
        loadingShowsIcon =
            typedArray.getBoolean(
                R.styleable.DownloadButtonProgress_art_show_icon_on_loading,
                loadingShowsIcon
            )
        successIconRes =
            typedArray.getResourceId(R.styleable.DownloadButtonProgress_art_success_icon, successIconRes)
        initialIconRes =
            typedArray.getResourceId(R.styleable.DownloadButtonProgress_art_initial_icon, initialIconRes)
        // Initial and cancel icons are tinted colorOnSurface; the success icon uses colorSurface.
        initialDrawable = ContextCompat.getDrawable(context, initialIconRes)?.apply {
            tintDrawable(context, R.attr.colorOnSurface, this)
        }
        cancelDrawable = ContextCompat.getDrawable(context, cancelIconRes)?.apply {
            tintDrawable(context, R.attr.colorOnSurface, this)
        }
        successDrawable = ContextCompat.getDrawable(context, successIconRes)?.apply {
            tintDrawable(context, R.attr.colorSurface, this)
        }
        setOnClickListener {
            when (state) {
                ButtonState.INITIAL -> setLoading()
                ButtonState.LOADING -> cancelClick.invoke()
                else -> setInitial()
            }
        }
        setInitial()
    }

    fun setLoading(showsIcon: Boolean = loadingShowsIcon) {
        background = AnimatedVectorDrawableCompat.create(context, R.drawable.d_download)
        (background as AnimatedVectorDrawableCompat?)?.start()
        state = ButtonState.LOADING
        // Re-tints the shared cancel drawable, because setError tints the same instance
        // colorOnBackground.
        tintDrawable(context, R.attr.colorOnSurface, cancelDrawable)
        // Without showsIcon the image is cleared, leaving only the animated background visible.
        setImageDrawable(cancelDrawable.takeIf { showsIcon })
        contentDescription = context.getString(R.string.cd_cancel_download)
        initLoadingClick.invoke()
    }

    fun setSuccess(doResetAfterSuccess: Boolean = true) {
        background = null
        state = ButtonState.SUCCESS
        setImageDrawable(successDrawable)
        // The delayed reset is skipped when doResetAfterSuccess is false, leaving the button in
        // SUCCESS until setInitial or a tap.
        if (doResetAfterSuccess) Handler(Looper.getMainLooper()).postDelayed({
            setInitial()
        }, 200L)
        contentDescription = context.getString(R.string.cd_download_completed)
    }

    /**
     * state is left as it was here; only the posted setInitial, 200 ms later, returns it to
     * INITIAL.
     */
    fun setError() {
        background = null
        tintDrawable(context, R.attr.colorOnBackground, cancelDrawable)
        setImageDrawable(cancelDrawable)
        Handler(Looper.getMainLooper()).postDelayed({
            setInitial()
        }, 200L)
        contentDescription = context.getString(R.string.cd_download_error)
    }

    fun setInitial() {
        background = null
        state = ButtonState.INITIAL
        setImageDrawable(initialDrawable)
        contentDescription = initialDescription
    }
}
