package utils

/** The null-safe string and number helpers, under the package the chat thread's lines name them by. */
typealias StringUtils = app.utils.StringUtils
