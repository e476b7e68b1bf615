package app.theme

import androidx.compose.ui.graphics.Color

/** A tab's content colour when selected: the brand blue (colors.xml's form_radio_button_selected). */
val SelectedTabColor = Color(0xFF1E5AA8)

/** A tab's content colour when not selected: the grey of colors.xml's form_radio_button_unselected. */
val UnselectedTabColor = Color(0xFF9E9E9E)
