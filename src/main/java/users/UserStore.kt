package users

/** The signed-in user's service (the component's roomsUserProvider) under the name the DI code reads it by. */
typealias UserStore = app.tasks.ChatService
