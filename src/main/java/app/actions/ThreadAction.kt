package app.actions

/** Something the user did on a chat thread screen, handed to the thread view model's onAction. */
abstract class ThreadAction
