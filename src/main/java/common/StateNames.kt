package common

/** The load states and preferences under the names the classes repository and turn-in loader read them by. */
typealias ApiResultError<T> = app.state.ApiResultError<T>
typealias ApiResultSuccess<T> = app.state.ApiResultSuccess<T>
typealias Resource<T> = app.state.Resource<T>
typealias Preferences = app.state.Preferences
typealias MessageSentEvent<T> = events.MessageSentEvent<T>
