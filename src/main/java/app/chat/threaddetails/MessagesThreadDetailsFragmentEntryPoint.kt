package app.chat.threaddetails

/**
 * The fragment component's face that Hilt_MessagesThreadDetailsFragment casts to; MessagesThreadDetailsFragment has nothing injected, so it
 * holds no inject method.
 */
interface MessagesThreadDetailsFragmentEntryPoint
