package domain

/** A school's branding: name, logo and colours. */
data class OrganizationBranding(
    val id: Long,
    val schoolId: Long,
    val schoolName: String,
    val logoUrl: String,
    val primaryColor: PrimaryColor,
    val linksColor: LinksColor,
)
