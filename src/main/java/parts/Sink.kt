package parts

/** Where app.ui.UiSupport.deliver hands a value. */
interface Sink
