package navigation

/** A navigation step that a view model asks its fragment to take (app.ui.UiSupport.handleNavigation). */
sealed class NavigationCommand
