package attachments

/** Entry point of InsertLinkBottomSheetDialog's component: InsertLinkBottomSheetDialog asks it for nothing to inject. */
interface InsertLinkBottomSheetDialogInjector
