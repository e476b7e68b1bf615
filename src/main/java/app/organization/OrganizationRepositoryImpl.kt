/*
 * Loads organization data through OrganizationApi and maps the response bodies into domain models
 * wrapped in Result. Both methods follow the same path: a thrown exception or an unsuccessful
 * response becomes Failure(ErrorDetail), and any successful response becomes Success. Missing
 * fields are replaced by defaults such as -1, empty strings, alpha 1 or empty lists. getBranding
 * builds one OrganizationBranding, while getSchools maps every school with its sections, filters,
 * settings and time zone.
 */
package app.organization

import api.OrganizationApi
import app.ui2.UiHelpers
import app.extensions.isTrue
import com.branelor.media.organization.provider.repository.remote.api.models.RemoteSectionType
import schools.DiningHeaderInfo
import schools.FeedFilter
import schools.FeedSettings
import schools.FeedType
import domain.LinksColor
import domain.OrganizationBranding
import domain.PrimaryColor
import schools.School
import java.time.ZoneId
import javax.inject.Inject
import parsing.parsePosition
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success

class OrganizationRepositoryImpl @Inject constructor(
    private val api: OrganizationApi,
    private val mapper: UiHelpers
) : OrganizationRepository {

    override suspend fun getBranding(
        orgId: Long
    ): Result<OrganizationBranding?> {
        val response = try {
            api.getSchoolBranding(orgId)
        } catch (e: Exception) {
            // Every exception from the call ends in the same generic Failure as an HTTP error, so
            // callers cannot tell the two apart.
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) {
            return Failure(ErrorDetail)
        }
        // A null body still produces Success, with every field at its default: for example, id and
        // schoolId are -1, schoolName is "", and both colors have alpha 1 with empty hex strings.
        val item = response.body()
        return Success(
            OrganizationBranding(
                id = item?.id?.toLong() ?: -1,
                schoolId = item?.schoolId?.toLong() ?: -1,
                schoolName = item?.schoolName ?: "",
                logoUrl = item?.logo?.url ?: "",
                primaryColor = PrimaryColor(
                    alpha = item?.info?.primaryColor?.alpha?.toInt() ?: 1,
                    hex = item?.info?.primaryColor?.hex ?: "",
                    hex8 = item?.info?.primaryColor?.hex8 ?: ""
                ),
                linksColor = LinksColor(
                    alpha = item?.info?.linksColor?.alpha?.toInt() ?: 1,
                    hex = item?.info?.linksColor?.hex ?: "",
                    hex8 = item?.info?.linksColor?.hex8 ?: ""
                )
            )
        )
    }

    override suspend fun getSchools(
        orgId: Long
    ): Result<List<School>> {
        val response = try {
            api.getOrganizationInfo(orgId)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) {
            return Failure(ErrorDetail)
        }
        val item = response.body()
        // isFormsEnabled below is read from the body's featureFlags rather than from the school,
        // so every school in one response gets the same value.
        val list = item?.schools?.map {
            School(
                id = it.id?.toLong() ?: -1L,
                name = it.name ?: "",
                position = it.position.parsePosition(),
                sections = it.sections?.map { section ->

                    val featureType = section.features?.firstOrNull()
                        ?.takeIf { feature -> feature.isNotBlank() }

                    // Only the first feature string of a section decides its type. A blank or
                    // missing first entry, or one that appears in no RemoteSectionType's features,
                    // gives UNKNOWN. For example, with features ["x", "y"] only "x" is checked.
                    val sectionType = featureType?.let { feature ->
                        RemoteSectionType.values().firstOrNull { type ->
                            feature in type.features
                        }
                    } ?: RemoteSectionType.UNKNOWN

                    DiningHeaderInfo(
                        id = section.id?.toLong() ?: -1L,
                        name = section.name ?: "",
                        icon = section.icon ?: "",
                        filters = section.filters?.map { filter ->
                            FeedFilter(
                                id = filter.id?.toLong() ?: -1L,
                                name = filter.name ?: "",
                                position = filter.position.parsePosition()
                            )
                        } ?: listOf(),
                        formsServiceUrl = section.links?.forms ?: "",
                        type = when (sectionType) {
                            // This when is an expression with no else branch, so it must stay
                            // exhaustive: a new RemoteSectionType constant needs a matching branch
                            // here before the code compiles.
                            RemoteSectionType.LIVE_FEED -> FeedType.LIVE_FEED
                            RemoteSectionType.NEWS -> FeedType.NEWS
                            RemoteSectionType.EVENTS -> FeedType.EVENTS
                            RemoteSectionType.ATHLETICS -> FeedType.ATHLETICS
                            RemoteSectionType.STAFF -> FeedType.STAFF
                            RemoteSectionType.DINING -> FeedType.DINING
                            RemoteSectionType.NOTIFICATIONS -> FeedType.NOTIFICATIONS
                            RemoteSectionType.DOCUMENTS -> FeedType.DOCUMENTS
                            RemoteSectionType.SETTINGS -> FeedType.SETTINGS
                            RemoteSectionType.PAGES -> FeedType.PAGES
                            RemoteSectionType.FORMS -> FeedType.FORMS
                            RemoteSectionType.SOCIAL_MEDIA -> FeedType.SOCIAL_MEDIA
                            RemoteSectionType.UNKNOWN -> FeedType.UNKNOWN
                        },
                        position = section.position.parsePosition()
                    )
                } ?: listOf(),
                false,
                settings = FeedSettings(
                    showHomeScreen = it.settings?.mobile?.isHomeScreenEnabled.isTrue(),
                    showValsaLin = it.settings?.mobile?.isCombineedFeedEnabled.isTrue(),
                    isFormsEnabled = item.featureFlags?.isFormsEnabled.isTrue(),
                    appToggleName = it.settings?.mobile?.appToggleName ?: "",
                    homeScreenButtonName = it.settings?.mobile?.appButtonText ?: ""
                ),
                logoUrl = it.logoUrl ?: "",
                timeZone = try {
                    // A missing or unrecognised identifier makes ZoneId.of throw, and the catch
                    // below falls back to the system default zone instead of failing the whole
                    // list.
                    ZoneId.of(it.timeZoneInfo?.canonicalIdentifier ?: "")
                } catch (e: Exception) {
                    ZoneId.systemDefault()
                }
            )
        }
        // A null body or a null schools list gives Success with an empty list rather than a
        // Failure, so callers cannot tell "no schools" from "no data".
        return Success(list ?: emptyList())
    }
}
