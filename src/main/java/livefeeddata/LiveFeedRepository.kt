package livefeeddata

/** The live feed's list use case, under the name the live feed paging branch casts to. */
typealias LiveFeedRepository = app.livefeed2.LiveFeedListUseCase
