package app.translations

/** The translations the language selection sends the chosen language through: the subscription API. */
typealias TranslationsRepository = api.SubscriptionApi
