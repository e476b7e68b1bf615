// Stand-in for the monitoring SDK's InternalLogger interface (crash reporting and logging get a plain stand-in):
// the served core artifact pulls test artifacts into its POM. Only the members the app calls.
package com.datadog.android.api

interface InternalLogger {
    enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR }

    enum class Target { USER, MAINTAINER, TELEMETRY }

    fun log(level: Level, targets: List<Target>, messageBuilder: () -> String, throwable: Throwable? = null)
}
