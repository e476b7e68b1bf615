package menuconfig

/** The sections menu's mapper, under the name its paging branch casts to. */
typealias MenuSettings = app.ui2.UiHelpers
