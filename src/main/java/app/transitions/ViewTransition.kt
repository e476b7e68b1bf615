package app.transitions

import android.view.View

/** Written from its call (app.forms2.AnimatorUpdateListener): a transition of one view. */
open class ViewTransition(val targetView: View)

/** A transition that fades its view. */
class FadeViewTransition(targetView: View) : ViewTransition(targetView)
