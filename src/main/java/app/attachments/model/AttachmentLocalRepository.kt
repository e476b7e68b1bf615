package app.attachments.model

/** The attachments' repository, under the name the DI code builds it by (id 7). */
typealias AttachmentLocalRepository = attachments.repository.AttachmentRepository
