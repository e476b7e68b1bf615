package app.webbrowser

/** Something the in-app browser screen reports to its view model. */
interface WebBrowserEvent
