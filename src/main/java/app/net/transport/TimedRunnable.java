/*
 * Runnable base type carrying a public, unguarded startTime value for subclasses and callers.
 */
package app.net.transport;

public abstract class TimedRunnable implements Runnable {
  public long startTime;
}
