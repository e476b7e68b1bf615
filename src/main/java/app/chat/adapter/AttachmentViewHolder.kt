package app.chat.adapter

import app.media.attachments.AttachmentListener

/** A file row of a message's attachment strip, as the shared click dispatcher (kind 2) names it. */
typealias AttachmentViewHolder = app.media.attachments.AttachmentViewHolder

/** The strip's listener, which a row's tap reaches. */
val AttachmentViewHolder.listener: AttachmentListener get() = adapter.listener
