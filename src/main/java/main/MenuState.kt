package main

/**
 * Whether the shell's menus show, and whether the user's own menu has the focus.
 */
data class MenuState(
    val isVisible: Boolean = true,
    val isMyMenuFocused: Boolean = false
)
