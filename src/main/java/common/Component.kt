package common

/** Something that hands out numbered parts of itself (parts.Part); app.ui.UiSupport is one. */
interface Component
