/*
 * Part of the device stand-in (not the app's code): one run of the app under Robolectric, driven
 * by a script (file named by the system property `host.script`, or standard input).
 */
package stubs.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class AppSession {
    @Test
    fun run() {
        val script = System.getProperty(SCRIPT)
        val lines = if (script == null || script == "-") generateSequence { readLine() } else File(script).readLines().asSequence()
        AppHost(File(System.getProperty(OUT, "target/screens"))).use { host ->
            host.start()
            host.show("start")
            lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach {
                host.run(it)
                host.show(it)
            }
        }
    }

    companion object {
        const val SCRIPT = "host.script"
        const val OUT = "host.out"
        const val SCREEN = "w360dp-h720dp-xhdpi"
    }
}
