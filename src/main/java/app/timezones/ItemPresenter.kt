package app.timezones

/** A time zone row (presenter.ItemPresenter), under the name the time zone list's adapter reads it by. */
typealias ItemPresenter = presenter.ItemPresenter
