package app.chat.thread

/**
 * The fragment component's face that Hilt_RemoveMessageFlagBottomSheetDialog casts to; RemoveMessageFlagBottomSheetDialog has nothing injected, so it
 * holds no inject method.
 */
interface RemoveMessageFlagBottomSheetDialogEntryPoint
