package app.main.state

/** The shell's mapping flow ([FlowSwitchCollector]); variant 0 maps the push groups to the sheet's items. */
typealias SectionsMappingFlow = FlowSwitchCollector
