package tasks

/** A task handed to another executor by app.executor.DispatchingExecutor: it runs [runnable]. */
class RunnableWrapper(private val runnable: Runnable) : Runnable {
    override fun run() = runnable.run()
}
