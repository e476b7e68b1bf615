/*
 * Turns a LiveFeedImageResponseDTO from the remote API into FeedImageUI, the image type
 * HomeValsaLinUI keeps in galleryImages.
 */
package app.feed.api

import livefeed2.LiveFeedImage as FeedImageUI
import app.pagination2.PageNumberParser
import app.extensions.toIntOrZero
import app.extensions.orZero
import com.branelor.media.combined.feed.provider.repository.remote.api.models.LiveFeedImageResponseDTO

class LiveFeedImageMapper(val basePaginationDataMapper: PageNumberParser) {

    companion object {
        /**
         * Callable statically from Java; a null url or altText becomes an empty string.
         */
        @JvmStatic
        fun mapToFeedImage(dto: LiveFeedImageResponseDTO): FeedImageUI {
            return FeedImageUI(
                id = dto.id.orZero(),
                url = dto.url ?: "",
                altText = dto.altText ?: "",
                height = dto.height.toIntOrZero(),
                width = dto.width.toIntOrZero()
            )
        }
    }
}
