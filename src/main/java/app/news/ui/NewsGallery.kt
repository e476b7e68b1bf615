package app.news.ui

import androidx.navigation.fragment.findNavController
import app.gallery.GalleryArgs
import com.branelor.media.news.R
import com.branelor.media.news.ui.NewsDetailsDialogFragment

/**
 * A tap on the article's cover opens its pictures in the gallery, on the cover when it is one of
 * them (else at -1, as the gallery is given it). An article without pictures opens nothing. The
 * same steps stand in the merged app.classwork.list.DispatchingLambda (kind 10).
 */
fun NewsDetailsDialogFragment.openGallery() {
    if (newsArticle.galleryImages.isNotEmpty()) {
        // indexOf gives -1 when the cover image is not among the gallery images.
        val initialImage = imagesToGallery.indexOf(newsArticle.coverImage)
        findNavController().navigate(
            GalleryArgs(
                R.id.image_gallery,
                imagesToGallery,
                initialImage
            )
        )
    }
}
