package app.attachments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Container for an attached URL Link.
 */
@Parcelize
data class Link2(
    val url: String
) : Parcelable {
    /**
     * Prints as Link, not Link2.
     */
    override fun toString(): String = "Link(url=$url)"
}
