package config

/** The forms mapper, under the name the forms and news paging branches cast to. */
typealias SourceConfig = mapping.ActiveFormMapper
