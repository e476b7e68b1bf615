package presentation

import app.feed.usecase.GetValsaLinUseCase
import app.socket.SubscriptionUtils
import calendar.CalendarRepository
import calendarusecase.GetCalendarMenuUseCase

/**
 * The combined feed's page source as the DI code builds it (createApiService): the page loader
 * it is given, under the name the view model factory reads. createCalendarSource builds it in a
 * second shape, holding a calendar repository, its menu use case and a mapper, with no page loader.
 */
class FeedViewModel private constructor(
    private val pageLoader: GetValsaLinUseCase?,
    val calendarRepository: CalendarRepository?,
    val menuUseCase: GetCalendarMenuUseCase?,
    val mapper: SubscriptionUtils?,
) : GetValsaLinUseCase {

    constructor(pageLoader: GetValsaLinUseCase) : this(pageLoader, null, null, null)

    constructor(calendarRepository: CalendarRepository, menuUseCase: GetCalendarMenuUseCase, mapper: SubscriptionUtils) :
        this(null, calendarRepository, menuUseCase, mapper)

    override val schoolUseCase get() = pageLoader!!.schoolUseCase

    override val valsaLinRepository get() = pageLoader!!.valsaLinRepository

    override suspend fun loadFeedPage(feedId: Long?, pageParam: Int, limit: Int) = pageLoader!!.loadFeedPage(feedId, pageParam, limit)
}
