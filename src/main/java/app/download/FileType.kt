package app.download

/** The attachment file types, under the package the chat thread's lines name them by. */
typealias FileType = app.attachment.model.FileType
