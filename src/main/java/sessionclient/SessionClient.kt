package sessionclient

/** The calendar's days with events under the name the DI code builds them by (createSessionClient). */
typealias SessionClient = app.usecase.GetDatesWithEventsUseCase
