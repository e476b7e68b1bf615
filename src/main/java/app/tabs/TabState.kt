package app.tabs

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A tab's measured width in dp (0 until the tab is measured), for a content-sized indicator. */
data class TabState(val width: Int)

/** The scrolling tab row's edge padding: none, as the tab layout's content padding (TabLayoutDefaults). */
val TabRowEdgePadding: Dp = 0.dp

/** The padding on each side of a tab's content: the tabs' default spacing (TabDimens). */
val TabHorizontalPadding: Dp = TabDimens.defaultSpacing.dp
