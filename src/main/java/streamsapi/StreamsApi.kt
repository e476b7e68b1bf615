package streamsapi

/** The home API (id 37) under the name the DI code reads it by (createLiveFeedAdapter). */
typealias StreamsApi = app.home.api.HomeApi
