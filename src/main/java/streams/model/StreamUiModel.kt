package streams.model

/** A stream post as the list shows it, under the name the stream's state handler reads it by. */
typealias StreamUiModel = app.rooms.streams.model.StreamUiModel
