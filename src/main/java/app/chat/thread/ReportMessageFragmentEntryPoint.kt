package app.chat.thread

/**
 * The fragment component's face that Hilt_ReportMessageFragment casts to; ReportMessageFragment has nothing injected, so it
 * holds no inject method.
 */
interface ReportMessageFragmentEntryPoint
