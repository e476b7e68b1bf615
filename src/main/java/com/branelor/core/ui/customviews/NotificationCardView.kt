/*
 * A ConstraintLayout that inflates a notification card layout into itself and exposes the card,
 * title, message, icon and button as public properties. It implements CardSwipeCallback.
 * setOnBarTouchListener attaches a SwipeDismissTouchListener, built around this view, to the inner
 * card.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.core.ui.R
import com.google.android.material.card.MaterialCardView
import helpers.BarTouchListener
import app.ui.listeners2.SwipeDismissTouchListener
import swipe.CardSwipeCallback

class NotificationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), CardSwipeCallback {
    @Keep
    companion object

    var notificationTitle: TextView
    var notificationMessage: TextView
    var notificationIcon: ImageView
    var notificationButton: Button
    var notificationCardView: MaterialCardView

    override fun updateDismissingCardHidden(value: Int) {

    }

    override fun cancelAnimation(end: Int, distance: Int) {

    }

    val startAlpha: Float = 0.1f
    val endAlpha: Float = 0.6f
    val clickable: Boolean = true
    val swipeThreshold: Float = 800f

    /**
     * inflate is given this view as root, so the layout's views become its children before
     * requireViewById looks them up. requireViewById throws if an ID is missing.
     */
    init {
        inflate(context, R.layout.view_notification_card_view, this)

        notificationCardView = requireViewById(R.id.notification_cardview)
        notificationTitle = requireViewById(R.id.tv_notification_title)
        notificationIcon = requireViewById(R.id.iv_notification_icon)
        notificationMessage = requireViewById(R.id.tv_notification_message)
        notificationButton = requireViewById(R.id.notification_button)

        // Lets children draw into this view's padding area.
        clipToPadding = false
    }

    /**
     * Each call replaces the card's touch listener with a new SwipeDismissTouchListener bound to
     * this view. Being internal, it can only be called from within the module.
     */
    internal fun setOnBarTouchListener(barTouchListener: BarTouchListener? = null) {
        notificationCardView.setOnTouchListener(
            SwipeDismissTouchListener(
                this
            )
        )
    }
}
