/*
 * Rebuilds the announcement detail screen's navigation arguments from a Bundle. It requires a
 * non-null "announcementId" string and throws IllegalArgumentException when the key is absent or
 * maps to null.
 */
package app.announcements.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AnnouncementDetailFragmentArgs(
    val announcementId: String,
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): app.announcements.ui.AnnouncementDetailFragmentArgs {
            // The class loader is set before any read so the bundle can resolve classes it
            // unparcels.
            bundle.setClassLoader(app.announcements.ui.AnnouncementDetailFragmentArgs::class.java.classLoader)
            val announcementId : kotlin.String?
            if (bundle.containsKey("announcementId")) {
                announcementId = bundle.getString("announcementId")
                // A key that is present but holds null gets its own message, so a null value can
                // be told apart from a missing key.
                if (announcementId == null) {
                    throw IllegalArgumentException("Argument \"announcementId\" is marked as non-null but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"announcementId\" is missing and does not have an android:defaultValue")
            }
            return AnnouncementDetailFragmentArgs(announcementId = announcementId)
        }
    }
}
