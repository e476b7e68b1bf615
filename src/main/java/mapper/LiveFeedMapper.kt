package mapper

/** DeviceRepository's mapper: the live feed's, which also maps the stored push device and groups. */
typealias LiveFeedMapper = app.remote.LiveFeedMapper
