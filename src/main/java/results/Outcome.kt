package results

/** A load's result, as the Rooms menu's ward fetch (RoomsMenuResultCollector) reads it. */
typealias Outcome = app.result.Result<*>
