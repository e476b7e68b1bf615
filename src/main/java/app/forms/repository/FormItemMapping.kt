package app.forms.repository

import com.branelor.forms.ui.models.AttributesUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.forms.ui.models.OwnerUI
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormDTO

/**
 * A class form as the lists show it. The server's response status (RESPONSE_STATUS_PENDING,
 * RESPONSE_STATUS_COMPLETED) becomes the lowercase "pending" / "completed" the lists filter on;
 * missing values become empty strings.
 */
fun FormDTO.toUI(): FormItemUI = FormItemUI(
    id = id.orEmpty(),
    responseStatus = responseStatus.orEmpty().removePrefix("RESPONSE_STATUS_").lowercase(),
    attributes = AttributesUI(
        name = attributes?.name.orEmpty(),
        closeDate = attributes?.closeDate.orEmpty(),
        createdAt = attributes?.createdAt.orEmpty(),
        description = attributes?.description.orEmpty(),
        mimeGroup = attributes?.mimeGroup.orEmpty(),
        mimeType = attributes?.mimeType.orEmpty(),
        owner = OwnerUI(
            avatarUrl = attributes?.owner?.avatarUrl.orEmpty(),
            email = attributes?.owner?.email.orEmpty(),
            fullName = attributes?.owner?.fullName.orEmpty(),
            userId = attributes?.owner?.userId.orEmpty(),
        ),
        publishDate = attributes?.publishDate.orEmpty(),
        status = attributes?.status.orEmpty(),
        url = attributes?.url.orEmpty(),
    ),
    formId = attributes?.formId.orEmpty(),
    seenAt = seenAt.orEmpty(),
)
