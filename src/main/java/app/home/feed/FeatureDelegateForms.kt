package app.home.feed

import app.forms.cache.FormsCache

/** The forms cache that a delegate of kind 0 holds. */
val FeatureDelegate.formsCache: FormsCache
    get() = delegate as FormsCache
