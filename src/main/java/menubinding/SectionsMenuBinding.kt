package menubinding

/** The side menu's binding (sections_menu_fragment), as its click listener names it. */
typealias SectionsMenuBinding = SectionsMenuFragmentBinding
