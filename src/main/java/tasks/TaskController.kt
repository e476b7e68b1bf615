package tasks

/** Stops the values of a running task from going on (EmitDispatcher kind 3). */
class TaskController {
    @Volatile
    var stopped: Boolean = false
}
