package menu

/** The sections menu's paging source, under the name its paging branch builds. */
typealias SectionsMenuPagingSource = app.coroutines.ActiveFormsLoader
