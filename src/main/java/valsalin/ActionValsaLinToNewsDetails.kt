/*
 * Navigation directions that carry one NewsUI article to the news details destination. Each read
 * of arguments builds a new Bundle with the article under the key newsArticle. It is stored as a
 * Parcelable if NewsUI implements that, as a Serializable if not, and the read throws when NewsUI
 * implements neither. Equality, hash and text form depend only on the article.
 */
package valsalin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.combined.feed.R
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

class ActionValsaLinToNewsDetails(val newsArticle: NewsUI) : NavDirections {
    override val actionId: Int
        get() = R.id.action_valsaLin_to_news_details_fragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", this.newsArticle as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                    throw UnsupportedOperationException(NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("newsArticle", this.newsArticle as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ActionValsaLinToNewsDetails) {
            return false
        } else {
            if (this.newsArticle != other.newsArticle) {
                return false
            }
            return true
        }
    }

    /**
     * This agrees with equals, which compares only newsArticle.
     */
    override fun hashCode(): Int {
        return this.newsArticle.hashCode()
    }

    override fun toString(): String {
        return "ActionValsaLinToNewsDetailsFragment(newsArticle=${this.newsArticle})"
    }
}
