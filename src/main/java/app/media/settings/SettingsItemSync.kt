/*
 * Passes the value to the default school id use case to save it.
 */
package app.media.settings

import com.branelor.media.settings.ui.SettingsViewModel

suspend fun SettingsViewModel.syncDefaultSchool(
    value: Long
) {
    defaultSchoolIdUseCase.save(value)
}
