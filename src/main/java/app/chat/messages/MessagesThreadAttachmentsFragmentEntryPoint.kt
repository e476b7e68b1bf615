package app.chat.messages

/**
 * The fragment component's face that Hilt_MessagesThreadAttachmentsFragment casts to; MessagesThreadAttachmentsFragment has nothing injected, so it
 * holds no inject method.
 */
interface MessagesThreadAttachmentsFragmentEntryPoint
