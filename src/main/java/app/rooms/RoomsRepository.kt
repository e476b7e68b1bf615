package app.rooms

/** The signed-in user's classes (the component's rooms repository), under the name the DI code casts it to. */
typealias RoomsRepository = classes.ClassesViewModel
