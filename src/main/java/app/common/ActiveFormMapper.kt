package app.common

/** The active forms' mapper, under the name the DI code builds it by. */
typealias ActiveFormMapper = mapping.ActiveFormMapper
