package app.assignments.api

/** The rooms service the turn-in screen holds (id 71), under the name the DI code creates it by. */
typealias AssignmentUploadApi = app.chat.api.ChatApi
