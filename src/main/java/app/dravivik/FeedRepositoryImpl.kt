/*
 * Loads the schools, drops those with negative ids, and rebuilds each school's feed list before
 * saving the schools and making sure one of them is the default. For each school, the sections are
 * cleaned by sanitizeFeed. Then addForms, addHome and addCombined may add built-in forms, home and
 * combined feeds, depending on the school's settings. These three helpers share the mutable feeds
 * list and the feedIds list, so every new id differs from the ids taken before it. A school whose
 * feed list ends up empty is left out.
 */
package app.dravivik

import schools.FeedType
import schools.DiningHeaderInfo as HeaderInfo
import schools.School
import provider.ResourceProvider
import com.branelor.app.R
import app.result.Failure
import app.result.Result
import app.result.Success
import app.schools.SchoolsUseCase

import kotlin.random.Random

class FeedRepositoryImpl(
  private val schoolsUseCase: SchoolsUseCase,
  private val resourceProvider: ResourceProvider
) : FeedRepository {

  override suspend fun loadFeeds(): Result<Unit> {
    val result = schoolsUseCase.getSchools()
    if (result !is Success<*>) return Failure()
    result as Success<List<School>>

    val newSchools = result.value
      .mapNotNull { school ->
        if (school.id < 0) return@mapNotNull null

        // If a forms or combined feed already exists, the sections keep their stored order;
        // otherwise they are sorted by position.
        val feeds = if (school.sections.any { feed ->
            feed.type == FeedType.FORMS_V2 || feed.type == FeedType.COMBINED_FEED
          }
        ) {
          school.sections
            .mapNotNull {
              sanitizeFeed(it)
            }.toMutableList()

        } else {
          school.sections.sortedBy { it.position }
            .mapNotNull { sanitizeFeed(it) }
            .toMutableList()
        }

        // Ids already taken, including those of feeds removed later on
        val feedIds = feeds.map { it.id }.toMutableList()

        fun addForms() {
          // The forms feed is appended last with position -1, and only when no FORMS_V2 feed
          // exists yet.
          if ((school.settings.isFormsEnabled) && feeds.none { feed -> feed.type == FeedType.FORMS_V2 }) {
            val newId = feedIds.generateUniqueId()
            feedIds.add(newId)
            feeds.add(
              HeaderInfo(
                id = newId,
                name = resourceProvider.resources.getString(R.string.All_loadingformsfeed_forms),
                icon = "forms_v2",
                filters = emptyList(),
                formsServiceUrl = "",
                type = FeedType.FORMS_V2,
                position = -1
              )
            )
          }
        }

        fun addHome() {
          if ((school.settings.showHomeScreen)
          ) {
            if (feeds.none { feed ->
                feed.type == FeedType.HOME
              }) {
              val newId = feedIds.generateUniqueId()
              feedIds.add(newId)
              // The home feed is inserted at index 0, so it always leads the list.
              feeds.add(
                0,
                HeaderInfo(
                  id = newId,
                  name = resourceProvider.resources.getString(R.string.home_feed_name),
                  icon = "HOME".lowercase(),
                  filters = emptyList(),
                  formsServiceUrl = "",
                  type = FeedType.HOME,
                  position = 0
                )
              )
            }
          }
        }

        fun addCombined() {
          if ((school.settings.showValsaLin) && feeds.none { feed -> feed.type == FeedType.COMBINED_FEED }) {
            val liveOrNews = feeds.firstOrNull { liveOrNewsFilter(it) }

            // A combined feed is added only when at least one live or news feed exists.
            if (liveOrNews?.id != null) {
              // With a home feed the combined feed replaces the live/news feeds at their position
              val liveOrNewsIndex = if (school.settings.showHomeScreen) {
                // For example, [HOME, NEWS, LIVE, FORMS] gives index 1. Removing the live and news
                // feeds leaves [HOME, FORMS], and the combined feed then goes in at index 1.
                val index = feeds.indexOfFirst { liveOrNewsFilter(it) }
                feeds.removeAll(liveOrNewsFilter)
                index
              } else {
                0
              }

              val anyLiveOrNews = feeds.any { liveOrNewsFilter(it) }
              // Without a home screen, the live and news feeds stay, so the combined feed needs a
              // fresh id. Otherwise it reuses the id of the first live or news feed that was
              // removed.
              val newId = if (anyLiveOrNews) {
                feedIds.generateUniqueId().also { feedIds.add(it) }
              } else {
                liveOrNews.id
              }

              feeds.add(
                liveOrNewsIndex,
                HeaderInfo(
                  id = newId,
                  name = resourceProvider.resources.getString(R.string.Alert_combinedfeedname),
                  icon = "COMBINED_FEED".lowercase(),
                  filters = emptyList(),
                  formsServiceUrl = "",
                  type = FeedType.COMBINED_FEED,
                  position = -1
                )
              )
            }
          }
        }

        // addCombined runs after addHome, so the index it reads already counts the home feed at
        // index 0.
        addForms()
        addHome()
        addCombined()

        fun validate(): School? = when {
          feeds.isEmpty() -> null
          // The original school is returned when nothing changed; this relies on sanitizeFeed
          // giving back the same feed when its filters are unchanged.
          feeds == school.sections -> school
          else -> {
            school.copy(sections = feeds)
          }
        }

        validate()
      }

    if (newSchools.isEmpty()) return Failure()

    val updatedSchools = newSchools.sortedBy {
      it.id
    }

    schoolsUseCase.saveSchools(updatedSchools)

    // If no saved school is the default, the last one, which has the highest id, is made the
    // default.
    if (updatedSchools.any { schoolsUseCase.isDefault(it.id) }) return Success(Unit)

    updatedSchools.last().also {
      schoolsUseCase.updateSchool(it.id, true)
    }

    return Success(Unit)
  }

  private fun List<Long>.generateUniqueId(): Long {
    // Random.nextLong(Long.MAX_VALUE) draws from 0 up to but not including Long.MAX_VALUE. A new
    // id is therefore never negative and passes the id < 0 checks.
    var newId = Random.nextLong(Long.MAX_VALUE)
    while (this.contains(newId)) {
      newId = Random.nextLong(Long.MAX_VALUE)
    }

    return newId
  }

  private fun sanitizeFeed(
    feed: HeaderInfo
  ): HeaderInfo? {
    if (feed.id < 0) {
      return null
    }

    if (feed.type == FeedType.UNKNOWN || feed.type == FeedType.SETTINGS) {
      return null
    }

    // Filters with negative ids are dropped and the rest are sorted by id. An unsorted list counts
    // as changed, even when nothing was dropped.
    val sanizitedFilters = feed.filters.filter { filter ->
      if (filter.id < 0) {
        return@filter false
      }

      true
    }.sortedBy { it.id }

    return if (sanizitedFilters != feed.filters) {
      feed.copy(filters = sanizitedFilters)
    } else {
      feed
    }
  }

  companion object {
    /**
     * Matches LIVE_FEED and NEWS feeds. It is shared by the search, index lookup and removal steps
     * in addCombined.
     */
    private val liveOrNewsFilter: (HeaderInfo) -> Boolean = {
      it.type == FeedType.LIVE_FEED || it.type == FeedType.NEWS
    }
  }
}
