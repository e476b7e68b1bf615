package app.dravivik

import app.result.Result

/** Sets up each school's feeds (sections) for the menus: see [FeedRepositoryImpl]. */
interface FeedRepository {
    suspend fun loadFeeds(): Result<Unit>
}
