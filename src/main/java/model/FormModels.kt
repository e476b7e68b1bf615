package model

/** One page of the class forms list; an empty token means there is no page in that direction. */
data class FormsPage(
    val forms: List<FormListItem>,
    val nextPageToken: String,
    val previousPageToken: String,
    val totalPages: Int,
    val totalItems: Int,
)

/** A class form in the list, with the user's response status and when the user first saw it. */
data class FormListItem(
    val id: String,
    val responseStatus: String,
    val attributes: FormAttributes,
    val seenAt: String,
)

data class FormAttributes(
    val name: String,
    val roomClassesIds: List<String>,
    val closeDate: String,
    val createdAt: String,
    val description: String,
    val mimeGroup: String,
    val mimeType: String,
    val owner: FormOwner,
    val publishDate: String,
    val status: String,
    val url: String,
)

data class FormOwner(
    val avatarUrl: String,
    val email: String,
    val fullName: String,
    val userId: String,
)

/** A form's questions ([data]) and their answer choices ([include], keyed by choice id). */
data class FormDetails(
    val formID: String,
    val data: List<FormElement>,
    val include: Map<String, IncludedItem>,
)

data class FormElement(
    val id: String,
    val type: String,
    val attributes: ElementAttributes,
    val relationships: ElementRelationships,
)

data class ElementAttributes(
    val title: String,
    val position: Long,
    val config: ElementConfig,
    val titleEditedWithAnswers: Boolean,
    val elementType: String,
)

data class ElementConfig(
    val description: String,
    val requiredAnswer: Boolean,
    val characterNoLimit: Int,
    val dropdown: Boolean,
    val leftLabel: String,
    val rightLabel: String,
    val questionQuantity: Int,
    val dateTimeType: String,
    val upperBound: Int,
)

data class ElementRelationships(
    val elementChoices: ElementChoices,
    val form: ElementReference,
    val sectionElements: SectionRelation,
)

/** The element's choices keyed by choice id. */
data class ElementChoices(
    val data: Map<String, ElementReference>,
    val links: RelatedLink,
)

data class ElementReference(
    val id: String,
    val type: String,
)

data class RelatedLink(val related: String)

data class SectionRelation(val links: RelatedLink)

data class IncludedItem(
    val id: String,
    val type: String,
    val attributes: IncludedAttributes,
)

data class IncludedAttributes(
    val title: String,
    val position: Int,
)
