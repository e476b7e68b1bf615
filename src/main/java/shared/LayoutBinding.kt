package shared

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * View binding of a layout whose root holds four views that a screen reads, in the order the
 * screen looks them up; [kind] tells which layout it was made from.
 */
class LayoutBinding(
    private val rootLayout: ViewGroup,
    val firstChild: View,
    val secondChild: View,
    val thirdChild: View,
    val fourthChild: View,
    val kind: Int
) : ViewBinding {

    fun rootView(): ViewGroup = rootLayout

    override fun getRoot(): View = rootLayout
}
