package presentation

import app.feed.usecase.GetValsaLinUseCase

/**
 * The combined feed's page source as the DI code builds it (createApiService): the page loader
 * it is given, under the name the view model factory reads.
 */
class FeedViewModel(pageLoader: GetValsaLinUseCase) : GetValsaLinUseCase by pageLoader
