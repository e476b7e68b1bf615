package app.logging

/** The post and submission mapper, under the name the DI code builds it by. */
typealias LoggingHelper = app.classwork.list.PostMapper
