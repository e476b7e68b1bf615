package flags

/** The Rooms feature flags, under the name the behaviour screen reads them by. */
typealias FlagManager = app.flags.RoomsFeatureFlags
