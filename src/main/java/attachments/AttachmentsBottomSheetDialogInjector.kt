package attachments

/** Entry point of AttachmentsBottomSheetDialog's component: AttachmentsBottomSheetDialog asks it for nothing to inject. */
interface AttachmentsBottomSheetDialogInjector
