package app.attachments

import app.imageedit.ImageEdit
import app.media.settings.TimezoneListAdapter
import com.branelor.media.settings.ui.TimezoneListFragment
import presenter.ItemPresenter

/* The names that ViewTextWatcher's kinds read, over the screens they watch. */

internal val TimezoneListFragment.adapter: TimezoneListAdapter get() = timezoneAdapter

/** A time zone row's label, its name. */
internal val ItemPresenter.label: String get() = timeZone

/** A picture's path ([ImageEdit.getImagePath]) and whether it is the one chosen. */
internal val ImageEdit.imagePath: String get() = getImagePath()
internal val ImageEdit.isSelected: Boolean get() = selected
