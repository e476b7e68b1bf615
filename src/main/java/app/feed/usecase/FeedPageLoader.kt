package app.feed.usecase

import app.result.Success
import app.result.Failure
import app.result.Result
import school.CurrentSchoolUseCase
import app.feed.combined.ValsaLinRepository
import schools.FeedType
import util.isSuccessful
import app.feed.model.PageData as MediumFeedsWrapper
import javax.inject.Inject

class FeedPageLoader @Inject constructor(
    override val schoolUseCase: CurrentSchoolUseCase,
    override val valsaLinRepository: ValsaLinRepository,
) : GetValsaLinUseCase {

    /** The repository as the DI code hands it on (createApiService), inside its ServiceWrapper. */
    constructor(schoolUseCase: CurrentSchoolUseCase, loader: app.database.ServiceWrapper) :
        this(schoolUseCase, loader.target as ValsaLinRepository)

    override suspend fun loadFeedPage(
        cursor: Long?,
        pageSize: Int,
        currentLength: Int
    ): Result<MediumFeedsWrapper> {
        val school = schoolUseCase()

        // A school with feeds disabled fails before any feed is looked up.
        if (!school.settings.showValsaLin)
            return Failure()

        // Without a home screen the combined feed's section has an id of the app's own (see
        // FeedRepositoryImpl), so the first live or news feed is fetched; otherwise the combined one.
        val selectedId = if (!school.settings.showHomeScreen)
            school.sections.find {
                it.type == FeedType.LIVE_FEED ||
                        it.type == FeedType.NEWS
            }?.id
        else
            school.sections.find { it.type == FeedType.COMBINED_FEED }?.id

        // A missing feed of the wanted type gives a failure without any fetch.
        return selectedId?.let { feedId ->
            val feedResult =
                valsaLinRepository.fetchValsaLin(feedId, cursor, pageSize, currentLength)

            // The cast below relies on every successful response being a ResponseSuccess.
            if (!feedResult.isSuccessful()) {
                Failure()
            } else {
                Success((feedResult as Success<MediumFeedsWrapper>).value)
            }
        } ?: Failure()
    }
}
