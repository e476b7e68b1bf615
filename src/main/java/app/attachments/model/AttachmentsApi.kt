package app.attachments.model

/** The attachments' Retrofit service, under the name the DI code casts it to (id 8). */
typealias AttachmentsApi = attachments.repository.AttachmentApi
