package app.chat.messages

/** A picture row of a message's attachments, as the shared click dispatcher (kind 5) names it. */
typealias MediaAttachmentViewHolder = MessageViewHolder
