package attachments

/** Entry point of AttachmentViewerFragment's component: AttachmentViewerFragment asks it for nothing to inject. */
interface AttachmentViewerFragmentInjector
