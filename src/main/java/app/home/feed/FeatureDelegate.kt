/*
 * Wraps one collaborator in an untyped delegate and tags it with an integer kind chosen by
 * whichever constructor built it. loadHomeFeed treats the delegate as a HomeApi and maps its
 * nullable response into a HomeFeed, returned as Success or Failure. fetchResult branches on kind:
 * kind 6 loads pages from a HomeFeedRepository, and any other kind resets the stored and in-memory
 * ward selection through a WardLocalDataSource. Each method casts delegate when it is called, so
 * it only works on an instance built with the matching collaborator.
 */
package app.home.feed

import app.extensions.isTrue
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import kotlin.coroutines.cancellation.CancellationException
import app.forms.cache.FormsCache
import app.home.api.HomeApi
import app.home.model.HomeValsaLin
import app.home.model.HomeDiningMenu
import app.home.model.HomeEvent
import app.home.model.HomeFeed
import app.home.model.HomeMeta
import app.home.repository.HomeFeedRepository
import app.coroutines.flow.LiveFeedRepository
import app.media.pages.PagesRepository
import app.news.NewsArticlesRepository
import app.notifications.NotificationsRepository
import app.extensions.orZero
import app.forms.repository2.RemoteDataSource
import app.result.ErrorDetail
import app.result.Failure
import app.result.Success
import app.service.RemoteService
import app.staff2.StaffDirectoryRepository
import app.state.Available
import app.state.Unavailable
import app.extensions.isSuccess
import ward.local.WardLocalDataSource
import ward.prefs.WardPreferences
import api.StreamsApi

/**
 * The kind values set by the constructors are 0 through 8 and 10 through 12, plus 21 for the
 * no-argument form; delegate is a var, so the methods read whatever it holds when they are called.
 */
class FeatureDelegate(
    @JvmField val kind: Int,
    @JvmField var delegate: Any?,
) {

    // The forms cache (id 28): the forms read from the server, shared by the repositories built over it.
    constructor() : this(21, FormsCache())

    // A forms repository's cache (kind 0) over the shared one.
    constructor(formCache: FeatureDelegate) : this(0, formCache.delegate)

    /**
     * Gives kind 0, the same as the copy constructor, so code that branches on kind cannot tell
     * the two apart.
     */
    constructor(formsCache: FormsCache) : this(0, formsCache)

    constructor(homeApi: HomeApi) : this(1, homeApi)

    constructor(remote: LiveFeedRepository) : this(2, remote)

    constructor(remote: NewsArticlesRepository) : this(3, remote)

    constructor(remote: NotificationsRepository) : this(4, remote)

    constructor(remote: PagesRepository) : this(5, remote)

    constructor(repository: HomeFeedRepository) : this(6, repository)

    constructor(remote: StaffDirectoryRepository) : this(7, remote)

    constructor(remoteDataSource: RemoteDataSource) : this(8, remoteDataSource)

    /**
     * Kind 10 is the only kind whose delegate fits the cast in fetchResult's non-6 branch.
     */
    constructor(dataSource: WardLocalDataSource) : this(10, dataSource)

    constructor(remote: RemoteService) : this(11, remote)

    constructor(streamsApi: StreamsApi) : this(12, streamsApi)

    /**
     * Precondition: delegate must be a HomeApi, which only the kind 1 constructor supplies.
     */
    suspend fun loadHomeFeed(ward: Long): Any {
        val result = try {
            (delegate as HomeApi).fetchHomeSection(ward)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a Failure that keeps no detail of its cause.
            return Failure(ErrorDetail)
        }
        if (!result.isSuccessful) {
            return Failure(ErrorDetail)
        }
        // A null body falls through to the final Failure, but a missing home section only yields
        // empty lists.
        return result.body()?.let { response ->
            HomeFeed(
                valsaLin = response.home?.valsaLin?.map {
                    HomeValsaLin(
                        id = it.id.orZero(),
                        title = it.title.orEmpty(),
                        content = it.content.orEmpty(),
                        contentText = it.contentText.orEmpty(),
                        status = it.status.orEmpty(),
                        timeAgo = it.timeAgo.orEmpty(),
                        author = it.author.orEmpty(),
                        authorAvatar = it.authorAvatar.orEmpty(),
                        coverImage = it.coverImage.orEmpty(),
                        link = it.link.orEmpty(),
                        source = it.source.orEmpty(),
                        galleryImages = it.galleryImages.orEmpty(),
                        imageLarge = it.imageLarge.orEmpty(),
                    )
                }.orEmpty(),
                events = response.home?.events?.map {
                    HomeEvent(
                        id = it.id.orZero(),
                        title = it.title.orEmpty(),
                        venue = it.venue.orEmpty(),
                        allDay = it.allDay.isTrue(),
                        startDateTime = it.startAt?.let { strDate ->
                            try { ZonedDateTime.parse(strDate) } catch (e: DateTimeParseException) { return Failure(ErrorDetail) }
                        },
                        endDateTime = it.endAt?.let { strDate ->
                            try { ZonedDateTime.parse(strDate) } catch (e: DateTimeParseException) { return Failure(ErrorDetail) }
                        },
                        customSectionId = it.customSectionId.orZero(),
                    )
                }.orEmpty(),
                diningMenus = response.home?.menus?.map {
                    HomeDiningMenu(
                        breakfast = it.breakfast.orEmpty(),
                        lunch = it.lunch.orEmpty(),
                        dinner = it.dinner.orEmpty(),
                    )
                }.orEmpty(),
                meta = HomeMeta(
                    logoUrl = response.meta?.logoUrl.orEmpty(),
                ),
            )
        }
            ?.let { Success(it) }
            ?: Failure(ErrorDetail)
    }

    suspend fun fetchResult(): Any {
        // Only kind 6 reads from HomeFeedRepository. Every other kind treats the delegate as a
        // WardLocalDataSource and resets the stored ward selection.
        return when (kind) {
            6 -> {
                val result = (delegate as HomeFeedRepository).fetchPages()
                // A failed result becomes Unavailable and its error is dropped; the cast below
                // relies on a successful result being a Success.
                if (!result.isSuccess()) {
                    Unavailable()
                } else {
                    Available((result as Success<*>).value)
                }
            }

            else -> {
                val dataSource = delegate as WardLocalDataSource
                // The cast to WardPreferences is what gives access to its store.
                val keyValueDataSource = dataSource.keyValueDataSource as WardPreferences
                val store = keyValueDataSource.store
                // Each key is overwritten with an empty string rather than removed, so later reads
                // get "".
                store.putString("last_selected_ward", "")
                store.putString("chat_url", "")
                store.putString("badges_url", "")
                store.putString("ws_chat_url", "")
                store.putString("ws_badges_url", "")
                store.putString("graphql_websockets_url", "")
                val cache = dataSource.cache
                // The cached copies are nulled as well, so the in-memory state matches the cleared
                // store.
                cache.selectedWard.value = null
                cache.chatUrls.value = null
                cache.badgeUrls.value = null
                // Unit is the value of this branch, so the call returns Unit when it clears the
                // ward instead of Available or Unavailable.
                Unit
            }
        }
    }
}
