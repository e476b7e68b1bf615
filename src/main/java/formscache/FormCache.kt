package formscache

/** The shared forms cache (id 28, a FeatureDelegate holding the forms read) under the name the DI code reads it by. */
typealias FormCache = app.home.feed.FeatureDelegate
