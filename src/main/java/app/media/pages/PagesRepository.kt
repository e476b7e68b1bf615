/*
 * Fetches the pages between two bounds from PagesApi and turns them into PageItem values. It
 * returns Success with that list, or Failure(ErrorDetail.Unknown) when the call throws, the
 * response is unsuccessful or the body is null.
 */
package app.media.pages

import app.remote.LiveFeedMapper
import app.result.ErrorDetail
import app.result.Failure
import app.result.Success
import pagemodel.PageItem
import pagesapi.PagesApi
import kotlin.coroutines.cancellation.CancellationException

class PagesRepository(
    private val api: PagesApi,
    private val mapper: LiveFeedMapper,
) {

    suspend fun fetchPages(pageStart: Long, pageEnd: Long): Any {
        val response = try {
            api.getPages(pageStart, pageEnd)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }

        if (!response.isSuccessful) {
            return Failure(ErrorDetail.Unknown)
        }

        val body = response.body() ?: return Failure(ErrorDetail.Unknown)

        // A null pages list gives an empty Success, and a null name or content becomes an empty
        // string.
        return Success(
            body.pages?.map {
                PageItem(
                    pageTitle = it.name.orEmpty(),
                    url = it.content.orEmpty()
                )
            } ?: emptyList()
        )
    }
}
