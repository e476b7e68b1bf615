package topbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.AppBarDefaults
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Defaults of app.ui.UiSupport.AppTopBar: Material's top app bar elevation, padding and height. */
object TopBarDefaults {
    val Elevation: Dp = AppBarDefaults.TopAppBarElevation

    val ContentPadding: PaddingValues = AppBarDefaults.ContentPadding

    /** Material's top app bar height; the bar may grow past it, never below. */
    val Height: Dp = 56.dp
}
