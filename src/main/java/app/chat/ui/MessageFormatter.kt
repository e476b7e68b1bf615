package app.chat.ui

/** The message thread's message formatter: the chat mapper. */
typealias MessageFormatter = app.chat.mapper.ChatMapper
