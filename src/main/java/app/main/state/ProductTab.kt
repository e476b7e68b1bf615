package app.main.state

/**
 * The product shown in the main shell: [MediaTab] (the school's feed) or [RoomsTab] (classes).
 */
abstract class ProductTab
