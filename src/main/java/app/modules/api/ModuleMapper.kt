package app.modules.api

/** The pages repository's mapper: the live feed's. */
typealias ModuleMapper = app.remote.LiveFeedMapper
