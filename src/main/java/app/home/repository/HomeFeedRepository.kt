package app.home.repository

import app.result.Result

/** Source of the home feed's pages, read by FeatureDelegate.fetchResult. */
interface HomeFeedRepository {
    suspend fun fetchPages(): Result<*>
}
