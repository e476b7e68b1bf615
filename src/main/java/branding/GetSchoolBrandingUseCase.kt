package branding

import school.CurrentSchoolUseCase

/** The current school's name and logo, shown in a form's header. */
class GetSchoolBrandingUseCase(private val currentSchoolUseCase: CurrentSchoolUseCase) {
    class SchoolBranding(val name: String, val logoUrl: String, val organizationId: Long)

    suspend operator fun invoke(): SchoolBranding {
        val school = currentSchoolUseCase()
        return SchoolBranding(school.name, school.logoUrl, school.id)
    }
}
