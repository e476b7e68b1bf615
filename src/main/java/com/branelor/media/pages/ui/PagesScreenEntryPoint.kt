package com.branelor.media.pages.ui

import school.CurrentSchoolUseCase

/**
 * What the pages screen takes from the application's component: the current school, which it
 * hands to its view model as the school-changed event that loads the section's pages.
 */
interface PagesScreenEntryPoint {
    fun currentSchoolUseCase(): CurrentSchoolUseCase
}
