package calendarusecase

import app.socket.SubscriptionUtils
import calendar.CalendarRepository

/** The calendar menu's use case as createCalendarSource builds it: its repository and mapper. */
class GetCalendarMenuUseCase(val calendarRepository: CalendarRepository, val mapper: SubscriptionUtils)
