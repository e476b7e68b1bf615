package app.bindings

/** The thread attachments screen's binding, under the name MessageCallback imports. */
typealias MessagesThreadAttachmentsFragmentBinding = app.databinding3.RecyclerToolbarBinding
