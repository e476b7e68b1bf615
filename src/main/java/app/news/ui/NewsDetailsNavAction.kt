/*
 * Builds the navigation request that carries one news article to the details screen. It packs the
 * article into a Bundle under the key "newsArticle", as a Parcelable or a Serializable, whichever
 * the NewsUI class implements.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class NewsDetailsNavAction(
    val newsArticle: NewsUI,
) : NavDirections {
    override val actionId: Int get() = R.id.action_newsFragment_to_newsDetailsFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the class, not the runtime object. Parcelable wins when NewsUI
            // implements both. If it implements neither, every read of arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", this.newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", this.newsArticle as Serializable)
            } else {
                throw UnsupportedOperationException(NewsUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ActionNewsFragmentToNewsDetailsFragment(newsArticle=$newsArticle)"
}
