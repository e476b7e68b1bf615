package presenters

/** A time zone row (presenter.ItemPresenter), under the name the shared item callback's type 6 reads it by. */
typealias ItemPresenter = presenter.ItemPresenter
