package com.branelor.media.menu.ui

/** The Media side menu (main_nav_menu_fragment), as its saved-state key's readers name it. */
typealias MediaMenuFragment = FenraNexFragment
