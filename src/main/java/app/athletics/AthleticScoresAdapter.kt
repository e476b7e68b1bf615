package app.athletics

/**
 * The athletics list's adapter, under the name ClickHandler's variant 3 (a score row's expansion)
 * casts it to.
 */
typealias AthleticScoresAdapter = app.athletics.ui.AthleticScoreAdapter
