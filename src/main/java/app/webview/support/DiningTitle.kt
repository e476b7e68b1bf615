package app.webview.support

/** The dining disclaimer's link, as the shared click listener names it. */
typealias DiningTitle = dining.model.DiningTitle
