/*
 * Shows a card asking the user for a permission, in either a large layout (title, subtitle, large
 * image, accept and deny buttons) or a small layout (small title, small image, accept, deny and
 * settings buttons). The init block inflates the layout, looks up the child views and then assigns
 * each public property from the XML attributes, so the property setters push values into views
 * that already exist. Each text and image setter stores its value in the backing field, and its
 * lateinit check keeps it from touching views before inflation, as in edit mode. smallDialog picks
 * which view set is visible, and setVisibility re-applies that choice on every call. Button clicks
 * go through two replaceable listener lambdas.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import app.ui2.StyleableIds

class PermissionEmbedded @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = DEFAULT_INT
) : MaterialCardView(context, attributeSet, defStyle) {

    /**
     * Any assignment, even null, makes the large image visible and the small one hidden while in
     * large mode; in small mode it only replaces the drawable.
     */
    var largeDrawable: Drawable? = null
        set(value) {
            if (::largeImageView.isInitialized) {
                largeImageView.setImageDrawable(value)
                if (smallDialog.not()) {
                    largeImageView.isVisible = true
                    smallImageView.isVisible = false
                }
            }
            field = value
        }

    /**
     * In small mode the assignment shows the small image and hides the large one; in large mode it
     * only replaces the drawable.
     */
    var smallDrawable: Drawable? = null
        set(value) {
            if (::smallImageView.isInitialized) {
                smallImageView.setImageDrawable(value)
                if (smallDialog) {
                    smallImageView.isVisible = true
                    largeImageView.isVisible = false
                }
            }
            field = value
        }

    var titleText: String = ""
        set(value) {
            if (::titleTextView.isInitialized) {
                titleTextView.text = value
            }
            field = value
        }

    /**
     * The subtitle also fills the small layout's title view, so the small layout shows this text
     * rather than titleText.
     */
    var subtitleText: String = ""
        set(value) {
            if (::subtitleTextView.isInitialized) {
                titleTextViewSmall.text = value
                subtitleTextView.text = value
            }
            field = value
        }

    /**
     * Both accept buttons share one label; checking only the large button is enough because init
     * assigns the small one before it.
     */
    var acceptButton: String = ""
        set(value) {
            if (::acceptButtonView.isInitialized) {
                acceptButtonView.text = value
                acceptButtonViewSmall.text = value
            }
            field = value
        }

    var denyButton: String = ""
        set(value) {
            if (::denyButtonView.isInitialized) {
                denyButtonView.text = value
                denyButtonViewSmall.text = value
            }
            field = value
        }

    /**
     * Swaps between the two view sets only while the card is VISIBLE; otherwise it only stores the
     * flag, and the next setVisibility call applies it.
     */
    var smallDialog: Boolean = false
        set(value) {
            if (visibility == View.VISIBLE) {
                titleTextViewSmall.isVisible = value
                denyButtonViewSmall.isVisible = value
                acceptButtonViewSmall.isVisible = value
                smallImageView.isVisible = value
                settingsButtonViewSmall.isVisible = value
                denyButtonView.isVisible = !value
                acceptButtonView.isVisible = !value
                largeImageView.isVisible = !value
                titleTextView.isVisible = !value
                subtitleTextView.isVisible = !value
            }
            field = value
        }

    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var titleTextViewSmall: TextView
    private lateinit var acceptButtonView: Button
    private lateinit var denyButtonView: Button
    private lateinit var acceptButtonViewSmall: Button
    private lateinit var denyButtonViewSmall: Button
    private lateinit var settingsButtonViewSmall: Button
    private lateinit var smallImageView: ImageView
    private lateinit var largeImageView: ImageView

    /**
     * Clicks call through these lambdas instead of registering them directly, so a listener set
     * after init takes effect without re-registering; by default cancel hides the card and accept
     * does nothing.
     */
    private var acceptClickListener: () -> Unit = {}
    private var cancelClickListener: () -> Unit = { isVisible = false }

    /**
     * In the layout editor nothing is inflated, so the lateinit views stay unset and only the
     * guarded setters can be used.
     */
    init {
        if (!isInEditMode) {
            inflate(this.context, R.layout.permission_embedded_layout, this)

            val typedArray: TypedArray =
                this.context.obtainStyledAttributes(attributeSet, StyleableIds.permissionEmbedded)
            try {
                titleTextView = requireViewById(R.id.permission_title)
                subtitleTextView = requireViewById(R.id.permission_subtitle)
                titleTextViewSmall = requireViewById(R.id.permission_title_small)
                denyButtonViewSmall = requireViewById<Button>(R.id.permission_deny_button_small).apply {
                    setOnClickListener { cancelClickListener() }
                }
                settingsButtonViewSmall = requireViewById<Button>(R.id.permission_settings_button_small).apply {
                    setOnClickListener { acceptClickListener() }
                }
                acceptButtonViewSmall = requireViewById<Button>(R.id.permission_accept_button_small).apply {
                    setOnClickListener { acceptClickListener() }
                }
                denyButtonView = requireViewById<Button>(R.id.permission_deny_button).apply {
                    setOnClickListener { cancelClickListener() }
                }
                acceptButtonView = requireViewById<Button>(R.id.permission_accept_button).apply {
                    setOnClickListener { acceptClickListener() }
                }
                // largeDrawable and smallDrawable are still null here because the attributes are
                // read below, so both images start hidden; the drawable assignments further down
                // show the one that matches smallDialog.
                largeImageView = requireViewById<ImageView>(R.id.image_permission_large_drawable).let { imageView ->
                    largeDrawable?.let { largeDrawable ->
                        imageView.setImageDrawable(largeDrawable)
                    } ?: run { imageView.isVisible = false }
                    imageView
                }
                smallImageView = requireViewById<ImageView>(R.id.image_permission_small_drawable).let { imageView ->
                    smallDrawable?.let { smallDrawable ->
                        imageView.setImageDrawable(smallDrawable)
                    } ?: run { imageView.isVisible = false }
                    imageView
                }
                // Styleable indices: 0 accept, 1 deny, 2 large drawable, 3 settings,
                // 4 small dialog, 5 small drawable, 6 subtitle, 7 title
                smallDialog =
                    typedArray.getBoolean(4, false)
                titleText =
                    typedArray.getString(7) ?: ""
                subtitleText =
                    typedArray.getString(6) ?: ""
                largeDrawable =
                    typedArray.getDrawable(2)
                smallDrawable =
                    typedArray.getDrawable(5)
                acceptButton =
                    typedArray.getString(0) ?: ""
                denyButton =
                    typedArray.getString(1) ?: ""
                setSettingsButton(
                    typedArray.getString(3) ?: ""
                )
            } finally {
                // Recycled in finally so the TypedArray is returned even if a view lookup throws.
                typedArray.recycle()
            }
        }

    }

    private fun setSettingsButton(value: String) {
        if (::settingsButtonViewSmall.isInitialized) {
            settingsButtonViewSmall.text = value
        }
    }

    /**
     * Re-applies the large or small view set on every call, whatever the new visibility, so a mode
     * chosen while hidden shows up once the card is made visible.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        titleTextView.isVisible = !smallDialog
        subtitleTextView.isVisible = !smallDialog
        denyButtonView.isVisible = !smallDialog
        acceptButtonView.isVisible = !smallDialog
        largeImageView.isVisible = !smallDialog
        settingsButtonViewSmall.isVisible = smallDialog
        titleTextViewSmall.isVisible = smallDialog
        denyButtonViewSmall.isVisible = smallDialog
        acceptButtonViewSmall.isVisible = smallDialog
        smallImageView.isVisible = smallDialog
    }

    /**
     * Takes a drawable resource id and goes through the largeDrawable setter, so the same
     * visibility rules apply.
     */
    fun setLargeDrawable(drawable: Int) {
        largeDrawable = ContextCompat.getDrawable(context, drawable)
    }

    fun setSmallDrawable(drawable: Int) {
        smallDrawable = ContextCompat.getDrawable(context, drawable)
    }

    /**
     * Resolves a string resource id and routes it through subtitleText, which also updates the
     * small title.
     */
    fun setSubtitle(subtitle: Int) {
        subtitleText = context.getString(subtitle)
    }

    fun setTitle(title: Int) {
        titleText = context.getString(title)
    }

    /**
     * Replaces the action of the large accept button and of the small accept and settings buttons,
     * which all call through acceptClickListener.
     */
    fun setOnAcceptClickListener(click: () -> Unit) {
        acceptClickListener = click
    }

    /**
     * Replacing this drops the default of hiding the card when either deny button is pressed.
     */
    fun setOnCancelClickListener(click: () -> Unit) {
        cancelClickListener = click
    }

    /**
     * Shows the small settings button in place of the small image, or the reverse; smallDialog is
     * not checked, so calling it in large mode also shows the settings button.
     */
    fun setSettingsButtonVisibility(isVisible: Boolean) {
        smallImageView.isVisible = isVisible.not()
        settingsButtonViewSmall.isVisible = isVisible
    }

    /**
     * DEFAULT_INT is passed as the default style attribute, and 0 means none is used.
     */
    private companion object {
        const val DEFAULT_INT = 0
    }
}
