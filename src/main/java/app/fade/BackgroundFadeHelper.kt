package app.fade

import android.graphics.drawable.Drawable

/**
 * Written from its call (app.forms2.AnimatorUpdateListener): a background that fades in and out,
 * with how far it has faded ([alphaFraction]).
 */
class BackgroundFadeHelper(val backgroundDrawable: Drawable) {
    var alphaFraction: Float = 0f
}
