/*
 * Part of the device stand-in (not the app's code): `stubs/host/start [script]` runs this. It
 * starts the app under Robolectric through JUnit and exits with the run's outcome.
 */
package stubs.host

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        args.firstOrNull()?.let { System.setProperty(AppSession.SCRIPT, it) }
        val result = JUnitCore().run(AppSession::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
