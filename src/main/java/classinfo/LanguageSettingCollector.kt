/*
 * Emits true whenever the current locale's language code is anything other than "en".
 */
package classinfo

import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import flow.DeviceResult

suspend fun DeviceResult<Boolean>.collectLanguageSetting(viewModel: ClassInfoViewModel) {
	emit(viewModel.getCurrentLocaleUseCase.currentLocale().language != "en")
}
