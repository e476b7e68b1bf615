/*
 * Applies a pending selectedProductId by making the matching school, and its notifications section
 * if it has one, current. A failed user load shows a message, and an invalid id returns early;
 * both leave the id unchanged. Every later path resets the id to 0, so each selection is used only
 * once.
 */
package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel
import app.result.Success
import schools.FeedType
import utils.StringUtils

suspend fun MainActivityViewModel.observeProductNotifications() {
    val currentUser = currentUserUseCase.load()
    if (currentUser !is Success<*>) {
        messageHelper.show(2132017456)
        return
    }

    if (!StringUtils.isValid(selectedProductId)) {
        return
    }

    val result = schoolsUseCase.getSchools()
    if (result !is Success<*>) {
        selectedProductId = 0L
        return
    }

    val school = result.value.find { it.id == selectedProductId }
    if (school == null) {
        selectedProductId = 0L
        return
    }

    currentSchoolHolder.setCurrentSchool(selectedProductId)
    // If the school has no notifications section, only the school is set as current.
    val notificationsSection = school.sections.find { it.feedType == FeedType.NOTIFICATIONS }
    if (notificationsSection != null) {
        currentSectionHolder.setCurrentSection(notificationsSection.id)
    }

    selectedProductId = 0L
}
