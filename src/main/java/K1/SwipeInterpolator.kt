package K1

import android.view.animation.DecelerateInterpolator

/** The swiped card's slide out or back: fast at first, slowing to its place. */
class SwipeInterpolator : DecelerateInterpolator()
