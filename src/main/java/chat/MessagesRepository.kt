package chat

/** The chat's repository of threads and messages, under the name the DI code reads it by (createMenusFactory). */
typealias MessagesRepository = app.chat.repository.ChatRepository
