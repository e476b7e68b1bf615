package streams

/** A stream post (app.rooms.streams.model), under the name the shared item callback's type 12 reads it by. */
typealias StreamUiModel = app.rooms.streams.model.StreamUiModel
