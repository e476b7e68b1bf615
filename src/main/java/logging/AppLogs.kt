package logging

import java.util.concurrent.CopyOnWriteArrayList

/** The app's log trees: [Logger] hands each call on to every tree held here. */
object AppLogs {
    val trees = CopyOnWriteArrayList<LogTree>()
}
