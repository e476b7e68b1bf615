/*
 * Defines a navigation action that carries one NewsUI article to the news details destination. The
 * argument bundle is rebuilt on every read of `arguments`, and equality and hashing depend only on
 * the article.
 */
package home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

class HomeToNewsDetailsAction(
    val newsArticle: NewsUI
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the NewsUI class, not the instance: Parcelable is preferred, then
            // Serializable, and otherwise reading `arguments` throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", newsArticle as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                    throw UnsupportedOperationException("${NewsUI::class.java.name} must implement Parcelable or Serializable or must" + " be an Enum.")
                }
                result.putSerializable("newsArticle", newsArticle as Serializable)
            }
            return result
        }

override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeToNewsDetailsAction) return false

    if (newsArticle != other.newsArticle) return false

    return true
}

override val actionId: Int
    get() = 2131361883

override fun hashCode(): Int {
    return newsArticle.hashCode()
}

override fun toString(): String {
    return "ActionHomeFragmentToNewsDetailsFragment(newsArticle=$newsArticle)"
}
}
