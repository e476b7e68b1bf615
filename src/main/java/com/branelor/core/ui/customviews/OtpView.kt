/*
 * A horizontal LinearLayout holding a row of numeric EditText boxes for entering a one-time code.
 * The constructor reads the size, count, type, drawables and colors from styled attributes when
 * attrs is given. setAttributes fills any missing value with a default, creates the boxes, links
 * each box to its neighbours through a key listener and a text watcher, and inserts indicator
 * images according to OtpType. reset then clears all boxes and enables only the first. focusNext
 * is what unlocks the following box. getText and getOtpText join the box contents, and
 * notifyTextChanged passes getText to the callback.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.math.roundToInt
import com.branelor.core.ui.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import helpers.OtpFocusChangeListener
import app.ui.listeners2.OtpKeyListener
import helpers.OtpTextTransforms
import helpers.OtpType
import app.ui.listeners2.OtpViewClickListener
import app.ui2.StyleableIds
import app.ui2.dpToPx
import watchers.OtpTextWatcher

class OtpView : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The class has no primary constructor, so the property initializers further down run before
     * this body. editTexts and the default item sizes therefore exist before setAttributes uses
     * them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        orientation = HORIZONTAL

        var length: Int? = null
        var dividerSize: Int? = null
        var otpType: OtpType? = null
        var boxBackground: Int? = null
        var indicatorWidth: Int? = null
        var indicatorHeight: Int? = null
        var indicatorColor: Int? = null
        var textStyle: Int? = null

        // The reads are wrapped in try/finally so the TypedArray is recycled even if one of them
        // throws.
        attrs?.let {
            var typedArray: TypedArray? = null

            try {
                typedArray = context.obtainStyledAttributes(attrs, StyleableIds.otpView, 0, defStyleAttr)

                // Density comes from the system resources, not from the context's resources.
                val density = Resources.getSystem().getDisplayMetrics().density
                // Default values are multiplied by the system density, so a 40 default becomes
                // 40 × density pixels, e.g. 120 at density 3.
                itemWidth =
                    typedArray.getDimension(4, 40f * density).toInt()
                // Like itemWidth, itemHeight stays in pixels, because the EditText width and
                // height setters take pixels.
                itemHeight =
                    typedArray.getDimension(2, 56f * density).toInt()
                length = typedArray.getInt(3, 6)
                // Converted back to dp because setAttributes turns it into pixels again. For
                // example, an 8dp value at density 3 is read as 24px, divided down to 8, and later
                // becomes 24px through dpToPx.
                dividerSize = (typedArray.getDimension(9, 8f * density) / density).roundToInt() // in dp
                // The stored integer is used as an index into the enum constants, so a value
                // outside their range throws.
                otpType = OtpType.values()[typedArray.getInt(5, 0)]
                boxBackground = typedArray.getResourceId(0, 2131230961)
                // Indicator width and height get the same px-to-dp round trip, with defaults of
                // 9dp and 1dp.
                indicatorWidth = (typedArray.getDimension(8, 9f * density) / density).roundToInt()
                indicatorHeight = (typedArray.getDimension(7, 1f * density) / density).roundToInt()
                indicatorColor = typedArray.getColor(6, ContextCompat.getColor(context, R.color.brandOnSurface))
                textStyle = typedArray.getResourceId(1, R.style.OtpTextAppearance)
            } finally {
                typedArray?.recycle()
            }
            setAttributes(length, dividerSize, otpType, boxBackground, indicatorWidth, indicatorHeight, indicatorColor, textStyle, attrs)
        }

        // With no attributes every value stays null, so setAttributes uses its own defaults.
        if (null == attrs) {
            setAttributes(length, dividerSize, otpType, boxBackground, indicatorWidth, indicatorHeight, indicatorColor, textStyle, attrs)
        }

        // Passing false clears the boxes and enables only the first without moving focus.
        reset(false)
    }

    /**
     * Null arguments fall back to 6 boxes, an 8dp divider, SINGLE type, a 9×1dp indicator,
     * brandOnSurface color and the blue-border box drawable.
     */
    private fun setAttributes(length: Int?, dividerSize: Int?, otpType: OtpType?, boxBackground: Int?, indicatorWidth: Int?, indicatorHeight: Int?, indicatorColor: Int?, textStyle: Int?, attrs: AttributeSet?) {
        this.length = length ?: 6
        this.dividerSize = dividerSize ?: 8 // in dp
        this.otpType = otpType ?: OtpType.SINGLE
        this.indicatorWidth = indicatorWidth ?: 9
        this.indicatorHeight = indicatorHeight ?: 1
        this.indicatorColor = indicatorColor ?: ContextCompat.getColor(context, R.color.brandOnSurface)
        this.textStyle = textStyle ?: R.style.OtpTextAppearance
        this.boxBackground = boxBackground ?: R.drawable.edit_text_blue_border

        // A transparent divider of dividerSize dp, shown between every pair of children, gives
        // even spacing. The spacing also applies on both sides of an indicator.
        val invisibleDivider = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setSize(dpToPx(this@OtpView.dividerSize), dpToPx(1))
            setColor(Color.TRANSPARENT)
        }

        dividerDrawable = invisibleDivider
        showDividers = SHOW_DIVIDER_MIDDLE

        for (index in 1..this.length) {
            editTexts.add(
                EditText(context, attrs).apply {
                    id = generateViewId()
                    height = itemHeight
                    width = itemWidth
                    maxLines = 1
                    gravity = Gravity.CENTER
                    setTextAppearance(this@OtpView.textStyle)
                    background = AppCompatResources.getDrawable(context, this@OtpView.boxBackground)
                    inputType = (InputType.TYPE_CLASS_NUMBER)
                    setOnClickListener(OtpViewClickListener(this@OtpView, 1))
                    onFocusChangeListener = OtpFocusChangeListener()
                }
            )
        }

        // mapIndexed is used only for its side effects. getOrNull gives a null neighbour for the
        // first and last boxes.
        editTexts.mapIndexed { index, editText ->
            var last: EditText? = editTexts.getOrNull(index - 1)
            var next: EditText? = editTexts.getOrNull(index + 1)
            addView(editText)
            // SINGLE adds one indicator after box index length/2−1. With 6 boxes that is index 2,
            // giving a 3+3 split; with 5 boxes it is index 1. ALL adds one after every box but the
            // last.
            if (this.otpType == OtpType.SINGLE && index == this.length / 2 - 1) addIndicator()
            else if (this.otpType == OtpType.ALL && index < editTexts.size - 1) addIndicator()
            editText.setOnKeyListener(OtpKeyListener(last, editText, this))
            editText.addTextChangedListener(OtpTextWatcher(1, last, this, editText, next))
        }
    }

    /**
     * The indicator is appended after the current children, so its place depends on when it is
     * called during the box loop. Its size is converted from dp here.
     */
    fun addIndicator() {
        addView(
            ImageView(context).apply {
                // Centers the OtpView's own children; ImageView has no gravity of its own
                gravity = Gravity.CENTER
                setImageDrawable(
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(indicatorColor)
                        setSize(dpToPx(indicatorWidth), dpToPx(indicatorHeight))
                    }
                )
            }
        )
    }

    /**
     * Text is cleared before the boxes are disabled. Only the first box stays enabled, so input
     * must start there.
     */
    fun reset(focusFirst: Boolean) {
        editTexts.map { editText ->
            val view: EditText = editText as EditText
            view.text.clear()
        }

        editTexts.mapIndexed { index, editText ->
            val view: EditText = editText as EditText

            if (index == 0) {
                view.isEnabled = true

                if (focusFirst) {
                    view.requestFocus()
                }
            } else {
                view.isEnabled = false
            }
        }

        // The click listener is set on the OtpView itself, not on a box.
        setOnClickListener(OtpViewClickListener(this, 0))

        hasError = false
    }

    /**
     * Returns null when there are no boxes, whereas getText returns an empty string in that case.
     */
    fun getOtpText(): String? {
        return editTexts.takeIf { it.isNotEmpty() }?.joinToString(
            separator = "",
            transform = OtpTextTransforms.otpTextTransform
        )
    }

    fun getText(): String {
        return editTexts.joinToString(
            separator = "",
            transform = OtpTextTransforms.plainTextTransform
        )
    }

    var hasError: Boolean = false

    /**
     * Every box gets the red-border drawable, and hasError is set to true.
     */
    fun setError() {
        for (editText in editTexts) {
            editText.background = AppCompatResources.getDrawable(editText.context, R.drawable.edit_text_red_border)
            hasError = true
        }
    }

    /**
     * Pixel defaults that are used when no attributes are given and overwritten in the constructor
     * otherwise.
     */
    private var itemWidth = dpToPx(40)
    private var itemHeight = dpToPx(56)
    /**
     * Stays DEFAULT_LENGTH (0) only until setAttributes stores the real count; it can only be
     * changed inside the class.
     */
    var length = DEFAULT_LENGTH
        private set
    private var dividerSize = 0
    private var otpType = OtpType.SINGLE
    private var indicatorWidth = 0
    private var indicatorHeight = 0
    private var indicatorColor = 0
    private var textStyle = 0
    private var boxBackground = 0

    /**
     * Filled in order by setAttributes, and internal so that other classes in the module can reach
     * the boxes.
     */
    internal val editTexts = arrayListOf<EditText>()

    private val extraItems = arrayListOf<Any>()

    private var onTextChangedListener: ((String) -> Unit)? = null

    fun setOnTextChanged(onTextChanged: ((String) -> Unit)? = null) {
        onTextChangedListener = onTextChanged
    }

    /**
     * Hands the code entered so far to the listener set with [setOnTextChanged].
     */
    fun notifyTextChanged() {
        onTextChangedListener?.invoke(getText())
    }

    companion object {

        const val DEFAULT_LENGTH = 0

        /**
         * The next box is enabled first, because a disabled view cannot take focus. The cursor is
         * then moved to the end of its text before it takes focus from the current box.
         */
        fun focusNext(underline: EditText, nextET: EditText) {
            nextET.isEnabled = true
            nextET.setSelection(nextET.length())
            nextET.requestFocus()
            underline.clearFocus()
        }
    }
}
