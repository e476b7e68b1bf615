/*
 * Reads the required news article argument for the details dialog out of a navigation Bundle,
 * failing fast on a missing key, an unsupported type or a null value.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class NewsDetailsDialogFragmentArgs(
    val newsArticle: NewsUI
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailsDialogFragmentArgs {
            // The class loader is set before the key check so that the bundled NewsUI can be
            // unmarshalled.
            if (!bundle.apply { classLoader = NewsDetailsDialogFragmentArgs::class.java.classLoader }.containsKey("newsArticle"))
                throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
            val clazz = NewsUI::class.java
            if (!Parcelable::class.java.isAssignableFrom(clazz) && !Serializable::class.java.isAssignableFrom(clazz))
                throw UnsupportedOperationException("${NewsUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            // A key that is present but mapped to null passes the first check and is rejected
            // below.
            val newsArticle: NewsUI? = bundle.get("newsArticle") as NewsUI?
            if (newsArticle == null)
                throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
            return NewsDetailsDialogFragmentArgs(newsArticle)
        }
    }
}
