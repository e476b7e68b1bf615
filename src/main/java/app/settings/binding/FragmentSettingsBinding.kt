package app.settings.binding

/** The settings screen's binding, as the settings selection handler names it. */
typealias FragmentSettingsBinding = AbstractSettingsBinding
