package app.main.state

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.isVisible
import activitybinding.ActivityMainBinding
import app.logging.AppLogs
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity

/**
 * Applies each [MainAction] to the activity after logging it.
 */
class ViewEffectHandler(
    private val activity: MainActivity,
) {
    /**
     * Logs the effect, updates the menu's visibility, then performs the effect's own action; every
     * effect also goes through the visibility update.
     */
    suspend fun handle(effect: MainAction) {
        // The message has no format arguments; they are handed over as a nested empty array.
        AppLogs.log(null, "ViewEffect: $effect", arrayOf<Any?>(arrayOf<Any?>(arrayOf<Any?>())))
        val bindingCompat: ActivityMainBinding = activity.binding
        // The menu is hidden for a HideMenusAction or while the rooms menu is open,
        // and shown otherwise.
        bindingCompat.tvMenu.isVisible = !(effect is HideMenusAction || activity.isRoomsMenuOpen)

        when (effect) {
            ShowMoreLanguagesAction.INSTANCE -> activity.navController.navigate(R.id.menu_option_languages, null, null, null)
            is UpdateLanguage -> {
                // Setting the application locales makes AppCompat apply the new language to the
                // app's activities.
                LocaleListCompat.forLanguageTags(effect.language.code).let { code -> AppCompatDelegate.setApplicationLocales(code) }
            }

            else -> {}
        }
    }
}
