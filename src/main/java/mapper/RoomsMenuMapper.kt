package mapper

/** The mapper the Rooms menu view model is built with; the menu maps its items itself. */
class RoomsMenuMapper
