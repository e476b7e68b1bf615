/*
 * A shared no-argument function that does nothing and returns Unit.
 */
package app.chat.thread

internal object UnitLambda : Function0<Unit> {
  override fun invoke() {

  }
}
