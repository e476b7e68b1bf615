package topbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Content paddings of app.ui.UiSupport's top bars. */
object TopBarPaddings {
    /** The default bar's start and end padding, with room above and below for a title and a subtitle. */
    val Subtitled: PaddingValues = PaddingValues(start = 4.dp, top = 6.dp, end = 4.dp, bottom = 6.dp)
}
