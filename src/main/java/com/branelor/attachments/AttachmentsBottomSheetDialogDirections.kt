/*
 * Builds the navigation action from the attachments sheet to the link sheet: the companion factory
 * wraps the chosen links in a private NavDirections, and reading its arguments puts them in a new
 * Bundle under the key "links".
 */
package com.branelor.attachments

import android.os.Bundle
import androidx.navigation.NavDirections
import app.attachments.Link2

/** Navigation from the attachments sheet. */
class AttachmentsBottomSheetDialogDirections private constructor() {

    /** To the link sheet, which starts from the links already chosen. */
    private data class ActionAttachmentsBottomSheetDialogToLinkBottomSheetDialog2(
        val links: Array<Link2>
    ) : NavDirections {
        override val actionId: Int = R.id.action_attachmentsBottomSheetDialog_to_linkBottomSheetDialog2

        override val arguments: Bundle
            get() = Bundle().apply { putParcelableArray("links", links) }

        /**
         * A data class compares Array properties by identity, so this override compares the links'
         * contents instead; hashCode below is built from the same contents to stay consistent with
         * it.
         */
        override fun equals(other: Any?): Boolean =
            this === other || (other is ActionAttachmentsBottomSheetDialogToLinkBottomSheetDialog2 && links.contentEquals(other.links))

        override fun hashCode(): Int = links.contentHashCode()
    }

    companion object {
        fun actionAttachmentsBottomSheetDialogToLinkBottomSheetDialog2(links: Array<Link2>): NavDirections =
            ActionAttachmentsBottomSheetDialogToLinkBottomSheetDialog2(links)
    }
}
