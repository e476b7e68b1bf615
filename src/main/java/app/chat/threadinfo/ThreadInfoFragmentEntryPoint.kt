package app.chat.threadinfo

/**
 * The fragment component's face that Hilt_ThreadInfoFragment casts to; ThreadInfoFragment has nothing injected, so it
 * holds no inject method.
 */
interface ThreadInfoFragmentEntryPoint
